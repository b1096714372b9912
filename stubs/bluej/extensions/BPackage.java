// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.io.File;

/**
 * A package of a project: a sub-folder of the project's folder, or the folder itself for "".
 */
public class BPackage
{
    final BProject project;
    final String name;

    BPackage(BProject project, String name)
    {
        this.project = project;
        this.name = name;
    }

    File getDir()
    {
        return project.packageDir(name);
    }
}
