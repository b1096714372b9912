// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

/**
 * Hears of each invocation that the host finishes.
 */
public interface InvocationListener
{
    public void invocationFinished(String className, String methodName, String result);
}
