/*
 * Exports one host BObject, the value RProjectImpl gets from vmReady, as a remote handle with no
 * operations, kept in a package-private field.
 */
package solveren.wrappers;

import bluej.extensions.BObject;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The remote handle of a host BObject.
 */
public class RObjectImpl
    extends UnicastRemoteObject
    implements RObject
{
    private static final long serialVersionUID = 1L;

    final BObject bObject;

    public RObjectImpl(BObject bObject) throws RemoteException {
        super();
        this.bObject = bObject;
    }
}
