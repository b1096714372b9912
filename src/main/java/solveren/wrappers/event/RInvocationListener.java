package solveren.wrappers.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Implemented and exported by the remote side: hears of each invocation that the IDE host finishes.
 */
public interface RInvocationListener
    extends Remote
{
    public void invocationFinished(String className, String methodName, String result) throws RemoteException;
}
