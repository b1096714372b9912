// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Thrown by the host when a package of that name exists.
 */
public class PackageAlreadyExistsException
    extends Exception
{
    public PackageAlreadyExistsException(String message)
    {
        super(message);
    }
}
