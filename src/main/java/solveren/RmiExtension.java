package solveren;

import bluej.extensions.BlueJ;
import bluej.extensions.Extension;

import java.io.UncheckedIOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import solveren.wrappers.RBlueJImpl;

/**
 * The extension that the IDE host starts: it creates an RMI registry on this machine and binds the
 * host's RBlueJ in it, for a program in another JVM to look up. The registry's port is the host
 * setting solveren.rmi.port.
 */
public class RmiExtension
    extends Extension
{
    public static final String BINDING_NAME = "RBlueJ";
    public static final String PORT_PROPERTY = "solveren.rmi.port";
    public static final int DEFAULT_PORT = Registry.REGISTRY_PORT;

    /** Held so that neither the registry nor RBlueJ is collected while the host runs. */
    private Registry registry;
    private RBlueJImpl rBlueJ;

    @Override
    public void startup(BlueJ blueJ) {
        int port = Integer.parseInt(blueJ.getBlueJPropertyString(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)));
        try {
            registry = LocateRegistry.createRegistry(port);
            rBlueJ = new RBlueJImpl(blueJ);
            registry.rebind(BINDING_NAME, rBlueJ);
        } catch (RemoteException e) {
            throw new UncheckedIOException(e);
        }
    }
}
