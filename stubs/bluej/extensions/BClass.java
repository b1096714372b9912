// Stand-in for the IDE host's extension API (not the host itself): see README.md.
package bluej.extensions;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A class of a project: its .java file, the .class file that a compile writes beside it, and its
 * editor. The editor holds the source's text once it is touched, until it is saved.
 */
public class BClass
{
    private final BPackage bPackage;
    private final String name;
    private String text;
    private boolean readOnly;
    private boolean fresh = true;
    private boolean removed;

    BClass(BPackage bPackage, String name)
    {
        this.bPackage = bPackage;
        this.name = name;
    }

    public String getName()
    {
        return bPackage.name.isEmpty() ? name : bPackage.name + "." + name;
    }

    File javaFile()
    {
        return new File(bPackage.getDir(), name + ".java");
    }

    private File sibling(String extension)
    {
        return new File(bPackage.getDir(), name + extension);
    }

    private void check() throws PackageNotFoundException, ProjectNotOpenException
    {
        bPackage.project.checkOpen();
        if (!bPackage.getDir().isDirectory()) {
            throw new PackageNotFoundException("package " + bPackage.name + " is gone");
        }
    }

    private void checkPresent() throws ClassNotFoundException
    {
        if (removed) {
            throw new ClassNotFoundException("class " + getName() + " was removed");
        }
    }

    public File getJavaFile() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        return javaFile();
    }

    public BPackage getPackage() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        return bPackage;
    }

    public SourceType getSourceType() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        return sibling(".stride").exists() ? SourceType.Stride : SourceType.Java;
    }

    public void compile(boolean waitCompileEnd, boolean forceQuiet) throws CompilationNotStartedException, PackageNotFoundException, ProjectNotOpenException
    {
        check();
        bPackage.project.compile(List.of(this), waitCompileEnd, forceQuiet);
    }

    /**
     * True when the class file exists and, if checkSourceDate, is not older than the source.
     */
    public boolean isCompiled(boolean checkSourceDate) throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        File classFile = sibling(".class");
        return classFile.exists() && (!checkSourceDate || classFile.lastModified() >= javaFile().lastModified());
    }

    private Class<?> load() throws ClassNotFoundException, ProjectNotOpenException
    {
        checkPresent();
        try {
            return bPackage.project.classLoader().loadClass(getName());
        } catch (java.lang.ClassNotFoundException | LinkageError e) {
            throw new ClassNotFoundException("class " + getName() + " is not compiled: " + e);
        }
    }

    /**
     * Returns null when the class declares no constructor with that signature.
     */
    public BConstructor getConstructor(Class<?>[] signature) throws ClassNotFoundException, ProjectNotOpenException
    {
        try {
            return new BConstructor(load().getDeclaredConstructor(signature));
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public BConstructor[] getConstructors() throws ClassNotFoundException, ProjectNotOpenException
    {
        return Arrays.stream(load().getDeclaredConstructors()).map(BConstructor::new).toArray(BConstructor[]::new);
    }

    /**
     * Returns null when the class declares no method with that name and signature.
     */
    public BMethod getDeclaredMethod(String methodName, Class<?>[] signature) throws ClassNotFoundException, ProjectNotOpenException
    {
        try {
            return new BMethod(load().getDeclaredMethod(methodName, signature).getName());
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public BMethod[] getDeclaredMethods() throws ClassNotFoundException, ProjectNotOpenException
    {
        return Arrays.stream(load().getDeclaredMethods()).map(m -> new BMethod(m.getName())).toArray(BMethod[]::new);
    }

    /**
     * Returns null when the class declares no field of that name.
     */
    public BField getField(String fieldName) throws ClassNotFoundException, ProjectNotOpenException
    {
        try {
            return new BField(load().getDeclaredField(fieldName).getName());
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public BField[] getFields() throws ClassNotFoundException, ProjectNotOpenException
    {
        return Arrays.stream(load().getDeclaredFields()).map(f -> new BField(f.getName())).toArray(BField[]::new);
    }

    /**
     * The project's class that this one extends, read from the source if fromSource, else from the
     * compiled class; null when it extends no class of the project.
     */
    public BClass getSuperclass(boolean fromSource) throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException
    {
        check();
        String superName;
        if (fromSource) {
            Matcher extendsClause = Pattern.compile("class\\s+" + name + "\\b[^{]*?\\bextends\\s+([\\w.]+)").matcher(text());
            if (!extendsClause.find()) {
                return null;
            }
            superName = extendsClause.group(1);
            if (!superName.contains(".") && !bPackage.name.isEmpty()) {
                superName = bPackage.name + "." + superName;
            }
        } else {
            Class<?> superclass = load().getSuperclass();
            if (superclass == null) {
                return null;
            }
            superName = superclass.getName();
        }
        int dot = superName.lastIndexOf('.');
        BPackage superPackage = bPackage.project.getPackage(dot < 0 ? "" : superName.substring(0, dot));
        if (superPackage == null || !new File(superPackage.getDir(), superName.substring(dot + 1) + ".java").exists()) {
            return null;
        }
        return bPackage.project.getBClass(superPackage, superName.substring(dot + 1));
    }

    /**
     * Deletes the class's files and tells the class listeners.
     */
    public void remove() throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException
    {
        check();
        checkPresent();
        for (String extension : new String[] { ".java", ".class", ".stride" }) {
            sibling(extension).delete();
        }
        removed = true;
        text = null;
        bPackage.project.removed(this);
        bPackage.project.blueJ.classListeners.forEach(l -> l.classStateChanged(this));
    }

    public void removeStrideFile() throws ClassNotFoundException, PackageNotFoundException, ProjectNotOpenException
    {
        check();
        checkPresent();
        sibling(".stride").delete();
    }

    // The editor

    private String text()
    {
        if (text == null) {
            try {
                text = Files.readString(javaFile().toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return text;
    }

    synchronized void saveEditor()
    {
        if (text != null) {
            try {
                Files.writeString(javaFile().toPath(), text);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            text = null;
        }
    }

    public void edit() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        // Only prints the editor's state as a line on the host's output and opens no window,
        // unlike the IDE, whose editor shows the source in a window.
        bPackage.project.blueJ.show("editor " + javaFile() + (readOnly ? " read-only" : "") + (fresh ? " fresh" : ""));
    }

    public void closeEditor() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        bPackage.project.blueJ.show("editor closed " + javaFile());
    }

    public void setReadOnly(boolean readOnly) throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        this.readOnly = readOnly;
    }

    public void showMessage(String message) throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        bPackage.project.blueJ.show("editor " + javaFile().getName() + ": " + message);
    }

    /**
     * A fresh editor holds a class that the user has not touched yet.
     */
    public void cancelFreshState() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        fresh = false;
    }

    /**
     * Indents each line by four spaces a level of braces.
     */
    public synchronized void autoIndent() throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        StringBuilder indented = new StringBuilder();
        int depth = 0;
        for (String line : text().split("\n", -1)) {
            String trimmed = line.trim();
            int closing = trimmed.startsWith("}") ? 1 : 0;
            indented.append(trimmed.isEmpty() ? "" : "    ".repeat(Math.max(0, depth - closing)) + trimmed).append('\n');
            depth += trimmed.chars().filter(c -> c == '{').count() - trimmed.chars().filter(c -> c == '}').count();
        }
        text = indented.substring(0, indented.length() - 1);
    }

    /**
     * Adds the method before the class's closing brace.
     */
    public synchronized void insertAppendMethod(String method, boolean showEditor, boolean save) throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        int end = text().lastIndexOf('}');
        text = text.substring(0, end) + "\n" + method + "\n" + text.substring(end);
        changed(showEditor, save);
    }

    /**
     * Adds the call at the end of each of the class's constructors.
     */
    public synchronized void insertMethodCallInConstructor(String methodCall, boolean save) throws PackageNotFoundException, ProjectNotOpenException
    {
        check();
        String statement = methodCall.trim().endsWith(";") ? methodCall.trim() : methodCall.trim() + ";";
        Matcher constructor = Pattern.compile("\\b" + name + "\\s*\\([^)]*\\)\\s*(throws[^{]*)?\\{").matcher(text());
        List<Integer> ends = new ArrayList<>();
        while (constructor.find()) {
            int depth = 1;
            int at = constructor.end();
            while (depth > 0) {
                char c = text.charAt(at++);
                depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            }
            ends.add(at - 1);
        }
        StringBuilder changed = new StringBuilder(text);
        for (int i = ends.size() - 1; i >= 0; i--) {
            changed.insert(ends.get(i), statement + "\n");
        }
        text = changed.toString();
        changed(false, save);
    }

    private void changed(boolean showEditor, boolean save) throws PackageNotFoundException, ProjectNotOpenException
    {
        fresh = false;
        if (showEditor) {
            edit();
        }
        if (save) {
            saveEditor();
        }
    }
}
