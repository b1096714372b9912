// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Thrown by the host when the project is closed.
 */
public class ProjectNotOpenException
    extends Exception
{
    public ProjectNotOpenException(String message)
    {
        super(message);
    }
}
