// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host as its extension sees it. Its settings are the file host.defs in the system library
 * folder (host.libdir), overridden by the command line; the extensions' settings are kept in
 * extensions.properties in the user's folder (host.userdir). Its windows are lines on standard
 * output, its debug output is standard error.
 */
public class BlueJ
{
    private final Properties commandLineProperties;
    private final Properties properties;
    private final File systemLibDir;
    private final File userPrefDir;
    private final Properties extensionProperties = new Properties();
    private final Map<File, BProject> openProjects = new TreeMap<>();
    final List<ClassListener> classListeners = new CopyOnWriteArrayList<>();
    final List<CompileListener> compileListeners = new CopyOnWriteArrayList<>();
    final List<InvocationListener> invocationListeners = new CopyOnWriteArrayList<>();
    /** The host's event thread: background compiles and the exit run here. */
    final ExecutorService eventQueue = Executors.newSingleThreadExecutor();

    public BlueJ(Properties commandLineProperties)
    {
        this.commandLineProperties = commandLineProperties;
        systemLibDir = absolute(new File(commandLineProperties.getProperty("host.libdir", "lib")));
        userPrefDir = absolute(new File(commandLineProperties.getProperty("host.userdir",
            new File(System.getProperty("user.home"), ".ide-host").getPath())));
        properties = new Properties();
        load(properties, new File(systemLibDir, "host.defs"));
        properties.putAll(commandLineProperties);
        load(extensionProperties, new File(userPrefDir, "extensions.properties"));
    }

    static File absolute(File file)
    {
        return file.toPath().toAbsolutePath().normalize().toFile();
    }

    private static void load(Properties into, File file)
    {
        if (file.isFile()) {
            try (Reader reader = new FileReader(file)) {
                into.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    void show(String window)
    {
        System.out.println("host: " + window);
    }

    /**
     * Returns the project in that folder, opening it if it isn't open; null when there is no such folder.
     */
    public synchronized BProject openProject(File dir)
    {
        File projectDir = absolute(dir);
        if (!projectDir.isDirectory()) {
            return null;
        }
        return openProjects.computeIfAbsent(projectDir, d -> new BProject(this, d));
    }

    /**
     * Makes the folder a new project with a README and opens it; null when the folder exists.
     */
    public BProject newProject(File dir, boolean showWindow, SourceType sourceType)
    {
        if (dir.exists() || !dir.mkdirs()) {
            return null;
        }
        try {
            Files.writeString(new File(dir, "README.TXT").toPath(), "Project: " + dir.getName() + "\n");
            Files.writeString(new File(dir, "project.properties").toPath(), "sourceType=" + sourceType + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (showWindow) {
            show("project window " + dir.getName());
        }
        return openProject(dir);
    }

    public synchronized BProject[] getOpenProjects()
    {
        return openProjects.values().toArray(new BProject[0]);
    }

    synchronized void closed(BProject project)
    {
        openProjects.values().remove(project);
    }

    public String getBlueJPropertyString(String property, String defaultValue)
    {
        return properties.getProperty(property, defaultValue);
    }

    public Properties getInitialCommandLineProperties()
    {
        return (Properties) commandLineProperties.clone();
    }

    public File getSystemLibDir()
    {
        return systemLibDir;
    }

    public File getUserPrefDir()
    {
        return userPrefDir;
    }

    public synchronized String getExtensionPropertyString(String property, String defaultValue)
    {
        return extensionProperties.getProperty(property, defaultValue);
    }

    public synchronized void setExtensionPropertyString(String property, String value)
    {
        extensionProperties.setProperty(property, value);
        userPrefDir.mkdirs();
        try (Writer writer = new FileWriter(new File(userPrefDir, "extensions.properties"))) {
            extensionProperties.store(writer, "extension settings");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PrintStream getDebugPrinter()
    {
        return System.err;
    }

    public void hideSplash()
    {
        show("splash hidden");
    }

    public void showPreferences()
    {
        show("preferences");
    }

    /**
     * Closes the open projects and ends the host on its event thread, once the caller's answer has left.
     */
    public void exit()
    {
        eventQueue.execute(() -> {
            for (BProject project : getOpenProjects()) {
                project.close();
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            System.exit(0);
        });
    }

    public void addClassListener(ClassListener listener)
    {
        classListeners.add(listener);
    }

    public void removeClassListener(ClassListener listener)
    {
        classListeners.remove(listener);
    }

    public void addCompileListener(CompileListener listener)
    {
        compileListeners.add(listener);
    }

    public void removeCompileListener(CompileListener listener)
    {
        compileListeners.remove(listener);
    }

    public void addInvocationListener(InvocationListener listener)
    {
        invocationListeners.add(listener);
    }

    public void removeInvocationListener(InvocationListener listener)
    {
        invocationListeners.remove(listener);
    }
}
