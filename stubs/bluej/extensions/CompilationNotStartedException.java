// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Thrown by the host when the host could not start a compile.
 */
public class CompilationNotStartedException
    extends Exception
{
    public CompilationNotStartedException(String message)
    {
        super(message);
    }
}
