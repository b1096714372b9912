// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Hears of each class that changes in the host: compiled or removed.
 */
public interface ClassListener
{
    public void classStateChanged(BClass bClass);
}
