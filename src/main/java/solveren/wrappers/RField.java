package solveren.wrappers;

import java.rmi.Remote;

/**
 * A field of a class of a project open in the IDE host. A handle: it has no operations of its own.
 */
public interface RField
    extends Remote
{
}
