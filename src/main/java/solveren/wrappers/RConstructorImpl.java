/*
 * Exports one host BConstructor as a remote handle with no operations; the field is
 * package-private so code in solveren.wrappers can reach the host object.
 */
package solveren.wrappers;

import bluej.extensions.BConstructor;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The remote handle of a host BConstructor.
 */
public class RConstructorImpl
    extends UnicastRemoteObject
    implements RConstructor
{
    private static final long serialVersionUID = 1L;

    final BConstructor bConstructor;

    public RConstructorImpl(BConstructor bConstructor) throws RemoteException {
        super();
        this.bConstructor = bConstructor;
    }
}
