package solveren.wrappers;

import bluej.extensions.SourceType;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

import solveren.wrappers.event.RClassListener;
import solveren.wrappers.event.RCompileListener;
import solveren.wrappers.event.RInvocationListener;

/**
 * The IDE host, as a program in another JVM sees it: the object that the extension binds in the
 * RMI registry.
 */
public interface RBlueJ
    extends Remote
{
    public void addClassListener(RClassListener listener) throws RemoteException;

    /**
     * The listener hears of the compiles of the project in the given folder, and of no other.
     */
    public void addCompileListener(RCompileListener listener, File projectDir) throws RemoteException;

    public void addInvocationListener(RInvocationListener listener) throws RemoteException;

    /**
     * Returns, then the host ends.
     */
    public void exit() throws RemoteException;

    public long getBlueJProcessId() throws RemoteException;

    public String getBlueJPropertyString(String property, String defaultValue) throws RemoteException;

    public RPrintStream getDebugPrinter() throws RemoteException;

    public String getExtensionPropertyString(String property, String defaultValue) throws RemoteException;

    public Properties getInitialCommandLineProperties() throws RemoteException;

    public RProject[] getOpenProjects() throws RemoteException;

    public File getSystemLibDir() throws RemoteException;

    public File getUserPrefDir() throws RemoteException;

    public void hideSplash() throws RemoteException;

    public RProject newProject(File dir, boolean showWindow, SourceType sourceType) throws RemoteException;

    public RProject openProject(File dir) throws RemoteException;

    public void removeClassListener(RClassListener listener) throws RemoteException;

    public void removeCompileListener(RCompileListener listener) throws RemoteException;

    public void removeInvocationListener(RInvocationListener listener) throws RemoteException;

    public void setExtensionPropertyString(String property, String value) throws RemoteException;

    public void showPreferences() throws RemoteException;
}
