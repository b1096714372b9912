// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * A project open in the host: a folder, whose sub-folders are its packages and whose .java files
 * are its classes. Its classes are compiled beside their sources with the JDK's compiler.
 */
public class BProject
{
    final BlueJ blueJ;
    final File dir;
    private final Map<File, BClass> classes = new TreeMap<>();
    private boolean open = true;
    private boolean closing;
    private boolean execControlVisible;
    private BObject vmObject;

    BProject(BlueJ blueJ, File dir)
    {
        this.blueJ = blueJ;
        this.dir = dir;
    }

    void checkOpen() throws ProjectNotOpenException
    {
        if (!open) {
            throw new ProjectNotOpenException("project " + dir.getName() + " is closed");
        }
    }

    public File getDir() throws ProjectNotOpenException
    {
        checkOpen();
        return dir;
    }

    public String getName() throws ProjectNotOpenException
    {
        checkOpen();
        return dir.getName();
    }

    File packageDir(String name)
    {
        return name.isEmpty() ? dir : new File(dir, name.replace('.', File.separatorChar));
    }

    /**
     * Returns null when there is no package of that name; "" is the unnamed package, the project's folder.
     */
    public BPackage getPackage(String name) throws ProjectNotOpenException
    {
        checkOpen();
        return packageDir(name).isDirectory() ? new BPackage(this, name) : null;
    }

    public BPackage[] getPackages() throws ProjectNotOpenException
    {
        checkOpen();
        return walk(Files::isDirectory).stream().map(d -> new BPackage(this, packageName(d))).toArray(BPackage[]::new);
    }

    /**
     * The folder and files under the project's folder that pass the filter.
     */
    private List<Path> walk(Predicate<Path> filter)
    {
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            return paths.filter(filter).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isSource(Path file)
    {
        return file.toString().endsWith(".java");
    }

    /**
     * The name of the package whose folder this is.
     */
    private String packageName(Path folder)
    {
        return dir.toPath().relativize(folder).toString().replace(File.separatorChar, '.');
    }

    public BPackage newPackage(String name) throws PackageAlreadyExistsException, ProjectNotOpenException
    {
        checkOpen();
        if (packageDir(name).exists()) {
            throw new PackageAlreadyExistsException("package " + name + " exists");
        }
        packageDir(name).mkdirs();
        return new BPackage(this, name);
    }

    synchronized BClass getBClass(BPackage bPackage, String name)
    {
        return classes.computeIfAbsent(new File(bPackage.getDir(), name + ".java"), f -> new BClass(bPackage, name));
    }

    synchronized void removed(BClass bClass)
    {
        classes.values().remove(bClass);
    }

    /**
     * Writes the open editors' text to their files.
     */
    public void save() throws ProjectNotOpenException
    {
        checkOpen();
        saveEditors();
    }

    private synchronized void saveEditors()
    {
        for (BClass bClass : classes.values()) {
            bClass.saveEditor();
        }
    }

    /**
     * Marks the project as closing: its close then leaves the editors unsaved.
     */
    public void setClosing(boolean closing) throws ProjectNotOpenException
    {
        checkOpen();
        this.closing = closing;
    }

    public void close()
    {
        if (open) {
            if (!closing) {
                saveEditors();
            }
            open = false;
            blueJ.closed(this);
            blueJ.show("project closed " + dir.getName());
        }
    }

    public void restartVM() throws ProjectNotOpenException
    {
        checkOpen();
        vmObject = null;
        blueJ.show("VM restarted " + dir.getName());
    }

    /**
     * The remote side is ready in the project's VM: returns the object that stands for it there.
     */
    public BObject vmReady() throws ProjectNotOpenException
    {
        checkOpen();
        if (vmObject == null) {
            vmObject = new BObject(this);
        }
        return vmObject;
    }

    public void toggleExecControls()
    {
        execControlVisible = !execControlVisible;
        blueJ.show("exec controls " + (execControlVisible ? "shown" : "hidden"));
    }

    public boolean isExecControlVisible() throws ProjectNotOpenException
    {
        checkOpen();
        return execControlVisible;
    }

    public void openBrowser(String url) throws ProjectNotOpenException
    {
        checkOpen();
        blueJ.show("browser " + url);
    }

    public void openReadmeEditor() throws ProjectNotOpenException
    {
        checkOpen();
        blueJ.show("editor " + new File(dir, "README.TXT"));
    }

    /**
     * Scans the project's sources for their imports, on the host's event thread.
     */
    public void startImportsScan() throws ProjectNotOpenException
    {
        checkOpen();
        blueJ.eventQueue.execute(() -> {
            try {
                long imports = walk(BProject::isSource).stream().flatMap(f -> {
                    try {
                        return Files.readAllLines(f).stream();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }).filter(line -> line.trim().startsWith("import ")).count();
                blueJ.show("imports scanned " + dir.getName() + ": " + imports);
            } catch (UncheckedIOException e) {
                e.printStackTrace();
            }
        });
    }

    ClassLoader classLoader() throws ProjectNotOpenException
    {
        checkOpen();
        try {
            return new URLClassLoader(new java.net.URL[] { dir.toURI().toURL() }, BlueJ.class.getClassLoader());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The user's Compile: compiles every class of the project.
     */
    public void compileAll() throws CompilationNotStartedException, ProjectNotOpenException
    {
        checkOpen();
        List<BClass> all = new ArrayList<>();
        for (Path file : walk(BProject::isSource)) {
            String name = file.getFileName().toString();
            all.add(getBClass(new BPackage(this, packageName(file.getParent())), name.substring(0, name.length() - 5)));
        }
        compile(all, true, false);
    }

    /**
     * Saves the classes' editors and compiles them, now or on the host's event thread, telling the
     * compile listeners and then the class listeners.
     */
    void compile(List<BClass> toCompile, boolean waitCompileEnd, boolean forceQuiet) throws CompilationNotStartedException
    {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        if (compiler == null) {
            throw new CompilationNotStartedException("no Java compiler in this runtime");
        }
        File[] files = toCompile.stream().map(BClass::javaFile).toArray(File[]::new);
        Runnable task = () -> {
            List<String> args = new ArrayList<>(List.of("-d", dir.getPath(), "-sourcepath", dir.getPath()));
            for (BClass bClass : toCompile) {
                bClass.saveEditor();
                args.add(bClass.javaFile().getPath());
            }
            fireCompile(CompileListener.COMPILE_STARTED, files);
            ByteArrayOutputStream errors = new ByteArrayOutputStream();
            boolean succeeded = compiler.run(null, null, errors, args.toArray(new String[0])) == 0;
            if (!succeeded && !forceQuiet) {
                blueJ.show("compile errors\n" + errors);
            }
            fireCompile(succeeded ? CompileListener.COMPILE_SUCCEEDED : CompileListener.COMPILE_FAILED, files);
            for (BClass bClass : toCompile) {
                blueJ.classListeners.forEach(l -> l.classStateChanged(bClass));
            }
        };
        if (waitCompileEnd) {
            task.run();
        } else {
            blueJ.eventQueue.execute(task);
        }
    }

    private void fireCompile(int eventType, File[] files)
    {
        blueJ.compileListeners.forEach(l -> l.compileEvent(eventType, files));
    }

    /**
     * The user's invocation of a static method without parameters of a compiled class.
     */
    public void invoke(String className, String methodName) throws Exception
    {
        Method method = classLoader().loadClass(className).getMethod(methodName);
        String result = String.valueOf(method.invoke(null));
        blueJ.show("invocation " + className + "." + methodName + "() returned " + result);
        blueJ.invocationListeners.forEach(l -> l.invocationFinished(className, methodName, result));
    }
}
