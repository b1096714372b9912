// Stand-in for the IDE host's start (not the host itself): see README.md.
package bluej.extensions;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Does the host's part: creates the host, loads the extension class named first on the command
 * line, calls its startup, and keeps running. The other arguments, name=value, are the host's
 * command line properties. Standard input takes the user's actions, one a line:
 * "compile PROJECT_DIR" compiles a project's classes, "invoke PROJECT_DIR CLASS METHOD" calls a
 * static method without parameters of a compiled class.
 */
public class Launcher
{
    public static void main(String[] args) throws Exception
    {
        Properties commandLine = new Properties();
        for (int i = 1; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            commandLine.setProperty(args[i].substring(0, equals), args[i].substring(equals + 1));
        }
        BlueJ blueJ = new BlueJ(commandLine);
        Extension extension = (Extension) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        extension.startup(blueJ);
        blueJ.show("started " + args[0]);
        BufferedReader user = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = user.readLine()) != null; ) {
            String[] action = line.trim().split("\\s+");
            try {
                BProject project = blueJ.openProject(new File(action[1]));
                if (action[0].equals("compile")) {
                    project.compileAll();
                } else if (action[0].equals("invoke")) {
                    project.invoke(action[2], action[3]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
