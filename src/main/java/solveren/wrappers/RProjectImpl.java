/*
 * Forwards RProject calls to one host BProject, wrapping host packages in new RPackageImpl objects
 * through wrap, which RClassImpl also uses. The listener list, the VM-restarted flag and the VM
 * object live here, not in the host, so they last only as long as this wrapper; the tests see them
 * through a second openProject of the same folder, which shows it returns the same wrapper.
 * greenfootReady fills the VM object, restartVM clears it and sets the flag, and the client clears
 * the flag with setVmRestarted.
 */
package solveren.wrappers;

import bluej.extensions.BPackage;
import bluej.extensions.BProject;
import bluej.extensions.PackageAlreadyExistsException;
import bluej.extensions.ProjectNotOpenException;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import solveren.wrappers.event.RProjectListener;

/**
 * Serves a project open in the IDE host. The project listeners, the VM-restarted flag and the
 * object of the project's VM are this wrapper's own state.
 */
public class RProjectImpl
    extends UnicastRemoteObject
    implements RProject
{
    private static final long serialVersionUID = 1L;

    private final BProject project;
    /**
     * Copy-on-write, so close can iterate while other RMI threads add or remove listeners;
     * duplicates are kept, so a listener added twice hears projectClosing twice.
     */
    private final List<RProjectListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because separate remote calls, possibly on different threads, write and read these
     * two fields.
     */
    private volatile boolean vmRestarted;
    private volatile RObject remoteObject;

    public RProjectImpl(BProject project) throws RemoteException {
        super();
        this.project = project;
    }

    static RPackage wrap(BPackage bPackage) throws RemoteException {
        return bPackage == null ? null : new RPackageImpl(bPackage);
    }

    public void addListener(RProjectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RProjectListener listener) {
        // Removes only the first matching entry; RemoteObject.equals compares remote references,
        // so a stub for the same exported listener matches.
        listeners.remove(listener);
    }

    /**
     * Tells the listeners, then closes the project in the host; a listener that can't be reached
     * goes to the debug output.
     */
    public void close() throws RemoteException {
        for (RProjectListener listener : listeners) {
            try {
                // The loop goes on past a failing listener, and project.close runs after the last
                // one; the list itself is left as it is.
                listener.projectClosing();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        project.close();
    }

    public File getDir() throws ProjectNotOpenException {
        return project.getDir();
    }

    public String getName() throws ProjectNotOpenException {
        return project.getName();
    }

    public RPackage getPackage(String name) throws ProjectNotOpenException, RemoteException {
        return wrap(project.getPackage(name));
    }

    public RPackage[] getPackages() throws ProjectNotOpenException, RemoteException {
        BPackage[] packages = project.getPackages();
        RPackage[] wrapped = new RPackage[packages.length];
        for (int i = 0; i < packages.length; i++) {
            wrapped[i] = wrap(packages[i]);
        }
        return wrapped;
    }

    public RPackage newPackage(String name) throws PackageAlreadyExistsException, ProjectNotOpenException, RemoteException {
        return wrap(project.newPackage(name));
    }

    public RObject getRemoteObject() {
        return remoteObject;
    }

    public void greenfootReady() throws ProjectNotOpenException, RemoteException {
        // Each call replaces the previous VM object with a new wrapper of what vmReady returns.
        remoteObject = new RObjectImpl(project.vmReady());
    }

    /**
     * The host drops the VM and its object; the flag stays set until the remote side clears it.
     */
    public void restartVM() throws ProjectNotOpenException {
        project.restartVM();
        // Cleared only after the host restart returns, so a ProjectNotOpenException leaves both
        // the object and the flag unchanged.
        remoteObject = null;
        vmRestarted = true;
    }

    public boolean isVMRestarted() {
        return vmRestarted;
    }

    public void setVmRestarted(boolean restarted) {
        vmRestarted = restarted;
    }

    public boolean isExecControlVisible() throws ProjectNotOpenException {
        return project.isExecControlVisible();
    }

    public void toggleExecControls() {
        project.toggleExecControls();
    }

    public void openBrowser(String url) throws ProjectNotOpenException {
        project.openBrowser(url);
    }

    public void openReadmeEditor() throws ProjectNotOpenException {
        project.openReadmeEditor();
    }

    public void save() throws ProjectNotOpenException {
        project.save();
    }

    public void setClosing(boolean closing) throws ProjectNotOpenException {
        project.setClosing(closing);
    }

    public void startImportsScan() throws ProjectNotOpenException {
        project.startImportsScan();
    }
}
