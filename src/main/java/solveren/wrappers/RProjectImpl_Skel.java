/*
 * Routes incoming remote calls for a project object to a local RProjectImpl, acting as the
 * server-side skeleton in Java RMI's stub/skeleton protocol. dispatch first settles which of
 * twenty operations is wanted, either from a per-method hash or from an index checked against one
 * interface-wide hash. It then reads that operation's arguments from the call's input stream,
 * invokes the matching method on the server object, and writes any result to the result stream.
 * getOperations exposes the operation signatures, whose array positions are the indices dispatch
 * uses.
 */
package solveren.wrappers;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import solveren.wrappers.event.RProjectListener;

/**
 * Holds no instance fields, and neither static field is written after class initialisation in this
 * class, so dispatch carries nothing from one call to the next.
 */
public final class RProjectImpl_Skel implements Skeleton {

  /**
   * Signatures appear in the same order as the case numbers in dispatch: index 0 is addListener
   * and index 19 is toggleExecControls. Adding or reordering an entry shifts every index after it,
   * and the switch and any caller that sends indices must shift to match.
   */
  private static final Operation[] operations = {
      new Operation("void addListener(solveren.wrappers.event.RProjectListener)"),
      new Operation("void close()"),
      new Operation("java.io.File getDir()"),
      new Operation("java.lang.String getName()"),
      new Operation("solveren.wrappers.RPackage getPackage(java.lang.String)"),
      new Operation("solveren.wrappers.RPackage getPackages()[]"),
      new Operation("solveren.wrappers.RObject getRemoteObject()"),
      new Operation("void greenfootReady()"),
      new Operation("boolean isExecControlVisible()"),
      new Operation("boolean isVMRestarted()"),
      new Operation("solveren.wrappers.RPackage newPackage(java.lang.String)"),
      new Operation("void openBrowser(java.lang.String)"),
      new Operation("void openReadmeEditor()"),
      new Operation("void removeListener(solveren.wrappers.event.RProjectListener)"),
      new Operation("void restartVM()"),
      new Operation("void save()"),
      new Operation("void setClosing(boolean)"),
      new Operation("void setVmRestarted(boolean)"),
      new Operation("void startImportsScan()"),
      new Operation("void toggleExecControls()")
  };

  /**
   * Compared against the hash a caller sends with a non-negative method index. A mismatch means
   * caller and server disagree on the interface, so the same index could name different methods on
   * each side.
   */
  private static final long interfaceHash = 6091317674159109752L;

  /**
   * Exceptions thrown by the server methods are not caught here and leave dispatch unchanged. Only
   * stream failures are wrapped: as UnmarshalException while reading arguments and as
   * MarshalException while writing the reply.
   */
  public void dispatch(Remote remote, RemoteCall call, int methodnum, long hash)
  throws Exception {
    // A negative index means the caller names the method by its own hash instead of by position.
    // Each hash below maps to exactly one index; for example, methodnum -1 with hash
    // 5374188764684157281L becomes 0 and runs addListener.
    if (methodnum < 0) {
      if (hash == 5374188764684157281L) {
        methodnum = 0;
      }
      else if (hash == -4742752445160157748L) {
        methodnum = 1;
      }
      else if (hash == 3854425281461096930L) {
        methodnum = 2;
      }
      else if (hash == 6317137956467216454L) {
        methodnum = 3;
      }
      else if (hash == 5044759313929221165L) {
        methodnum = 4;
      }
      else if (hash == -8833749636834360727L) {
        methodnum = 5;
      }
      else if (hash == -4990861458524410224L) {
        methodnum = 6;
      }
      else if (hash == -2386491459144747112L) {
        methodnum = 7;
      }
      else if (hash == -6160172841329040799L) {
        methodnum = 8;
      }
      else if (hash == 7314312067392413136L) {
        methodnum = 9;
      }
      else if (hash == -2894652375271169085L) {
        methodnum = 10;
      }
      else if (hash == 9647870297646422L) {
        methodnum = 11;
      }
      else if (hash == -7889742777178767175L) {
        methodnum = 12;
      }
      else if (hash == -3050383017592090966L) {
        methodnum = 13;
      }
      else if (hash == 5327712977822315333L) {
        methodnum = 14;
      }
      else if (hash == -4949911113651036540L) {
        methodnum = 15;
      }
      else if (hash == -7745908656584106132L) {
        methodnum = 16;
      }
      else if (hash == 3653684184896612670L) {
        methodnum = 17;
      }
      else if (hash == -8822870010271227430L) {
        methodnum = 18;
      }
      else if (hash == -3464407267749232644L) {
        methodnum = 19;
      }
      else {
        // An unknown hash is rejected before any argument is read or any server method runs.
        throw new UnmarshalException("invalid method hash");
      }
    }
    else {
      // On the index path the hash argument carries the interface hash. For example, methodnum 3
      // with a matching hash goes straight to getName, while any other hash aborts the call before
      // the switch.
      if (hash != interfaceHash)
        throw new SkeletonMismatchException("interface hash mismatch");
    }

    // Throws ClassCastException if the object passed in is not an RProjectImpl, and this happens
    // before the input stream is touched.
    RProjectImpl server = (RProjectImpl) remote;
    // Every case keeps the same order: read arguments, release the input, invoke the server, then
    // reply. The input stream is always released before the server method runs.
    switch (methodnum) {
    case 0:
      {
        RProjectListener $param_RProjectListener_1;
        try {
          ObjectInput in = call.getInputStream();
          // A deserialised object of the wrong type raises ClassCastException, which is neither of
          // the two caught types and so leaves dispatch unwrapped. The finally block still
          // releases the stream.
          $param_RProjectListener_1 = (RProjectListener) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          // Runs whether reading succeeded or failed, so the input stream is given back on both
          // the normal and the error path.
          call.releaseInputStream();
        }
        server.addListener($param_RProjectListener_1);
        try {
          // Passing true asks for a normal, non-exception reply. For a void method nothing further
          // is written, and obtaining the stream is enough to mark the call as returned.
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 1:
      {
        // With no arguments to read, the input is released straight away, before the server work
        // begins.
        call.releaseInputStream();
        server.close();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 2:
      {
        call.releaseInputStream();
        File $result = server.getDir();
        try {
          ObjectOutput out = call.getResultStream(true);
          // The File is serialised as an object, so a null from getDir reaches the caller as null.
          out.writeObject($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 3:
      {
        call.releaseInputStream();
        String $result = server.getName();
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeObject($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 4:
      {
        String $param_String_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_String_1 = (String) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        // Whatever getPackage returns for the name, including null, is written back unchanged as
        // the result object.
        RPackage $result = server.getPackage($param_String_1);
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeObject($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 5:
      {
        call.releaseInputStream();
        // The whole array goes out as one serialised object. A null array, or null elements inside
        // it, are sent as they are.
        RPackage[] $result = server.getPackages();
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeObject($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 6:
      {
        call.releaseInputStream();
        RObject $result = server.getRemoteObject();
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeObject($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 7:
      {
        call.releaseInputStream();
        server.greenfootReady();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 8:
      {
        call.releaseInputStream();
        boolean $result = server.isExecControlVisible();
        try {
          ObjectOutput out = call.getResultStream(true);
          // Primitive booleans are written with writeBoolean rather than boxed through
          // writeObject, so the caller has to read them back with readBoolean.
          out.writeBoolean($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 9:
      {
        call.releaseInputStream();
        boolean $result = server.isVMRestarted();
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeBoolean($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 10:
      {
        String $param_String_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_String_1 = (String) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        RPackage $result = server.newPackage($param_String_1);
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeObject($result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 11:
      {
        String $param_String_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_String_1 = (String) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        server.openBrowser($param_String_1);
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 12:
      {
        call.releaseInputStream();
        server.openReadmeEditor();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 13:
      {
        RProjectListener $param_RProjectListener_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_RProjectListener_1 = (RProjectListener) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        server.removeListener($param_RProjectListener_1);
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 14:
      {
        call.releaseInputStream();
        server.restartVM();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 15:
      {
        call.releaseInputStream();
        server.save();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 16:
      {
        boolean $param_boolean_1;
        try {
          ObjectInput in = call.getInputStream();
          // Read as a primitive, which can only raise IOException, so this case needs no
          // ClassNotFoundException handler, unlike the cases that read objects.
          $param_boolean_1 = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        server.setClosing($param_boolean_1);
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 17:
      {
        boolean $param_boolean_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_boolean_1 = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        server.setVmRestarted($param_boolean_1);
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 18:
      {
        call.releaseInputStream();
        server.startImportsScan();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    case 19:
      {
        call.releaseInputStream();
        server.toggleExecControls();
        try {
          call.getResultStream(true);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
      }
      break;
    // Reached only on the index path, because the hash path always yields 0 to 19. An index of 20
    // or more sent with a matching interface hash ends here, after the server cast but before any
    // stream is read.
    default:
      throw new UnmarshalException("invalid method number");
    }
  }

  public Operation[] getOperations() {
      // Returns a copy so callers cannot reorder or replace entries in the shared table that
      // dispatch's indices depend on. The copy is shallow, so the Operation objects themselves are
      // shared.
      return operations.clone();
  }

}
