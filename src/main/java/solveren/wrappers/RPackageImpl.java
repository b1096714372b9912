/*
 * Exports one host BPackage as a remote handle with no operations; RProjectImpl.wrap builds these
 * and gives null for a null host package.
 */
package solveren.wrappers;

import bluej.extensions.BPackage;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The remote handle of a host BPackage.
 */
public class RPackageImpl
    extends UnicastRemoteObject
    implements RPackage
{
    private static final long serialVersionUID = 1L;

    final BPackage bPackage;

    public RPackageImpl(BPackage bPackage) throws RemoteException {
        super();
        this.bPackage = bPackage;
    }
}
