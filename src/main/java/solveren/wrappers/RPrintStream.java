package solveren.wrappers;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The IDE host's debug output.
 */
public interface RPrintStream
    extends Remote
{
    public void println(String line) throws RemoteException;
}
