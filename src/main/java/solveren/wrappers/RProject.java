package solveren.wrappers;

import bluej.extensions.PackageAlreadyExistsException;
import bluej.extensions.ProjectNotOpenException;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

import solveren.wrappers.event.RProjectListener;

/**
 * A project open in the IDE host.
 */
public interface RProject
    extends Remote
{
    public void addListener(RProjectListener listener) throws RemoteException;

    public void close() throws RemoteException;

    public File getDir() throws ProjectNotOpenException, RemoteException;

    public String getName() throws ProjectNotOpenException, RemoteException;

    /**
     * Returns null when the project has no package of that name; "" is the unnamed package.
     */
    public RPackage getPackage(String name) throws ProjectNotOpenException, RemoteException;

    public RPackage[] getPackages() throws ProjectNotOpenException, RemoteException;

    /**
     * The object that stands for the project's VM once the remote side said it is ready, else null.
     */
    public RObject getRemoteObject() throws RemoteException;

    /**
     * The remote side's signal that it is ready.
     */
    public void greenfootReady() throws ProjectNotOpenException, RemoteException;

    public boolean isExecControlVisible() throws ProjectNotOpenException, RemoteException;

    public boolean isVMRestarted() throws RemoteException;

    public RPackage newPackage(String name) throws PackageAlreadyExistsException, ProjectNotOpenException, RemoteException;

    public void openBrowser(String url) throws ProjectNotOpenException, RemoteException;

    public void openReadmeEditor() throws ProjectNotOpenException, RemoteException;

    public void removeListener(RProjectListener listener) throws RemoteException;

    public void restartVM() throws ProjectNotOpenException, RemoteException;

    public void save() throws ProjectNotOpenException, RemoteException;

    public void setClosing(boolean closing) throws ProjectNotOpenException, RemoteException;

    public void setVmRestarted(boolean restarted) throws RemoteException;

    public void startImportsScan() throws ProjectNotOpenException, RemoteException;

    public void toggleExecControls() throws RemoteException;
}
