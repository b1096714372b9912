package solveren.wrappers.event;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Implemented and exported by the remote side: hears of the compiles of one project.
 */
public interface RCompileListener
    extends Remote
{
    /**
     * @param eventType one of the host's CompileListener.COMPILE_STARTED, COMPILE_SUCCEEDED, COMPILE_FAILED
     */
    public void compileEvent(int eventType, File[] files) throws RemoteException;
}
