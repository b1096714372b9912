/*
 * Exports one host BField as a remote handle with no operations, kept in a package-private field
 * for code in solveren.wrappers.
 */
package solveren.wrappers;

import bluej.extensions.BField;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The remote handle of a host BField.
 */
public class RFieldImpl
    extends UnicastRemoteObject
    implements RField
{
    private static final long serialVersionUID = 1L;

    final BField bField;

    public RFieldImpl(BField bField) throws RemoteException {
        super();
        this.bField = bField;
    }
}
