/*
 * Tests the remote class handle against a live host. Each test builds its own project folder
 * holding p.Animal and p.Cat, has the host compile it, and gets back a p.Cat handle whose runtime
 * class must be RClassImpl_Stub. The tests then check facts read from files and from the compiled
 * class, compiling with compile listeners, member lookup by reflection, the editor's output lines
 * and in-memory text, inserted source, and removal. One Host is started before all tests and
 * closed after them, and separate project names keep the tests from sharing files.
 */
package solveren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bluej.extensions.BField;
import bluej.extensions.BMethod;
import bluej.extensions.ClassNotFoundException;
import bluej.extensions.CompileListener;
import bluej.extensions.SourceType;

import java.io.File;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solveren.wrappers.RClass;
import solveren.wrappers.RClassImpl_Stub;
import solveren.wrappers.event.RCompileListener;

/**
 * RClass, through RClassImpl_Stub, first held from a class listener.
 */
class RClassTest
{
    static final String ANIMAL = "package p;\npublic class Animal {\n}\n";
    /**
     * Written with no indentation, so worksItsEditor can compare against the exact text autoIndent
     * produces. Its two constructors, one declared method and one field are the counts that
     * showsItsMembersOnceCompiled expects.
     */
    static final String CAT = "package p;\n"
        + "public class Cat extends Animal {\n"
        + "private String name;\n"
        + "public Cat() {\n"
        + "name = \"cat\";\n"
        + "}\n"
        + "public Cat(String name) {\n"
        + "this.name = name;\n"
        + "}\n"
        + "public String speak() {\n"
        + "return name;\n"
        + "}\n"
        + "}\n";

    /**
     * Shared by every test of the class; each test works in its own project folder under host.dir.
     */
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = new Host();
    }

    @AfterAll
    static void stop() {
        host.close();
    }

    /** A project with the classes p.Animal and p.Cat, compiled by the user; returns p.Cat. */
    RClass cat(String projectName) throws Exception {
        File dir = host.dir.resolve(projectName).toFile();
        Host.write(new File(dir, "p/Animal.java"), ANIMAL);
        Host.write(new File(dir, "p/Cat.java"), CAT);
        host.rBlueJ.openProject(dir);
        RClass cat = host.compiled(dir, "p.Cat");
        // Checks that the handle is the generated stub, so every later call on it goes through the
        // remote interface rather than to a local object.
        assertEquals(RClassImpl_Stub.class, cat.getClass());
        return cat;
    }

    @Test
    void tellsItsFacts() throws Exception {
        RClass cat = cat("facts");
        File javaFile = host.dir.resolve("facts/p/Cat.java").toFile();
        assertEquals(javaFile, cat.getJavaFile());
        assertNotNull(cat.getPackage());
        assertEquals(SourceType.Java, cat.getSourceType());
        // An empty Cat.stride beside the source is enough to switch the source type, because only
        // the file's presence matters.
        Host.write(host.dir.resolve("facts/p/Cat.stride").toFile(), "");
        assertEquals(SourceType.Stride, cat.getSourceType());
        // From source, the extends clause names Animal, which is qualified with Cat's own package
        // p; from the compiled class, the name is already p.Animal.
        assertEquals("p.Animal", cat.getSuperclass(true).getQualifiedName());
        assertEquals("p.Animal", cat.getSuperclass(false).getQualifiedName());
        // Animal's compiled superclass is java.lang.Object, which has no package folder in the
        // project, so null comes back.
        assertNull(cat.getSuperclass(true).getSuperclass(false));
        Host.write(host.dir.resolve("facts/p/Pet.java").toFile(), "package p;\npublic interface Pet {\n}\n");
        // An interface has no superclass by reflection, so the result is null.
        assertNull(host.compiled(host.dir.resolve("facts").toFile(), "p.Pet").getSuperclass(false));
    }

    @Test
    void compilesTellingItsProjectsCompileListeners() throws Exception {
        RClass cat = cat("compiled");
        File javaFile = cat.getJavaFile();
        BlockingQueue<Integer> heard = Host.queue();
        RCompileListener listener = (type, files) -> heard.add(type);
        // Exported so the host can call the listener back over RMI; it is registered for the
        // project folder, two levels above p/Cat.java.
        UnicastRemoteObject.exportObject(listener, 0);
        host.rBlueJ.addCompileListener(listener, javaFile.getParentFile().getParentFile());
        File classFile = new File(javaFile.getParentFile(), "Cat.class");
        // Backdates Cat.class by 60 000 ms, one minute before the source, so the date check fails
        // while the class file still exists.
        assertTrue(classFile.setLastModified(javaFile.lastModified() - 60_000));
        assertFalse(cat.isCompiled(true));
        assertTrue(cat.isCompiled(false));
        // With waitCompileEnd true the compile ends before the call returns, so poll(), which does
        // not wait, already finds both events in order.
        cat.compile(true, false);
        assertEquals(CompileListener.COMPILE_STARTED, heard.poll());
        assertEquals(CompileListener.COMPILE_SUCCEEDED, heard.poll());
        assertTrue(cat.isCompiled(true));
        // Breaks the source so the next compile fails; forceQuiet true keeps the compiler's error
        // text off the host's output.
        Files.writeString(javaFile.toPath(), "package p; class Cat { int }");
        // With waitCompileEnd false the compile may still be running after this returns, so the
        // events are read with Host.next rather than poll(), which could find the queue empty.
        cat.compile(false, true);
        assertEquals(CompileListener.COMPILE_STARTED, Host.next(heard));
        assertEquals(CompileListener.COMPILE_FAILED, Host.next(heard));
        host.rBlueJ.removeCompileListener(listener);
    }

    @Test
    void showsItsMembersOnceCompiled() throws Exception {
        RClass cat = cat("members");
        // Both declared constructors: the one without parameters and Cat(String).
        assertEquals(2, cat.getConstructors().length);
        assertNotNull(cat.getConstructor(new Class<?>[] { String.class }));
        // There is no Cat(int), so the lookup gives null rather than throwing.
        assertNull(cat.getConstructor(new Class<?>[] { int.class }));
        assertEquals("speak", cat.getDeclaredMethod("speak", new Class<?>[0]).getName());
        // Only methods that Cat declares are listed; none inherited from Animal or Object appear.
        assertEquals("[speak]", Arrays.toString(Arrays.stream(cat.getDeclaredMethods()).map(BMethod::getName).toArray()));
        assertNotNull(cat.getField("name"));
        assertNull(cat.getField("age"));
        // The private field name is listed too, so declared fields of any access count.
        assertEquals("[name]", Arrays.toString(Arrays.stream(cat.getFields()).map(BField::getName).toArray()));
        // With Cat.class gone the class can no longer be loaded, so member lookups fail with the
        // extension's ClassNotFoundException.
        new File(cat.getJavaFile().getParentFile(), "Cat.class").delete();
        assertThrows(ClassNotFoundException.class, cat::getFields);
    }

    @Test
    void worksItsEditor() throws Exception {
        RClass cat = cat("editor");
        File javaFile = cat.getJavaFile();
        cat.edit();
        // A class that has not been touched yet opens fresh and writable, so the output line ends
        // in fresh.
        host.awaitOutput("host: editor " + javaFile + " fresh");
        cat.setReadOnly(true);
        cat.cancelFreshState();
        // After setReadOnly(true) and cancelFreshState, the same call reports read-only and drops
        // fresh.
        cat.edit();
        host.awaitOutput("host: editor " + javaFile + " read-only");
        cat.showMessage("saved");
        // The message line names only the file, Cat.java, not its full path.
        host.awaitOutput("host: editor Cat.java: saved");
        cat.closeEditor();
        host.awaitOutput("host: editor closed " + javaFile);
        // Reindents the editor's text only; the file on disk changes when the project is saved on
        // the next line.
        cat.autoIndent();
        host.rBlueJ.openProject(javaFile.getParentFile().getParentFile()).save();
        // Four spaces per open brace, and a line starting with } is outdented one level: name =
        // "cat"; sits two braces deep, so it gets eight spaces, while the constructor's closing }
        // gets four.
        assertEquals("package p;\n"
            + "public class Cat extends Animal {\n"
            + "    private String name;\n"
            + "    public Cat() {\n"
            + "        name = \"cat\";\n"
            + "    }\n"
            + "    public Cat(String name) {\n"
            + "        this.name = name;\n"
            + "    }\n"
            + "    public String speak() {\n"
            + "        return name;\n"
            + "    }\n"
            + "}\n",
            Files.readString(javaFile.toPath()));
    }

    @Test
    void insertsAMethodAndACallInEachConstructor() throws Exception {
        RClass cat = cat("inserted");
        // showEditor true makes the host print an editor line, which is awaited next; save true
        // writes the change to Cat.java at once.
        cat.insertAppendMethod("void purr() { }", true, true);
        host.awaitOutput("host: editor " + cat.getJavaFile());
        cat.insertMethodCallInConstructor("purr()", true);
        String source = Files.readString(cat.getJavaFile().toPath());
        // The method goes just before the class's last }, with a newline on each side, so a blank
        // line follows the closing brace of speak.
        assertTrue(source.endsWith("}\n\nvoid purr() { }\n}\n"));
        // purr(); becomes the last statement of both constructors, placed just before each one's
        // closing brace.
        assertTrue(source.contains("name = \"cat\";\npurr();\n}"));
        assertTrue(source.contains("this.name = name;\npurr();\n}"));
        // Changes the file behind the editor; the compile saves editors first, so the last
        // assertion checks that no older editor text is written back over mew();.
        Files.writeString(cat.getJavaFile().toPath(), source.replace("purr", "mew"));
        cat.compile(true, false);
        assertTrue(cat.isCompiled(true));
        assertTrue(Files.readString(cat.getJavaFile().toPath()).contains("mew();"));
    }

    @Test
    void removesItsStrideFileThenItself() throws Exception {
        RClass cat = cat("removed");
        File javaFile = cat.getJavaFile();
        File strideFile = Host.write(new File(javaFile.getParentFile(), "Cat.stride"), "");
        // Deleting only the .stride file turns the source type back to Java while the class itself
        // stays.
        cat.removeStrideFile();
        assertFalse(strideFile.exists());
        assertEquals(SourceType.Java, cat.getSourceType());
        BlockingQueue<String> heard = Host.queue();
        solveren.wrappers.event.RClassListener listener = rClass -> heard.add(rClass.getQualifiedName());
        UnicastRemoteObject.exportObject(listener, 0);
        host.rBlueJ.addClassListener(listener);
        // Removal tells the class listeners, passing the removed class, whose qualified name can
        // still be read.
        cat.remove();
        assertEquals("p.Cat", Host.next(heard));
        host.rBlueJ.removeClassListener(listener);
        assertFalse(javaFile.exists());
        assertFalse(new File(javaFile.getParentFile(), "Cat.class").exists());
        // A second removal is refused because the class is already gone.
        assertThrows(ClassNotFoundException.class, cat::remove);
    }
}
