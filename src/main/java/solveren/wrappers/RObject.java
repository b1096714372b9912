package solveren.wrappers;

import java.rmi.Remote;

/**
 * An object in a project's VM. A handle: it has no operations of its own.
 */
public interface RObject
    extends Remote
{
}
