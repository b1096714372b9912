/*
 * Stands in for RBlueJ on the client side: every interface method turns a local call into a remote
 * call on the host through the ref inherited from RemoteStub. The static initializer picks one of
 * two paths for the whole class. If RemoteRef has invoke(Remote, Method, Object[], long), each
 * call passes a cached reflective Method, its arguments in an array and a per-method long.
 * Otherwise each call opens a RemoteCall with newCall, writes the arguments to its stream,
 * invokes, reads any result and calls done. Each method then lets runtime and remote exceptions
 * through unchanged and wraps any other checked exception in UnexpectedException.
 */
package solveren.wrappers;

import bluej.extensions.SourceType;

import java.io.File;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Properties;

import solveren.wrappers.event.RClassListener;
import solveren.wrappers.event.RCompileListener;
import solveren.wrappers.event.RInvocationListener;

// Stub class in the form rmic writes, with the operations and hashes of RBlueJImpl_Skel.

public final class RBlueJImpl_Stub
    extends RemoteStub
    implements RBlueJ, Remote
{
    /**
     * The old path names an operation by its index here: addClassListener passes 0 and
     * showPreferences 19, so reordering entries without changing those indexes would send calls to
     * the wrong operation.
     */
    private static final Operation[] operations = {
	new Operation("void addClassListener(solveren.wrappers.event.RClassListener)"),
	new Operation("void addCompileListener(solveren.wrappers.event.RCompileListener, java.io.File)"),
	new Operation("void addInvocationListener(solveren.wrappers.event.RInvocationListener)"),
	new Operation("void exit()"),
	new Operation("long getBlueJProcessId()"),
	new Operation("java.lang.String getBlueJPropertyString(java.lang.String, java.lang.String)"),
	new Operation("solveren.wrappers.RPrintStream getDebugPrinter()"),
	new Operation("java.lang.String getExtensionPropertyString(java.lang.String, java.lang.String)"),
	new Operation("java.util.Properties getInitialCommandLineProperties()"),
	new Operation("solveren.wrappers.RProject getOpenProjects()[]"),
	new Operation("java.io.File getSystemLibDir()"),
	new Operation("java.io.File getUserPrefDir()"),
	new Operation("void hideSplash()"),
	new Operation("solveren.wrappers.RProject newProject(java.io.File, boolean, bluej.extensions.SourceType)"),
	new Operation("solveren.wrappers.RProject openProject(java.io.File)"),
	new Operation("void removeClassListener(solveren.wrappers.event.RClassListener)"),
	new Operation("void removeCompileListener(solveren.wrappers.event.RCompileListener)"),
	new Operation("void removeInvocationListener(solveren.wrappers.event.RInvocationListener)"),
	new Operation("void setExtensionPropertyString(java.lang.String, java.lang.String)"),
	new Operation("void showPreferences()")
    };
    
    /**
     * One value sent with every old-path call next to the operation index, unlike the new path,
     * where each method sends its own long.
     */
    private static final long interfaceHash = 3344933901135396570L;
    
    /**
     * Set once by the static initializer and read by each method to pick its path; when false,
     * some or all of the Method fields below stay null and are never used.
     */
    private static boolean useNewInvoke;
    /**
     * Filled only on the new path; each is looked up on RBlueJ, not on the stub, with exact
     * parameter types, and its number suffix equals the method's index in operations.
     */
    private static java.lang.reflect.Method $method_addClassListener_0;
    private static java.lang.reflect.Method $method_addCompileListener_1;
    private static java.lang.reflect.Method $method_addInvocationListener_2;
    private static java.lang.reflect.Method $method_exit_3;
    private static java.lang.reflect.Method $method_getBlueJProcessId_4;
    private static java.lang.reflect.Method $method_getBlueJPropertyString_5;
    private static java.lang.reflect.Method $method_getDebugPrinter_6;
    private static java.lang.reflect.Method $method_getExtensionPropertyString_7;
    private static java.lang.reflect.Method $method_getInitialCommandLineProperties_8;
    private static java.lang.reflect.Method $method_getOpenProjects_9;
    private static java.lang.reflect.Method $method_getSystemLibDir_10;
    private static java.lang.reflect.Method $method_getUserPrefDir_11;
    private static java.lang.reflect.Method $method_hideSplash_12;
    private static java.lang.reflect.Method $method_newProject_13;
    private static java.lang.reflect.Method $method_openProject_14;
    private static java.lang.reflect.Method $method_removeClassListener_15;
    private static java.lang.reflect.Method $method_removeCompileListener_16;
    private static java.lang.reflect.Method $method_removeInvocationListener_17;
    private static java.lang.reflect.Method $method_setExtensionPropertyString_18;
    private static java.lang.reflect.Method $method_showPreferences_19;
    
    static {
	try {
	    // getMethod throws NoSuchMethodException when RemoteRef has no four-argument invoke, which
	    // jumps to the catch while useNewInvoke is still false.
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new java.lang.Class[] {
		java.rmi.Remote.class,
		java.lang.reflect.Method.class,
		java.lang.Object[].class,
		long.class
	    });
	    // Set before the RBlueJ lookups, so if any of them also fails the catch puts it back to
	    // false and the old path, which needs none of these fields, is used.
	    useNewInvoke = true;
	    $method_addClassListener_0 = solveren.wrappers.RBlueJ.class.getMethod("addClassListener", new java.lang.Class[] {
		solveren.wrappers.event.RClassListener.class
	    });
	    $method_addCompileListener_1 = solveren.wrappers.RBlueJ.class.getMethod("addCompileListener", new java.lang.Class[] {
		solveren.wrappers.event.RCompileListener.class,
		java.io.File.class
	    });
	    $method_addInvocationListener_2 = solveren.wrappers.RBlueJ.class.getMethod("addInvocationListener", new java.lang.Class[] {
		solveren.wrappers.event.RInvocationListener.class
	    });
	    $method_exit_3 = solveren.wrappers.RBlueJ.class.getMethod("exit", new java.lang.Class[] {});
	    $method_getBlueJProcessId_4 = solveren.wrappers.RBlueJ.class.getMethod("getBlueJProcessId", new java.lang.Class[] {});
	    $method_getBlueJPropertyString_5 = solveren.wrappers.RBlueJ.class.getMethod("getBlueJPropertyString", new java.lang.Class[] {
		java.lang.String.class,
		java.lang.String.class
	    });
	    $method_getDebugPrinter_6 = solveren.wrappers.RBlueJ.class.getMethod("getDebugPrinter", new java.lang.Class[] {});
	    $method_getExtensionPropertyString_7 = solveren.wrappers.RBlueJ.class.getMethod("getExtensionPropertyString", new java.lang.Class[] {
		java.lang.String.class,
		java.lang.String.class
	    });
	    $method_getInitialCommandLineProperties_8 = solveren.wrappers.RBlueJ.class.getMethod("getInitialCommandLineProperties", new java.lang.Class[] {});
	    $method_getOpenProjects_9 = solveren.wrappers.RBlueJ.class.getMethod("getOpenProjects", new java.lang.Class[] {});
	    $method_getSystemLibDir_10 = solveren.wrappers.RBlueJ.class.getMethod("getSystemLibDir", new java.lang.Class[] {});
	    $method_getUserPrefDir_11 = solveren.wrappers.RBlueJ.class.getMethod("getUserPrefDir", new java.lang.Class[] {});
	    $method_hideSplash_12 = solveren.wrappers.RBlueJ.class.getMethod("hideSplash", new java.lang.Class[] {});
	    // The primitive boolean.class is needed to match the interface's boolean parameter;
	    // looking up Boolean.class would not find the method.
	    $method_newProject_13 = solveren.wrappers.RBlueJ.class.getMethod("newProject", new java.lang.Class[] {
		java.io.File.class,
		boolean.class,
		bluej.extensions.SourceType.class
	    });
	    $method_openProject_14 = solveren.wrappers.RBlueJ.class.getMethod("openProject", new java.lang.Class[] {
		java.io.File.class
	    });
	    $method_removeClassListener_15 = solveren.wrappers.RBlueJ.class.getMethod("removeClassListener", new java.lang.Class[] {
		solveren.wrappers.event.RClassListener.class
	    });
	    $method_removeCompileListener_16 = solveren.wrappers.RBlueJ.class.getMethod("removeCompileListener", new java.lang.Class[] {
		solveren.wrappers.event.RCompileListener.class
	    });
	    $method_removeInvocationListener_17 = solveren.wrappers.RBlueJ.class.getMethod("removeInvocationListener", new java.lang.Class[] {
		solveren.wrappers.event.RInvocationListener.class
	    });
	    $method_setExtensionPropertyString_18 = solveren.wrappers.RBlueJ.class.getMethod("setExtensionPropertyString", new java.lang.Class[] {
		java.lang.String.class,
		java.lang.String.class
	    });
	    $method_showPreferences_19 = solveren.wrappers.RBlueJ.class.getMethod("showPreferences", new java.lang.Class[] {});
	} catch (java.lang.NoSuchMethodException e) {
	    // Reached from the probe or from any failed lookup; either way every call will go through
	    // newCall and operations.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Builds a stub with no reference yet; each method calls through ref, so one must be in place
     * before any call.
     */
    public RBlueJImpl_Stub() {
	super();
    }
    
    /**
     * Each method below sends its call through this reference.
     */
    public RBlueJImpl_Stub(RemoteRef ref) {
	super(ref);
    }

	/**
	 * The listener is marshalled as the only argument; an exported remote object is sent as its
	 * stub, which is how the host can later call back into this JVM.
	 */
	public void addClassListener(RClassListener listener) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Nothing is read back for a void method; the long travels with the Method object
				// to name the method on the server side.
				ref.invoke(this, $method_addClassListener_0, new java.lang.Object[] { listener }, 6996237683521077993L);
			} else {
				// Index 0 selects the first entry of operations, the addClassListener signature.
				RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(listener);
				} catch (java.io.IOException e) {
					// MarshalException is itself a RemoteException, so it leaves through the
					// RemoteException catch below with its type kept.
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				// With no result to read, done follows invoke directly.
				ref.done(call);
			}
		} catch (RuntimeException e) {
			// Runtime exceptions, such as a ClassCastException from a result cast in the methods
			// below, pass through untouched.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			// The invoke calls declare Exception; any checked exception that is not remote is
			// wrapped so the method only has to declare RemoteException.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void addCompileListener(RCompileListener listener, File projectDir) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Arguments go into the array in parameter order, listener first, then projectDir.
				ref.invoke(this, $method_addCompileListener_1, new java.lang.Object[] { listener, projectDir }, -4793395632615736507L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(listener);
					// The server reads the values in the order they are written, so this order
					// must match the operation signature; the File is sent as a path and the host
					// resolves a relative one against its own working directory.
					out.writeObject(projectDir);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void addInvocationListener(RInvocationListener listener) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Same shape as addClassListener, with operation index 2.
				ref.invoke(this, $method_addInvocationListener_2, new java.lang.Object[] { listener }, -8525854841341602006L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(listener);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void exit() throws RemoteException {
		try {
			if (useNewInvoke) {
				// Methods without parameters pass null for the argument array rather than an empty
				// one.
				ref.invoke(this, $method_exit_3, null, -6307240473358936408L);
			} else {
				// With no arguments, no output stream is opened before invoke.
				RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public long getBlueJProcessId() throws RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getBlueJProcessId_4, null, 2067483614753512314L);
				// The new path hands the primitive return back boxed as a Long, which is unboxed
				// here.
				return ((Long) $result).longValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
				ref.invoke(call);
				long $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					// The old path reads the primitive directly with readLong, matching the long
					// return type, instead of readObject.
					$result = in.readLong();
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					// In a finally, so the call is released whether reading the result succeeds or
					// throws.
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public String getBlueJPropertyString(String property, String defaultValue) throws RemoteException {
		try {
			if (useNewInvoke) {
				// property and defaultValue are sent in that order; a null default is marshalled
				// as null.
				Object $result = ref.invoke(this, $method_getBlueJPropertyString_5, new java.lang.Object[] { property, defaultValue }, 8567183531610878025L);
				return ((String) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(property);
					out.writeObject(defaultValue);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				String $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					// readObject can also throw ClassNotFoundException when the result's class
					// cannot be loaded here; both failures become UnmarshalException.
					Object obj = in.readObject();
					$result = ((String) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public RPrintStream getDebugPrinter() throws RemoteException {
		try {
			if (useNewInvoke) {
				// The server side builds a new RPrintStreamImpl for each call, so each call yields
				// a separate printer object.
				Object $result = ref.invoke(this, $method_getDebugPrinter_6, null, 7779186926066759892L);
				return ((RPrintStream) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
				ref.invoke(call);
				RPrintStream $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((RPrintStream) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public String getExtensionPropertyString(String property, String defaultValue) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Same shape as getBlueJPropertyString, with operation index 7 and its own long.
				Object $result = ref.invoke(this, $method_getExtensionPropertyString_7, new java.lang.Object[] { property, defaultValue }, -5267265848398013374L);
				return ((String) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(property);
					out.writeObject(defaultValue);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				String $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((String) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Properties getInitialCommandLineProperties() throws RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getInitialCommandLineProperties_8, null, 8453762569344090525L);
				// Properties is not a remote type, so it arrives by value: changes made to the
				// returned object stay in this JVM.
				return ((Properties) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
				ref.invoke(call);
				Properties $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((Properties) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public RProject[] getOpenProjects() throws RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getOpenProjects_9, null, 3716688477308411102L);
				// The cast holds because the server builds its result as an RProject[], so the
				// array keeps that runtime type after unmarshalling.
				return ((RProject[]) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
				ref.invoke(call);
				RProject[] $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((RProject[]) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public File getSystemLibDir() throws RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSystemLibDir_10, null, 1233458103367963790L);
				return ((File) $result);
			} else {
				// Index 10; a File result arrives as a path value, meaningful for the host's file
				// system.
				RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
				ref.invoke(call);
				File $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((File) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public File getUserPrefDir() throws RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getUserPrefDir_11, null, -869156575359104466L);
				return ((File) $result);
			} else {
				// Index 11, otherwise the same as getSystemLibDir.
				RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
				ref.invoke(call);
				File $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((File) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void hideSplash() throws RemoteException {
		try {
			if (useNewInvoke) {
				// A void call without arguments: only the Method and its long are sent.
				ref.invoke(this, $method_hideSplash_12, null, 6265557091013244793L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public RProject newProject(File dir, boolean showWindow, SourceType sourceType) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The primitive flag is boxed to one of the two Boolean constants so it fits in
				// the Object array.
				Object $result = ref.invoke(this, $method_newProject_13, new java.lang.Object[] { dir, (showWindow ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), sourceType }, -4494528162575042798L);
				return ((RProject) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(dir);
					// The old path writes the flag as a raw boolean between the two objects, so
					// the server must read dir, then the boolean, then sourceType.
					out.writeBoolean(showWindow);
					out.writeObject(sourceType);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				RProject $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((RProject) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public RProject openProject(File dir) throws RemoteException {
		try {
			if (useNewInvoke) {
				// A project the host cannot open may come back as null, which the cast passes
				// through.
				Object $result = ref.invoke(this, $method_openProject_14, new java.lang.Object[] { dir }, 1860286848119210900L);
				return ((RProject) $result);
			} else {
				RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(dir);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				RProject $result;
				try {
					java.io.ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					$result = ((RProject) obj);
				} catch (java.io.IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void removeClassListener(RClassListener listener) throws RemoteException {
		try {
			if (useNewInvoke) {
				// To take effect, the listener must equal the one given to addClassListener, since
				// the server finds its adapter by a map lookup on that value.
				ref.invoke(this, $method_removeClassListener_15, new java.lang.Object[] { listener }, 6899575199605379662L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(listener);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void removeCompileListener(RCompileListener listener) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Same rule as removeClassListener, for the compile listener map; projectDir is
				// not needed to remove.
				ref.invoke(this, $method_removeCompileListener_16, new java.lang.Object[] { listener }, 7650293823537727705L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(listener);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void removeInvocationListener(RInvocationListener listener) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Same rule as the other removals, for invocation listeners.
				ref.invoke(this, $method_removeInvocationListener_17, new java.lang.Object[] { listener }, 4891361144969793899L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(listener);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void setExtensionPropertyString(String property, String value) throws RemoteException {
		try {
			if (useNewInvoke) {
				// property and value are sent in parameter order, as in the getters.
				ref.invoke(this, $method_setExtensionPropertyString_18, new java.lang.Object[] { property, value }, 5984021261432473515L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(property);
					out.writeObject(value);
				} catch (java.io.IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void showPreferences() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_showPreferences_19, null, 5919011772939629319L);
			} else {
				// Index 19, the last entry of operations.
				RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Stub instances are serialized when handed between JVMs, so both sides need the same value
	 * for the stream to be read.
	 */
	private static final long serialVersionUID = 2;
}
