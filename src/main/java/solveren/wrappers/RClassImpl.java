/*
 * Forwards each RClass call to the one BClass it was built with and returns the host's answer.
 * Answers that are host handles for constructors, a field, the package or the superclass are
 * wrapped in new exported objects, with a host null passed back as null; every other answer goes
 * back unchanged. Methods that only forward drop RemoteException from their throws clauses, which
 * an implementing method may do, while those that build wrappers keep it because
 * UnicastRemoteObject's constructor can throw it.
 */
package solveren.wrappers;

import bluej.extensions.BClass;
import bluej.extensions.BConstructor;
import bluej.extensions.BField;
import bluej.extensions.BMethod;
import bluej.extensions.ClassNotFoundException;
import bluej.extensions.CompilationNotStartedException;
import bluej.extensions.PackageNotFoundException;
import bluej.extensions.ProjectNotOpenException;
import bluej.extensions.SourceType;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Serves a class of a project open in the IDE host. It has no skeleton: RMI finds the method by
 * the hash that RClassImpl_Stub sends.
 */
public class RClassImpl
    extends UnicastRemoteObject
    implements RClass
{
    private static final long serialVersionUID = 1L;

    /**
     * The host class that every call goes to, fixed for the life of this remote object.
     */
    private final BClass bClass;

    public RClassImpl(BClass bClass) throws RemoteException {
        // UnicastRemoteObject's no-argument constructor exports this object on an anonymous port,
        // so it can take calls once construction ends; a failed export surfaces as the
        // RemoteException.
        super();
        this.bClass = bClass;
    }

    public void autoIndent() throws PackageNotFoundException, ProjectNotOpenException {
        bClass.autoIndent();
    }

    public void cancelFreshState() throws PackageNotFoundException, ProjectNotOpenException {
        bClass.cancelFreshState();
    }

    public void closeEditor() throws PackageNotFoundException, ProjectNotOpenException {
        bClass.closeEditor();
    }

    public void compile(boolean waitCompileEnd, boolean forceQuiet) throws CompilationNotStartedException, PackageNotFoundException, ProjectNotOpenException {
        bClass.compile(waitCompileEnd, forceQuiet);
    }

    public void edit() throws PackageNotFoundException, ProjectNotOpenException {
        bClass.edit();
    }

    public RConstructor getConstructor(Class<?>[] signature) throws ClassNotFoundException, ProjectNotOpenException, RemoteException {
        BConstructor constructor = bClass.getConstructor(signature);
        // The null check keeps a missing constructor a null reply rather than a handle around
        // null.
        return constructor == null ? null : new RConstructorImpl(constructor);
    }

    public RConstructor[] getConstructors() throws ClassNotFoundException, ProjectNotOpenException, RemoteException {
        BConstructor[] constructors = bClass.getConstructors();
        // Wraps element for element in the host's order; an empty host array gives an empty array,
        // and each wrapper is exported as it is built.
        RConstructor[] wrapped = new RConstructor[constructors.length];
        for (int i = 0; i < constructors.length; i++) {
            wrapped[i] = new RConstructorImpl(constructors[i]);
        }
        return wrapped;
    }

    public BMethod getDeclaredMethod(String methodName, Class<?>[] signature) throws ClassNotFoundException, ProjectNotOpenException {
        // The host's BMethod goes back as an ordinary RMI return value, not as a remote reference.
        return bClass.getDeclaredMethod(methodName, signature);
    }

    public BMethod[] getDeclaredMethods() throws ClassNotFoundException, ProjectNotOpenException {
        return bClass.getDeclaredMethods();
    }

    public RField getField(String fieldName) throws ClassNotFoundException, ProjectNotOpenException, RemoteException {
        BField field = bClass.getField(fieldName);
        return field == null ? null : new RFieldImpl(field);
    }

    public BField[] getFields() throws ClassNotFoundException, ProjectNotOpenException {
        return bClass.getFields();
    }

    public File getJavaFile() throws PackageNotFoundException, ProjectNotOpenException {
        return bClass.getJavaFile();
    }

    public RPackage getPackage() throws PackageNotFoundException, ProjectNotOpenException, RemoteException {
        // The package wrapper comes from RProjectImpl.wrap, which maps a null host package to
        // null.
        return RProjectImpl.wrap(bClass.getPackage());
    }

    public String getQualifiedName() {
        return bClass.getName();
    }

    public SourceType getSourceType() throws PackageNotFoundException, ProjectNotOpenException {
        return bClass.getSourceType();
    }

    public RClass getSuperclass(boolean fromSource) throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException {
        BClass superclass = bClass.getSuperclass(fromSource);
        // Each call wraps the host superclass afresh, so two calls give two distinct remote
        // objects.
        return superclass == null ? null : new RClassImpl(superclass);
    }

    public void insertAppendMethod(String method, boolean showEditor, boolean save) throws PackageNotFoundException, ProjectNotOpenException {
        bClass.insertAppendMethod(method, showEditor, save);
    }

    public void insertMethodCallInConstructor(String methodCall, boolean save) throws PackageNotFoundException, ProjectNotOpenException {
        bClass.insertMethodCallInConstructor(methodCall, save);
    }

    public boolean isCompiled(boolean checkSourceDate) throws PackageNotFoundException, ProjectNotOpenException {
        return bClass.isCompiled(checkSourceDate);
    }

    public void remove() throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException {
        bClass.remove();
    }

    public void removeStrideFile() throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException {
        bClass.removeStrideFile();
    }

    public void setReadOnly(boolean readOnly) throws PackageNotFoundException, ProjectNotOpenException {
        bClass.setReadOnly(readOnly);
    }

    public void showMessage(String message) throws PackageNotFoundException, ProjectNotOpenException {
        bClass.showMessage(message);
    }
}
