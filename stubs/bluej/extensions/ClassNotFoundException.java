// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Thrown by the host when the class is not compiled, not loadable or removed.
 */
public class ClassNotFoundException
    extends Exception
{
    public ClassNotFoundException(String message)
    {
        super(message);
    }
}
