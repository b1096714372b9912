/*
 * Lets a program in another JVM drive the IDE host through RMI, forwarding most calls straight to
 * the BlueJ object. Projects reach the caller through wrap, which keeps one RProjectImpl per
 * BProject so that repeated lookups return the same wrapper. Each remote listener is turned into a
 * host listener adapter and remembered in a map, so adding the same listener again replaces its
 * adapter and removing it unregisters that adapter. Adapters print a failed remote callback to the
 * host's debug printer instead of throwing into the host. The four maps are read and changed only
 * inside methods synchronized on this object.
 */
package solveren.wrappers;

import bluej.extensions.BProject;
import bluej.extensions.BlueJ;
import bluej.extensions.ClassListener;
import bluej.extensions.CompileListener;
import bluej.extensions.InvocationListener;
import bluej.extensions.SourceType;

import java.io.File;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import solveren.wrappers.event.RClassListener;
import solveren.wrappers.event.RCompileListener;
import solveren.wrappers.event.RInvocationListener;

/**
 * Serves the IDE host to a program in another JVM. Each host project has one RProjectImpl, so that
 * its state lasts; each remote listener has one adapter registered with the host.
 */
public class RBlueJImpl
    extends UnicastRemoteObject
    implements RBlueJ
{
    private static final long serialVersionUID = 1L;

    private final BlueJ blueJ;
    /**
     * Keyed by BProject's equals and hashCode; wrap fills it, so the same host project always maps
     * to the same wrapper.
     */
    private final Map<BProject, RProjectImpl> projects = new HashMap<>();
    /**
     * Holds at most one adapter per remote listener, the one currently registered with the host,
     * so the remove methods can find it again.
     */
    private final Map<RClassListener, ClassListener> classListeners = new HashMap<>();
    private final Map<RCompileListener, CompileListener> compileListeners = new HashMap<>();
    private final Map<RInvocationListener, InvocationListener> invocationListeners = new HashMap<>();

    public RBlueJImpl(BlueJ blueJ) throws RemoteException {
        super();
        this.blueJ = blueJ;
    }

    /**
     * A null project, for instance from a host open or create call that returns null, gives null
     * rather than a wrapper. Synchronized so two concurrent remote calls cannot build two wrappers
     * for one project.
     */
    private synchronized RProject wrap(BProject project) throws RemoteException {
        if (project == null) {
            return null;
        }
        RProjectImpl wrapper = projects.get(project);
        if (wrapper == null) {
            wrapper = new RProjectImpl(project);
            projects.put(project, wrapper);
        }
        return wrapper;
    }

    public synchronized void addClassListener(RClassListener listener) {
        ClassListener adapter = bClass -> {
            try {
                listener.classStateChanged(new RClassImpl(bClass));
            } catch (RemoteException e) {
                // The remote call can fail if the other JVM has gone away; the error is only
                // printed, because the host listener cannot throw a checked exception.
                e.printStackTrace(blueJ.getDebugPrinter());
            }
        };
        // put returns the adapter this listener had before, or null on a first add, and that value
        // is unregistered before the new one is added, so adding one listener twice leaves one
        // adapter.
        blueJ.removeClassListener(classListeners.put(listener, adapter));
        blueJ.addClassListener(adapter);
    }

    public synchronized void addCompileListener(RCompileListener listener, File projectDir) {
        // Made absolute and normalized once; for example "a/../p" with working directory /w
        // becomes /w/p, so a compiled file /w/p/src/X.java matches and /w/p2/X.java does not,
        // because Path.startsWith compares whole name elements.
        Path dir = projectDir.toPath().toAbsolutePath().normalize();
        CompileListener adapter = (eventType, files) -> {
            // Only the first file decides; an event with an empty array is never passed on, and
            // the file path is compared as given.
            if (files.length > 0 && files[0].toPath().startsWith(dir)) {
                try {
                    listener.compileEvent(eventType, files);
                } catch (RemoteException e) {
                    e.printStackTrace(blueJ.getDebugPrinter());
                }
            }
        };
        blueJ.removeCompileListener(compileListeners.put(listener, adapter));
        blueJ.addCompileListener(adapter);
    }

    public synchronized void addInvocationListener(RInvocationListener listener) {
        InvocationListener adapter = (className, methodName, result) -> {
            try {
                listener.invocationFinished(className, methodName, result);
            } catch (RemoteException e) {
                e.printStackTrace(blueJ.getDebugPrinter());
            }
        };
        blueJ.removeInvocationListener(invocationListeners.put(listener, adapter));
        blueJ.addInvocationListener(adapter);
    }

    public synchronized void removeClassListener(RClassListener listener) {
        // remove returns the registered adapter, or null if this listener was never added or was
        // already removed.
        blueJ.removeClassListener(classListeners.remove(listener));
    }

    public synchronized void removeCompileListener(RCompileListener listener) {
        blueJ.removeCompileListener(compileListeners.remove(listener));
    }

    public synchronized void removeInvocationListener(RInvocationListener listener) {
        blueJ.removeInvocationListener(invocationListeners.remove(listener));
    }

    public void exit() {
        blueJ.exit();
    }

    public long getBlueJProcessId() {
        // The process of the JVM this object runs in, which is the host's, since the extension
        // creates it there.
        return ProcessHandle.current().pid();
    }

    public String getBlueJPropertyString(String property, String defaultValue) {
        return blueJ.getBlueJPropertyString(property, defaultValue);
    }

    public RPrintStream getDebugPrinter() throws RemoteException {
        // A new wrapper around the host's debug printer is made on each call.
        return new RPrintStreamImpl(blueJ.getDebugPrinter());
    }

    public String getExtensionPropertyString(String property, String defaultValue) {
        return blueJ.getExtensionPropertyString(property, defaultValue);
    }

    public Properties getInitialCommandLineProperties() {
        return blueJ.getInitialCommandLineProperties();
    }

    public RProject[] getOpenProjects() throws RemoteException {
        BProject[] open = blueJ.getOpenProjects();
        RProject[] wrapped = new RProject[open.length];
        for (int i = 0; i < open.length; i++) {
            // The method itself is not synchronized, but each wrap call is, so the project map
            // stays consistent.
            wrapped[i] = wrap(open[i]);
        }
        return wrapped;
    }

    public File getSystemLibDir() {
        return blueJ.getSystemLibDir();
    }

    public File getUserPrefDir() {
        return blueJ.getUserPrefDir();
    }

    public void hideSplash() {
        blueJ.hideSplash();
    }

    public RProject newProject(File dir, boolean showWindow, SourceType sourceType) throws RemoteException {
        return wrap(blueJ.newProject(dir, showWindow, sourceType));
    }

    public RProject openProject(File dir) throws RemoteException {
        return wrap(blueJ.openProject(dir));
    }

    public void setExtensionPropertyString(String property, String value) {
        blueJ.setExtensionPropertyString(property, value);
    }

    public void showPreferences() {
        blueJ.showPreferences();
    }
}
