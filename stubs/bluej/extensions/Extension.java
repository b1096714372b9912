// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * An extension of the host: the host creates it and calls startup once.
 */
public abstract class Extension
{
    public abstract void startup(BlueJ blueJ);
}
