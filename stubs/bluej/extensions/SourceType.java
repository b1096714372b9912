// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * The language a class's source is written in.
 */
public enum SourceType
{
    Java, Stride
}
