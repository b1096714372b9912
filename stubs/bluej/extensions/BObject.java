// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * An object in a project's VM.
 */
public class BObject
{
    final BProject project;

    BObject(BProject project)
    {
        this.project = project;
    }
}
