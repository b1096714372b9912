// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.io.File;

/**
 * Hears of each compile that the host starts and ends.
 */
public interface CompileListener
{
    public static final int COMPILE_STARTED = 1;
    public static final int COMPILE_SUCCEEDED = 2;
    public static final int COMPILE_FAILED = 3;

    public void compileEvent(int eventType, File[] files);
}
