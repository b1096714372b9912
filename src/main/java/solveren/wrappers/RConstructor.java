package solveren.wrappers;

import java.rmi.Remote;

/**
 * A constructor of a class of a project open in the IDE host. A handle: it has no operations of its own.
 */
public interface RConstructor
    extends Remote
{
}
