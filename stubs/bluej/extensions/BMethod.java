// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.io.Serializable;

/**
 * A method of a compiled class of a project; it travels by value.
 */
public class BMethod
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;

    BMethod(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
