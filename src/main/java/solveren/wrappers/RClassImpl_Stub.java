/*
 * Forwards each RClass call across Java RMI to a remote object and returns that object's results
 * to the caller. Every method picks one of two transports according to the static flag
 * useNewInvoke. When the flag is true, the method passes a cached reflective Method, its boxed
 * arguments and a per-method hash to RemoteRef.invoke. When it is false, the method opens a
 * RemoteCall by its index in the operations table, writes its arguments, reads any result and then
 * releases the call. A static initializer probes the runtime once, at class load, to set the flag
 * and fill the Method cache that the reflective path reads.
 */
package solveren.wrappers;

import bluej.extensions.BField;
import bluej.extensions.BMethod;
import bluej.extensions.CompilationNotStartedException;
import bluej.extensions.PackageNotFoundException;
import bluej.extensions.ProjectNotOpenException;
import bluej.extensions.SourceType;

import java.io.File;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Client-side proxy for RClass: it holds no state of its own beyond the inherited ref, so each
 * call goes to the remote end. The class is final, and all its shared data is static and written
 * only by the static initializer.
 */
public final class RClassImpl_Stub
    extends RemoteStub
    implements RClass, Remote
{
    /**
     * Fixed serial version, so a serialized stub can be read back only by a class declaring the
     * same value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only in the static initializer. It ends up true only when the four-argument
     * RemoteRef.invoke exists and every RClass Method lookup succeeds, because any
     * NoSuchMethodException resets it to false. It is never changed after class load.
     */
    private static boolean useNewInvoke;
    /**
     * Used only on the RemoteCall path. Each method passes its index in this array to ref.newCall,
     * so entry order is part of the call protocol: inserting, removing or reordering an entry
     * shifts the index of every later method. For example, getField passes 9, which selects the
     * tenth entry, getField(java.lang.String). Each string puts the return type first and writes
     * array returns with [] after the parameter list, as in getConstructors()[].
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void autoIndent()"),
	new java.rmi.server.Operation("void cancelFreshState()"),
	new java.rmi.server.Operation("void closeEditor()"),
	new java.rmi.server.Operation("void compile(boolean, boolean)"),
	new java.rmi.server.Operation("void edit()"),
	new java.rmi.server.Operation("solveren.wrappers.RConstructor getConstructor(java.lang.Class[])"),
	new java.rmi.server.Operation("solveren.wrappers.RConstructor getConstructors()[]"),
	new java.rmi.server.Operation("bluej.extensions.BMethod getDeclaredMethod(java.lang.String, java.lang.Class[])"),
	new java.rmi.server.Operation("bluej.extensions.BMethod getDeclaredMethods()[]"),
	new java.rmi.server.Operation("solveren.wrappers.RField getField(java.lang.String)"),
	new java.rmi.server.Operation("bluej.extensions.BField getFields()[]"),
	new java.rmi.server.Operation("java.io.File getJavaFile()"),
	new java.rmi.server.Operation("solveren.wrappers.RPackage getPackage()"),
	new java.rmi.server.Operation("java.lang.String getQualifiedName()"),
	new java.rmi.server.Operation("bluej.extensions.SourceType getSourceType()"),
	new java.rmi.server.Operation("solveren.wrappers.RClass getSuperclass(boolean)"),
	new java.rmi.server.Operation("void insertAppendMethod(java.lang.String, boolean, boolean)"),
	new java.rmi.server.Operation("void insertMethodCallInConstructor(java.lang.String, boolean)"),
	new java.rmi.server.Operation("boolean isCompiled(boolean)"),
	new java.rmi.server.Operation("void remove()"),
	new java.rmi.server.Operation("void removeStrideFile()"),
	new java.rmi.server.Operation("void setReadOnly(boolean)"),
	new java.rmi.server.Operation("void showMessage(java.lang.String)")
    };
    
    /**
     * Passed with the operation index on every RemoteCall-path call. The reflective path ignores
     * it and sends each method's own long hash instead.
     */
    private static final long interfaceHash = 86806346635624491L;
    
    /**
     * Method handles on the RClass interface, one per remote operation, looked up once in the
     * static initializer. Only the reflective path reads them. If the initializer falls back,
     * handles after the failing lookup stay null and are never used, because useNewInvoke is then
     * false.
     */
    private static Method autoIndentMethod;
    private static Method cancelFreshStateMethod;
    private static Method closeEditorMethod;
    private static Method compileMethod;
    private static Method editMethod;
    private static Method getConstructorMethod;
    private static Method getConstructorsMethod;
    private static Method getDeclaredMethodMethod;
    private static Method getDeclaredMethodsMethod;
    private static Method getFieldMethod;
    private static Method getFieldsMethod;
    private static Method getJavaFileMethod;
    private static Method getPackageMethod;
    private static Method getQualifiedNameMethod;
    private static Method getSourceTypeMethod;
    private static Method getSuperclassMethod;
    private static Method insertAppendMethodMethod;
    private static Method insertMethodCallInConstructorMethod;
    private static Method isCompiledMethod;
    private static Method removeMethod;
    private static Method removeStrideFileMethod;
    private static Method setReadOnlyMethod;
    private static Method showMessageMethod;
    
    /**
     * Leaves the inherited ref unset. RemoteObject's deserialization supplies it when a stub
     * arrives in serialized form, and any call made before ref is set would fail on the null
     * reference.
     */
    public RClassImpl_Stub() {}
    /**
     * Binds the stub to a live remote reference, which every method below routes through.
     */
    public RClassImpl_Stub(RemoteRef ref) { super(ref); }
    /**
     * Shows the pattern for a void, no-argument call. The reflective path passes null for the
     * argument array. The fallback opens call 0, invokes it, and then calls done, which runs only
     * if invoke returned normally. The catch chain rethrows RuntimeException, RemoteException and
     * the declared checked exceptions unchanged. Any other checked exception is wrapped in
     * UnexpectedException, so callers only see exceptions this signature allows. RuntimeException
     * is caught first so that unchecked failures are never wrapped.
     */
    public void autoIndent() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, autoIndentMethod, null, 4579794277934833L); } else { RemoteCall call = ref.newCall(this, operations, 0, interfaceHash); ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same shape as autoIndent, using operation index 1 and its own method hash.
     */
    public void cancelFreshState() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, cancelFreshStateMethod, null, 4160738745803606026L); } else { RemoteCall call = ref.newCall(this, operations, 1, interfaceHash); ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same shape as autoIndent, using operation index 2.
     */
    public void closeEditor() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, closeEditorMethod, null, 233693266346631761L); } else { RemoteCall call = ref.newCall(this, operations, 2, interfaceHash); ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Both booleans are boxed to the shared Boolean.TRUE or Boolean.FALSE constants for the
     * reflective array. The fallback writes them as primitives in parameter order, so
     * compile(true, false) puts true then false on the stream. A write failure becomes
     * MarshalException, which is a RemoteException and therefore passes through the outer chain
     * unwrapped. CompilationNotStartedException is rethrown as declared, not wrapped.
     */
    public void compile(boolean waitCompileEnd, boolean forceQuiet) throws CompilationNotStartedException, PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, compileMethod, new Object[] { waitCompileEnd ? Boolean.TRUE : Boolean.FALSE, forceQuiet ? Boolean.TRUE : Boolean.FALSE }, -6714387194678297615L); } else { RemoteCall call = ref.newCall(this, operations, 3, interfaceHash); try { java.io.DataOutput out = call.getOutputStream(); out.writeBoolean(waitCompileEnd); out.writeBoolean(forceQuiet); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (CompilationNotStartedException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same shape as autoIndent, using operation index 4.
     */
    public void edit() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, editMethod, null, -2418055252000211033L); } else { RemoteCall call = ref.newCall(this, operations, 4, interfaceHash); ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * The Class[] signature is written as a single object. After invoke, the result is read back
     * and cast to RConstructor. The inner catch covers java.lang.ClassNotFoundException from
     * readObject and turns it into UnmarshalException; this is distinct from the declared
     * bluej.extensions.ClassNotFoundException, which is rethrown as is. The finally block runs
     * done even when unmarshalling fails. In the void methods, by contrast, done is skipped if
     * invoke throws.
     */
    public RConstructor getConstructor(Class[] signature) throws bluej.extensions.ClassNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (RConstructor) ref.invoke(this, getConstructorMethod, new Object[] { signature }, -1720685562090929184L); } else { RemoteCall call = ref.newCall(this, operations, 5, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeObject(signature); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (RConstructor) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Returns the remote array as one deserialized object, so its length and contents are exactly
     * what the remote end sent. A null reply casts to null without error.
     */
    public RConstructor[] getConstructors() throws bluej.extensions.ClassNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (RConstructor[]) ref.invoke(this, getConstructorsMethod, null, 1707854406038606899L); } else { RemoteCall call = ref.newCall(this, operations, 6, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (RConstructor[]) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Writes the name and then the signature. This order must match both the parameter order and
     * the operations entry at index 7, because the fallback stream carries no field names.
     */
    public BMethod getDeclaredMethod(String methodName, Class[] signature) throws bluej.extensions.ClassNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (BMethod) ref.invoke(this, getDeclaredMethodMethod, new Object[] { methodName, signature }, -8856834456005710030L); } else { RemoteCall call = ref.newCall(this, operations, 7, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeObject(methodName); out.writeObject(signature); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (BMethod) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same read-and-cast shape as getConstructors, using index 8 and a BMethod[] result.
     */
    public BMethod[] getDeclaredMethods() throws bluej.extensions.ClassNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (BMethod[]) ref.invoke(this, getDeclaredMethodsMethod, null, -6549359019489922817L); } else { RemoteCall call = ref.newCall(this, operations, 8, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (BMethod[]) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Sends the field name as an object and casts the reply to RField. A null name is serialized
     * as null rather than rejected here.
     */
    public RField getField(String fieldName) throws bluej.extensions.ClassNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (RField) ref.invoke(this, getFieldMethod, new Object[] { fieldName }, 6096557647728016752L); } else { RemoteCall call = ref.newCall(this, operations, 9, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeObject(fieldName); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (RField) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same shape as getDeclaredMethods, using index 10. The result is BField[], not RField[],
     * matching the operations entry.
     */
    public BField[] getFields() throws bluej.extensions.ClassNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (BField[]) ref.invoke(this, getFieldsMethod, null, 7255416035727135974L); } else { RemoteCall call = ref.newCall(this, operations, 10, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (BField[]) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Returns the remote File value. Its path refers to the remote side's file system, because the
     * value is copied by serialization.
     */
    public File getJavaFile() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (File) ref.invoke(this, getJavaFileMethod, null, 3512508889057907480L); } else { RemoteCall call = ref.newCall(this, operations, 11, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (File) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same read-and-cast shape, using index 12 and an RPackage result.
     */
    public RPackage getPackage() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (RPackage) ref.invoke(this, getPackageMethod, null, 8721797758587185603L); } else { RemoteCall call = ref.newCall(this, operations, 12, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (RPackage) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Declares only RemoteException, so the chain has no application catches. Any other checked
     * exception from invoke is wrapped in UnexpectedException.
     */
    public String getQualifiedName() throws RemoteException { try { if (useNewInvoke) { return (String) ref.invoke(this, getQualifiedNameMethod, null, -6892190198977390925L); } else { RemoteCall call = ref.newCall(this, operations, 13, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (String) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same read-and-cast shape, using index 14 and a SourceType result.
     */
    public SourceType getSourceType() throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (SourceType) ref.invoke(this, getSourceTypeMethod, null, -6688264361894480683L); } else { RemoteCall call = ref.newCall(this, operations, 14, interfaceHash); ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (SourceType) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * The boolean argument is written with writeBoolean, and the RClass reply is read as an
     * object. This is the only method here that declares all three extension exceptions together
     * with a return value, and each is rethrown unwrapped.
     */
    public RClass getSuperclass(boolean fromSource) throws bluej.extensions.ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return (RClass) ref.invoke(this, getSuperclassMethod, new Object[] { fromSource ? Boolean.TRUE : Boolean.FALSE }, -6580159553263815620L); } else { RemoteCall call = ref.newCall(this, operations, 15, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeBoolean(fromSource); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return (RClass) in.readObject(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } catch (ClassNotFoundException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Writes the method text as an object, followed by the two flags as primitives, in the order
     * given by operations entry 16. Swapping showEditor and save in the write order would silently
     * swap their meaning remotely.
     */
    public void insertAppendMethod(String method, boolean showEditor, boolean save) throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, insertAppendMethodMethod, new Object[] { method, showEditor ? Boolean.TRUE : Boolean.FALSE, save ? Boolean.TRUE : Boolean.FALSE }, -2204740634319019536L); } else { RemoteCall call = ref.newCall(this, operations, 16, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeObject(method); out.writeBoolean(showEditor); out.writeBoolean(save); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Writes the call text and then the save flag, matching entry 17's (String, boolean) order.
     */
    public void insertMethodCallInConstructor(String methodCall, boolean save) throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, insertMethodCallInConstructorMethod, new Object[] { methodCall, save ? Boolean.TRUE : Boolean.FALSE }, -2067423455756476916L); } else { RemoteCall call = ref.newCall(this, operations, 17, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeObject(methodCall); out.writeBoolean(save); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * The reflective path gets back a boxed Boolean and unboxes it with booleanValue. A null reply
     * would throw NullPointerException, which passes through as a RuntimeException. The fallback
     * reads a primitive with readBoolean, so only IOException needs mapping to UnmarshalException
     * there.
     */
    public boolean isCompiled(boolean checkSourceDate) throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { return ((Boolean) ref.invoke(this, isCompiledMethod, new Object[] { checkSourceDate ? Boolean.TRUE : Boolean.FALSE }, 507627602882322480L)).booleanValue(); } else { RemoteCall call = ref.newCall(this, operations, 18, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeBoolean(checkSourceDate); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); try { java.io.ObjectInput in = call.getInputStream(); return in.readBoolean(); } catch (java.io.IOException e) { throw new java.rmi.UnmarshalException("error unmarshalling return", e); } finally { ref.done(call); } } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same void, no-argument shape as autoIndent, using index 19. It also rethrows the extension
     * ClassNotFoundException unwrapped.
     */
    public void remove() throws bluej.extensions.ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, removeMethod, null, -5013858639939630501L); } else { RemoteCall call = ref.newCall(this, operations, 19, interfaceHash); ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Same shape as remove, using index 20.
     */
    public void removeStrideFile() throws bluej.extensions.ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, removeStrideFileMethod, null, 1451948837349099284L); } else { RemoteCall call = ref.newCall(this, operations, 20, interfaceHash); ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (bluej.extensions.ClassNotFoundException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * A single boolean is boxed for the reflective path and written as a primitive on the fallback
     * path.
     */
    public void setReadOnly(boolean readOnly) throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, setReadOnlyMethod, new Object[] { readOnly ? Boolean.TRUE : Boolean.FALSE }, -1100007575909331365L); } else { RemoteCall call = ref.newCall(this, operations, 21, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeBoolean(readOnly); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    /**
     * Sends the message as an object using index 22, the last operations entry. Nothing is read
     * back.
     */
    public void showMessage(String message) throws PackageNotFoundException, ProjectNotOpenException, RemoteException { try { if (useNewInvoke) { ref.invoke(this, showMessageMethod, new Object[] { message }, 1464900172060662520L); } else { RemoteCall call = ref.newCall(this, operations, 22, interfaceHash); try { java.io.ObjectOutput out = call.getOutputStream(); out.writeObject(message); } catch (java.io.IOException e) { throw new java.rmi.MarshalException("error marshalling arguments", e); } ref.invoke(call); ref.done(call); } }  catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (PackageNotFoundException e) { throw e; } catch (ProjectNotOpenException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); } }
    
    // Use the method-based RemoteRef.invoke if the runtime provides it, otherwise fall back to RemoteCall
    static {
        // One try block covers the probe and every lookup, so the first NoSuchMethodException
        // abandons the rest and forces the fallback for all methods.
        try {
            // Exact parameter types of the reflective RemoteRef.invoke. Long.TYPE is the primitive
            // long; using Long.class would make the lookup miss.
            java.lang.Class[] params = { Remote.class,
                                         Method.class,
                                         Object[].class,
                                         Long.TYPE };
            // Only the existence of this method matters, so its return value is discarded. Absence
            // throws NoSuchMethodException straight to the catch.
            RemoteRef.class.getMethod("invoke", params);
            // Set before the RClass lookups, so a failing lookup below must reset it, which the
            // catch does.
            useNewInvoke = true;
            // Lookups use the public interface RClass, not this class, with exact parameter lists;
            // an empty array matches a no-argument method.
            autoIndentMethod = RClass.class.getMethod("autoIndent", new java.lang.Class[] {});
            cancelFreshStateMethod = RClass.class.getMethod("cancelFreshState", new java.lang.Class[] {});
            closeEditorMethod = RClass.class.getMethod("closeEditor", new java.lang.Class[] {});
            // Boolean.TYPE stands for the primitive boolean parameters. Boolean.class would not
            // match and would push the whole stub onto the fallback.
            compileMethod = RClass.class.getMethod("compile", new java.lang.Class[] { Boolean.TYPE, Boolean.TYPE });
            editMethod = RClass.class.getMethod("edit", new java.lang.Class[] {});
            // Class[].class matches the array parameter of getConstructor.
            getConstructorMethod = RClass.class.getMethod("getConstructor", new java.lang.Class[] { Class[].class });
            getConstructorsMethod = RClass.class.getMethod("getConstructors", new java.lang.Class[] {});
            // The parameter order here must match getDeclaredMethod's declaration, String and then
            // Class[].
            getDeclaredMethodMethod = RClass.class.getMethod("getDeclaredMethod", new java.lang.Class[] { String.class,
                                                                                                          Class[].class });
            getDeclaredMethodsMethod = RClass.class.getMethod("getDeclaredMethods", new java.lang.Class[] {});
            getFieldMethod = RClass.class.getMethod("getField", new java.lang.Class[] { String.class });
            getFieldsMethod = RClass.class.getMethod("getFields", new java.lang.Class[] {});
            getJavaFileMethod = RClass.class.getMethod("getJavaFile", new java.lang.Class[] {});
            getPackageMethod = RClass.class.getMethod("getPackage", new java.lang.Class[] {});
            getQualifiedNameMethod = RClass.class.getMethod("getQualifiedName", new java.lang.Class[] {});
            getSourceTypeMethod = RClass.class.getMethod("getSourceType", new java.lang.Class[] {});
            getSuperclassMethod = RClass.class.getMethod("getSuperclass", new java.lang.Class[] { Boolean.TYPE });
            // Covers the String parameter and then two primitive booleans, as insertAppendMethod
            // declares.
            insertAppendMethodMethod = RClass.class.getMethod("insertAppendMethod", new java.lang.Class[] { String.class,
                                                                                                            Boolean.TYPE, Boolean.TYPE });
            insertMethodCallInConstructorMethod = RClass.class.getMethod("insertMethodCallInConstructor", new java.lang.Class[] { String.class,
                                                                                                                                  Boolean.TYPE });
            isCompiledMethod = RClass.class.getMethod("isCompiled", new java.lang.Class[] { Boolean.TYPE });
            removeMethod = RClass.class.getMethod("remove", new java.lang.Class[] {});
            removeStrideFileMethod = RClass.class.getMethod("removeStrideFile", new java.lang.Class[] {});
            setReadOnlyMethod = RClass.class.getMethod("setReadOnly", new java.lang.Class[] { Boolean.TYPE });
            // The last lookup. Reaching the end of the try block leaves useNewInvoke true with
            // every handle filled.
            showMessageMethod = RClass.class.getMethod("showMessage", new java.lang.Class[] { String.class });
        } catch (NoSuchMethodException e) {
            // Selects the RemoteCall path for every method, whether the probe or any RClass lookup
            // failed.
            useNewInvoke = false;
        }
    }
}
