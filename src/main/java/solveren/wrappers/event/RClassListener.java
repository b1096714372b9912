package solveren.wrappers.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

import solveren.wrappers.RClass;

/**
 * Implemented and exported by the remote side: hears of each class that changes in the IDE host
 * (compiled, removed).
 */
public interface RClassListener
    extends Remote
{
    public void classStateChanged(RClass rClass) throws RemoteException;
}
