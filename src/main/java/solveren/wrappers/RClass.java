/*
 * Declares the remote view of one class in a project the IDE host has open, so a client in another
 * JVM can edit, compile, query and remove it over RMI. RClassImpl answers each call by forwarding
 * to a host BClass. Lookups of constructors, a field, the package and the superclass come back as
 * further remote handles, or null where the host gives none, while the declared methods and the
 * field list come back as the host's own BMethod and BField types. Every method declares
 * RemoteException, as RMI requires of a Remote interface.
 */
package solveren.wrappers;

import bluej.extensions.BField;
import bluej.extensions.BMethod;
import bluej.extensions.ClassNotFoundException;
import bluej.extensions.CompilationNotStartedException;
import bluej.extensions.PackageNotFoundException;
import bluej.extensions.ProjectNotOpenException;
import bluej.extensions.SourceType;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A class of a project open in the IDE host. The flags are handed to the host unchanged.
 */
public interface RClass
    extends Remote
{
    public void autoIndent() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void cancelFreshState() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void closeEditor() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void compile(boolean waitCompileEnd, boolean forceQuiet) throws CompilationNotStartedException, PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void edit() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    /**
     * Null when the host finds no constructor with that signature; otherwise each call hands out a
     * newly exported handle, so two lookups of the same constructor give different remote objects.
     */
    public RConstructor getConstructor(Class<?>[] signature) throws ClassNotFoundException, ProjectNotOpenException, RemoteException;

    public RConstructor[] getConstructors() throws ClassNotFoundException, ProjectNotOpenException, RemoteException;

    public BMethod getDeclaredMethod(String methodName, Class<?>[] signature) throws ClassNotFoundException, ProjectNotOpenException, RemoteException;

    public BMethod[] getDeclaredMethods() throws ClassNotFoundException, ProjectNotOpenException, RemoteException;

    public RField getField(String fieldName) throws ClassNotFoundException, ProjectNotOpenException, RemoteException;

    public BField[] getFields() throws ClassNotFoundException, ProjectNotOpenException, RemoteException;

    public File getJavaFile() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public RPackage getPackage() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    /**
     * The one method without the host's checked exceptions; the tests pick out compiled classes by
     * comparing its result with a class name.
     */
    public String getQualifiedName() throws RemoteException;

    public SourceType getSourceType() throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    /**
     * Null when the host returns no superclass; otherwise a new RClassImpl, so walking up the
     * hierarchy creates one remote object per level.
     */
    public RClass getSuperclass(boolean fromSource) throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void insertAppendMethod(String method, boolean showEditor, boolean save) throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void insertMethodCallInConstructor(String methodCall, boolean save) throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public boolean isCompiled(boolean checkSourceDate) throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void remove() throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void removeStrideFile() throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void setReadOnly(boolean readOnly) throws PackageNotFoundException, ProjectNotOpenException, RemoteException;

    public void showMessage(String message) throws PackageNotFoundException, ProjectNotOpenException, RemoteException;
}
