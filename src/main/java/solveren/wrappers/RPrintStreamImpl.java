/*
 * Lets a client print into the host process: each remote println goes straight to the PrintStream
 * fixed at construction.
 */
package solveren.wrappers;

import java.io.PrintStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Prints into the IDE host's debug output.
 */
public class RPrintStreamImpl
    extends UnicastRemoteObject
    implements RPrintStream
{
    private static final long serialVersionUID = 1L;

    private final PrintStream stream;

    public RPrintStreamImpl(PrintStream stream) throws RemoteException {
        super();
        this.stream = stream;
    }

    /**
     * A null line prints as "null", as PrintStream does.
     */
    public void println(String line) {
        stream.println(line);
    }
}
