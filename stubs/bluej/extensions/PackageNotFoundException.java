// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Thrown by the host when the package's folder is gone.
 */
public class PackageNotFoundException
    extends Exception
{
    public PackageNotFoundException(String message)
    {
        super(message);
    }
}
