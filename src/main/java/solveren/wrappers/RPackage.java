package solveren.wrappers;

import java.rmi.Remote;

/**
 * A package of a project open in the IDE host. A handle: it has no operations of its own.
 */
public interface RPackage
    extends Remote
{
}
