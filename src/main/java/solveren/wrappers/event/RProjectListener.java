package solveren.wrappers.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Implemented and exported by the remote side: hears that a project closes.
 */
public interface RProjectListener
    extends Remote
{
    public void projectClosing() throws RemoteException;
}
