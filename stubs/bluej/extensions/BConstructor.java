// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.lang.reflect.Constructor;

/**
 * A constructor of a compiled class of a project.
 */
public class BConstructor
{
    final Constructor<?> constructor;

    BConstructor(Constructor<?> constructor)
    {
        this.constructor = constructor;
    }
}
