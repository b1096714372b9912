/*
 * Receives remote method calls for an RBlueJImpl object and turns each one into a direct call on
 * that object. dispatch first settles which of the twenty operations is meant, either from a
 * non-negative operation number checked against the interface hash or from a per-method hash. It
 * then reads the arguments from the call's input stream in a fixed order and releases that stream.
 * Next it invokes the matching RBlueJImpl method and writes any return value to the result stream.
 * The static operations table and the case numbers in dispatch share one index, so both must
 * change together.
 */
package solveren.wrappers;

import bluej.extensions.SourceType;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Properties;

import solveren.wrappers.event.RClassListener;
import solveren.wrappers.event.RCompileListener;
import solveren.wrappers.event.RInvocationListener;

/**
 * Stateless apart from the two static constants, so one instance can serve any number of
 * RBlueJImpl objects and concurrent calls. Every input is passed in through dispatch's parameters.
 */
public final class RBlueJImpl_Skel implements Skeleton
{
    /**
     * Position in this array is the operation number used by dispatch. For example, index 0
     * describes addClassListener and is served by case 0, and index 13 describes newProject and is
     * served by case 13. Reordering, inserting or removing an entry without renumbering the switch
     * cases and the hash branches would route calls to the wrong method.
     */
    private static final Operation[] operations = new Operation[] { new Operation("void addClassListener(solveren.wrappers.event.RClassListener)"), new Operation("void addCompileListener(solveren.wrappers.event.RCompileListener, java.io.File)"), new Operation("void addInvocationListener(solveren.wrappers.event.RInvocationListener)"), new Operation("void exit()"), new Operation("long getBlueJProcessId()"), new Operation("java.lang.String getBlueJPropertyString(java.lang.String, java.lang.String)"), new Operation("solveren.wrappers.RPrintStream getDebugPrinter()"), new Operation("java.lang.String getExtensionPropertyString(java.lang.String, java.lang.String)"), new Operation("java.util.Properties getInitialCommandLineProperties()"), new Operation("solveren.wrappers.RProject getOpenProjects()[]"), new Operation("java.io.File getSystemLibDir()"), new Operation("java.io.File getUserPrefDir()"), new Operation("void hideSplash()"), new Operation("solveren.wrappers.RProject newProject(java.io.File, boolean, bluej.extensions.SourceType)"), new Operation("solveren.wrappers.RProject openProject(java.io.File)"), new Operation("void removeClassListener(solveren.wrappers.event.RClassListener)"), new Operation("void removeCompileListener(solveren.wrappers.event.RCompileListener)"), new Operation("void removeInvocationListener(solveren.wrappers.event.RInvocationListener)"), new Operation("void setExtensionPropertyString(java.lang.String, java.lang.String)"), new Operation("void showPreferences()") };
    
    /**
     * Resolves the operation, unmarshals its arguments, calls the implementation and marshals the
     * reply. Read and write failures are wrapped as UnmarshalException or MarshalException with
     * the original cause kept. Any exception thrown by the RBlueJImpl method itself is not caught
     * here and propagates out of dispatch unchanged.
     */
    public void dispatch(Remote remote, RemoteCall remoteCall, int opnum, long hash) throws Exception {
        // A negative operation number means the method is identified by its hash
        if (opnum < 0) {
            // Each hash branch maps to the operations index of the same method, in table order. A
            // call with opnum -1 and hash 6996237683521077993 becomes opnum 0 and is handled as
            // addClassListener. A hash matching none of the twenty values is rejected before
            // remote is even cast.
            if (hash == 6996237683521077993L) {
                opnum = 0;
            }
            else if (hash == -4793395632615736507L) {
                opnum = 1;
            }
            else if (hash == -8525854841341602006L) {
                opnum = 2;
            }
            else if (hash == -6307240473358936408L) {
                opnum = 3;
            }
            else if (hash == 2067483614753512314L) {
                opnum = 4;
            }
            else if (hash == 8567183531610878025L) {
                opnum = 5;
            }
            else if (hash == 7779186926066759892L) {
                opnum = 6;
            }
            else if (hash == -5267265848398013374L) {
                opnum = 7;
            }
            else if (hash == 8453762569344090525L) {
                opnum = 8;
            }
            else if (hash == 3716688477308411102L) {
                opnum = 9;
            }
            else if (hash == 1233458103367963790L) {
                opnum = 10;
            }
            else if (hash == -869156575359104466L) {
                opnum = 11;
            }
            else if (hash == 6265557091013244793L) {
                opnum = 12;
            }
            else if (hash == -4494528162575042798L) {
                opnum = 13;
            }
            else if (hash == 1860286848119210900L) {
                opnum = 14;
            }
            else if (hash == 6899575199605379662L) {
                opnum = 15;
            }
            else if (hash == 7650293823537727705L) {
                opnum = 16;
            }
            else if (hash == 4891361144969793899L) {
                opnum = 17;
            }
            else if (hash == 5984021261432473515L) {
                opnum = 18;
            }
            else if (hash == 5919011772939629319L) {
                opnum = 19;
            }
            else {
                // Thrown only on the hash path, so the interface hash check is skipped for such
                // calls.
                throw new UnmarshalException("invalid method hash");
            }
        }
        else if (hash != interfaceHash) {
            // Reached only when opnum is zero or greater. The caller's numbering is trusted only
            // if its interface hash equals interfaceHash, so a caller built against a different
            // operation list fails here instead of invoking the wrong method.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // The cast assumes dispatch is registered only for RBlueJImpl objects; any other Remote
        // type causes a ClassCastException before any argument is read.
        final RBlueJImpl rBlueJImpl = (RBlueJImpl)remote;
        // Each case repeats one pattern: read arguments, release the input stream, call the
        // implementation, and only then open the result stream. The input is always released
        // before the call, so the arguments are fully consumed before any reply is written.
        switch (opnum) {
            case 0: {
                RClassListener classListener;
                try {
                    // A single listener object is the only argument. IOException and
                    // ClassNotFoundException are both wrapped in UnmarshalException so the caller
                    // sees one failure type for unreadable arguments.
                    classListener = (RClassListener)remoteCall.getInputStream().readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // Runs even when reading fails, so the input stream is released on every path
                    // out of this block.
                    remoteCall.releaseInputStream();
                }
                rBlueJImpl.addClassListener(classListener);
                try {
                    // Passing true marks the reply as a normal return. A void method writes
                    // nothing further, but the stream must still be obtained so the caller
                    // receives a completed reply.
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    // Raised only when the reply cannot be written; addClassListener has already
                    // run by then, so the listener stays registered even though the caller sees a
                    // failure.
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 1: {
                RCompileListener compileListener;
                File projectDir;
                try {
                    // Arguments come off the stream in declaration order: the listener first, then
                    // the File. Swapping the two reads would fail at the casts.
                    final ObjectInput objectInput = remoteCall.getInputStream();
                    compileListener = (RCompileListener)objectInput.readObject();
                    projectDir = (File)objectInput.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The File read above is passed as given, including null if the caller sent null.
                rBlueJImpl.addCompileListener(compileListener, projectDir);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 2: {
                RInvocationListener invocationListener;
                try {
                    // Same shape as case 0, but the object read is cast to RInvocationListener; a
                    // different type fails with ClassCastException, which is not wrapped.
                    invocationListener = (RInvocationListener)remoteCall.getInputStream().readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                rBlueJImpl.addInvocationListener(invocationListener);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 3: {
                // exit takes no arguments, so the input stream is released immediately without
                // being read.
                remoteCall.releaseInputStream();
                rBlueJImpl.exit();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 4: {
                remoteCall.releaseInputStream();
                final long blueJProcessId = rBlueJImpl.getBlueJProcessId();
                try {
                    // The process id is a primitive long and is written with writeLong rather than
                    // writeObject, so the caller must read it back with the matching primitive
                    // read.
                    remoteCall.getResultStream(true).writeLong(blueJProcessId);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 5: {
                String property;
                String defaultValue;
                try {
                    final ObjectInput objectInput = remoteCall.getInputStream();
                    // Reads the property name, then its default value, matching the parameter
                    // order of getBlueJPropertyString. Null strings are read back as null and
                    // passed through.
                    property = (String)objectInput.readObject();
                    defaultValue = (String)objectInput.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final String blueJPropertyString = rBlueJImpl.getBlueJPropertyString(property, defaultValue);
                try {
                    // The String result goes through writeObject, so a null result is sent as null
                    // rather than failing.
                    remoteCall.getResultStream(true).writeObject(blueJPropertyString);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 6: {
                remoteCall.releaseInputStream();
                // The returned RPrintStream is written as an object. Whether it reaches the caller
                // as a copy or as a remote reference depends on how RPrintStream is declared.
                final RPrintStream debugPrinter = rBlueJImpl.getDebugPrinter();
                try {
                    remoteCall.getResultStream(true).writeObject(debugPrinter);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 7: {
                String property;
                String defaultValue;
                try {
                    // Same argument layout as case 5, but the call is routed to the extension
                    // property lookup rather than the BlueJ one.
                    final ObjectInput objectInput = remoteCall.getInputStream();
                    property = (String)objectInput.readObject();
                    defaultValue = (String)objectInput.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final String extensionPropertyString = rBlueJImpl.getExtensionPropertyString(property, defaultValue);
                try {
                    remoteCall.getResultStream(true).writeObject(extensionPropertyString);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 8: {
                remoteCall.releaseInputStream();
                // The Properties object is serialized whole into the reply, so the caller receives
                // its contents at the moment of the call.
                final Properties initialCommandLineProperties = rBlueJImpl.getInitialCommandLineProperties();
                try {
                    remoteCall.getResultStream(true).writeObject(initialCommandLineProperties);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 9: {
                remoteCall.releaseInputStream();
                // The whole array is sent as a single object, so an empty array or null array goes
                // through the same writeObject call.
                final RProject[] openProjects = rBlueJImpl.getOpenProjects();
                try {
                    remoteCall.getResultStream(true).writeObject(openProjects);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 10: {
                remoteCall.releaseInputStream();
                // The File result is serialized as an object like the other reference results, so
                // a null File is sent as null.
                final File systemLibDir = rBlueJImpl.getSystemLibDir();
                try {
                    remoteCall.getResultStream(true).writeObject(systemLibDir);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 11: {
                remoteCall.releaseInputStream();
                final File userPrefDir = rBlueJImpl.getUserPrefDir();
                try {
                    remoteCall.getResultStream(true).writeObject(userPrefDir);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 12: {
                remoteCall.releaseInputStream();
                // Takes no arguments and returns nothing, so only the input release and the empty
                // normal reply surround the call.
                rBlueJImpl.hideSplash();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 13: {
                File dir;
                boolean showWindow;
                SourceType sourceType;
                try {
                    // Three arguments are read in order: the directory as an object, then
                    // showWindow as a primitive boolean, then the SourceType as an object. The
                    // client must write them in the same order and with the same primitive or
                    // object encoding, or later reads fail.
                    final ObjectInput objectInput = remoteCall.getInputStream();
                    dir = (File)objectInput.readObject();
                    // readBoolean consumes the primitive written by the caller; using readObject
                    // here would misread the stream.
                    showWindow = objectInput.readBoolean();
                    sourceType = (SourceType)objectInput.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                // The new project comes back through writeObject, so a null result from newProject
                // is sent to the caller as null.
                final RProject project = rBlueJImpl.newProject(dir, showWindow, sourceType);
                try {
                    remoteCall.getResultStream(true).writeObject(project);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 14: {
                File dir;
                try {
                    // One File argument; openProject's result is marshalled the same way as in
                    // newProject.
                    dir = (File)remoteCall.getInputStream().readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                final RProject project = rBlueJImpl.openProject(dir);
                try {
                    remoteCall.getResultStream(true).writeObject(project);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 15: {
                RClassListener classListener;
                try {
                    // Mirrors case 0 but unregisters the listener. The object arriving here is
                    // whatever the caller serialized, and the implementation decides how it
                    // matches an earlier registration.
                    classListener = (RClassListener)remoteCall.getInputStream().readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                rBlueJImpl.removeClassListener(classListener);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 16: {
                RCompileListener compileListener;
                try {
                    // Unlike addCompileListener in case 1, removal takes only the listener and no
                    // directory, so only one object is read.
                    compileListener = (RCompileListener)remoteCall.getInputStream().readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                rBlueJImpl.removeCompileListener(compileListener);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 17: {
                RInvocationListener invocationListener;
                try {
                    // Reads one listener for removeInvocationListener, the counterpart of case 2.
                    invocationListener = (RInvocationListener)remoteCall.getInputStream().readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                rBlueJImpl.removeInvocationListener(invocationListener);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 18: {
                String property;
                String value;
                try {
                    // Reads the property name, then the new value, in the parameter order of
                    // setExtensionPropertyString.
                    final ObjectInput objectInput = remoteCall.getInputStream();
                    property = (String)objectInput.readObject();
                    value = (String)objectInput.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    remoteCall.releaseInputStream();
                }
                rBlueJImpl.setExtensionPropertyString(property, value);
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 19: {
                remoteCall.releaseInputStream();
                // showPreferences runs after the input is released, so a slow call here holds only
                // the reply stream open.
                rBlueJImpl.showPreferences();
                try {
                    remoteCall.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            default: {
                // Reached when a non-negative opnum of 20 or more arrives with a matching
                // interface hash. The hash path can only produce 0 to 19, so it never lands here.
                throw new UnmarshalException("invalid method number");
            }
        }
    }
    
    @Override
    public Operation[] getOperations() {
        // Returns a copy of the array so callers cannot reorder or replace entries in the shared
        // static table that dispatch relies on. The copy is shallow, so the Operation objects
        // themselves are shared.
        return operations.clone();
    }
    
    /**
     * Checked only when the caller identifies the operation by number. Any change to the operation
     * list needs a matching change to this value and to the callers that send it.
     */
    private static final long interfaceHash = 3344933901135396570L;
}
