/*
 * Tests RBlueJ across a process boundary: one Host, started before all tests, runs the extension
 * in a second JVM, and each test calls it through the registry stub while driving the host with
 * user lines such as compile and invoke. Listeners are exported from this JVM so the host can call
 * back, and their calls are gathered in blocking queues and read in order. Each test uses its own
 * project folder and removes the listeners it added, so the tests can share the host in any order.
 */
package solveren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bluej.extensions.CompileListener;
import bluej.extensions.SourceType;

import java.io.File;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solveren.wrappers.RBlueJ;
import solveren.wrappers.RBlueJImpl_Stub;
import solveren.wrappers.RProject;
import solveren.wrappers.event.RClassListener;
import solveren.wrappers.event.RCompileListener;
import solveren.wrappers.event.RInvocationListener;

/**
 * RBlueJ, looked up in the registry of the extension that the host stand-in started in another JVM.
 */
class RBlueJTest
{
    static Host host;
    static RBlueJ rBlueJ;

    @BeforeAll
    static void start() throws Exception {
        // The command-line value of shadowed competes with the one written to host.defs, which
        // readsTheHostsSettingsCommandLineFirst checks.
        host = new Host("shadowed=from command line");
        rBlueJ = host.rBlueJ;
    }

    @AfterAll
    static void stop() {
        host.close();
    }

    /**
     * Writes the source to name/className.java under the host's folder and returns the project
     * folder for the host's compile and invoke actions.
     */
    File project(String name, String className, String source) throws Exception {
        File dir = host.dir.resolve(name).toFile();
        Host.write(new File(dir, className + ".java"), source);
        return dir;
    }

    @Test
    void theStartBindsRBlueJOfTheHostProcess() throws Exception {
        // The registry returned the pregenerated stub class, and the reported process id is the
        // launched JVM's, so calls really cross processes.
        assertEquals(RBlueJImpl_Stub.class, rBlueJ.getClass());
        assertEquals(host.process.pid(), rBlueJ.getBlueJProcessId());
    }

    @Test
    void opensEachProjectOnceSoThatItsStateLasts() throws Exception {
        File dir = host.dir.resolve("opened").toFile();
        dir.mkdirs();
        RProject project = rBlueJ.openProject(dir);
        // The flag is wrapper state, so seeing it through the second handle shows openProject
        // reuses the first wrapper; assertEquals then compares the two stubs by remote reference.
        project.setVmRestarted(true);
        RProject again = rBlueJ.openProject(dir);
        assertTrue(again.isVMRestarted());
        assertEquals(project, again);
        assertTrue(Arrays.asList(rBlueJ.getOpenProjects()).contains(project));
        assertNull(rBlueJ.openProject(host.dir.resolve("missing").toFile()));
    }

    @Test
    void createsAProjectInANewFolderOnly() throws Exception {
        File dir = host.dir.resolve("created").toFile();
        RProject project = rBlueJ.newProject(dir, true, SourceType.Stride);
        assertEquals("created", project.getName());
        assertTrue(new File(dir, "README.TXT").isFile());
        assertTrue(Files.readString(new File(dir, "project.properties").toPath()).contains("sourceType=Stride"));
        host.awaitOutput("host: project window created");
        // The folder now holds a project, so a second newProject there gives null.
        assertNull(rBlueJ.newProject(dir, false, SourceType.Java));
    }

    @Test
    void readsTheHostsSettingsCommandLineFirst() throws Exception {
        assertEquals("from defs", rBlueJ.getBlueJPropertyString("greeting", "none"));
        // shadowed is set in both places and the command line wins; greeting is only in host.defs,
        // and absent falls back to the default.
        assertEquals("from command line", rBlueJ.getBlueJPropertyString("shadowed", "none"));
        assertEquals("none", rBlueJ.getBlueJPropertyString("absent", "none"));
        Properties commandLine = rBlueJ.getInitialCommandLineProperties();
        assertEquals("from command line", commandLine.getProperty("shadowed"));
        // The initial properties hold only what came on the command line, so greeting from
        // host.defs is missing here.
        assertNull(commandLine.getProperty("greeting"));
        assertEquals(host.dir.resolve("lib").toFile(), rBlueJ.getSystemLibDir());
        assertEquals(host.dir.resolve("user").toFile(), rBlueJ.getUserPrefDir());
    }

    @Test
    void keepsTheExtensionsSettingsInTheUsersFolder() throws Exception {
        assertEquals("none", rBlueJ.getExtensionPropertyString("colour", "none"));
        rBlueJ.setExtensionPropertyString("colour", "green");
        assertEquals("green", rBlueJ.getExtensionPropertyString("colour", "none"));
        assertTrue(Files.readString(host.dir.resolve("user/extensions.properties")).contains("colour=green"));
    }

    @Test
    void classListenersHearOfCompiledClassesUntilRemoved() throws Exception {
        File dir = project("classes", "Hello", "public class Hello { }");
        BlockingQueue<String> heard = Host.queue();
        BlockingQueue<String> stays = Host.queue();
        RClassListener listener = rClass -> heard.add(rClass.getQualifiedName());
        RClassListener staying = rClass -> stays.add(rClass.getQualifiedName());
        UnicastRemoteObject.exportObject(listener, 0);
        UnicastRemoteObject.exportObject(staying, 0);
        rBlueJ.addClassListener(listener);
        // Registered twice but heard once: a second Hello from the first compile would still sit
        // in heard and fail the isEmpty check after removal.
        rBlueJ.addClassListener(listener);
        rBlueJ.addClassListener(staying);
        host.user("compile " + dir);
        assertEquals("Hello", Host.next(heard));
        assertEquals("Hello", Host.next(stays));
        rBlueJ.removeClassListener(listener);
        // A single removal silences listener even though it was added twice; staying still hears,
        // which also paces the check.
        host.user("compile " + dir);
        assertEquals("Hello", Host.next(stays));
        assertTrue(heard.isEmpty());
        rBlueJ.removeClassListener(staying);
    }

    @Test
    void compileListenersHearOnlyTheirProjectAndAFailure() throws Exception {
        File bad = project("bad", "Bad", "public class Bad { int }");
        File good = project("good", "Good", "public class Good { }");
        BlockingQueue<List<Object>> heardBad = Host.queue();
        BlockingQueue<List<Object>> heardGood = Host.queue();
        RCompileListener badListener = (type, files) -> heardBad.add(List.of(type, Arrays.asList(files)));
        RCompileListener goodListener = (type, files) -> heardGood.add(List.of(type, Arrays.asList(files)));
        UnicastRemoteObject.exportObject(badListener, 0);
        UnicastRemoteObject.exportObject(goodListener, 0);
        rBlueJ.addCompileListener(badListener, bad);
        // The duplicate add must not double the events, or the second next would give another
        // COMPILE_STARTED instead of COMPILE_FAILED.
        rBlueJ.addCompileListener(badListener, bad);
        rBlueJ.addCompileListener(goodListener, good);
        host.user("compile " + bad);
        List<File> badFiles = List.of(new File(bad, "Bad.java"));
        assertEquals(List.of(CompileListener.COMPILE_STARTED, badFiles), Host.next(heardBad));
        assertEquals(List.of(CompileListener.COMPILE_FAILED, badFiles), Host.next(heardBad));
        host.user("compile " + good);
        assertEquals(CompileListener.COMPILE_STARTED, Host.next(heardGood).get(0));
        assertEquals(List.of(CompileListener.COMPILE_SUCCEEDED, List.of(new File(good, "Good.java"))), Host.next(heardGood));
        rBlueJ.removeCompileListener(badListener);
        // The bad compile is issued first; waiting for good's start event gives it time to reach
        // badListener had it still been registered.
        host.user("compile " + bad);
        host.user("compile " + good);
        assertEquals(CompileListener.COMPILE_STARTED, Host.next(heardGood).get(0));
        assertTrue(heardBad.isEmpty());
        rBlueJ.removeCompileListener(goodListener);
    }

    @Test
    void invocationListenersHearOfFinishedInvocationsUntilRemoved() throws Exception {
        File dir = project("invoked", "Greeter", "public class Greeter { public static String greet() { return \"hi\"; } }");
        BlockingQueue<List<String>> heard = Host.queue();
        RInvocationListener listener = (className, methodName, result) -> heard.add(List.of(className, methodName, result));
        UnicastRemoteObject.exportObject(listener, 0);
        rBlueJ.addInvocationListener(listener);
        // Added twice, the listener must still hear the invocation once, which the empty poll
        // after removal confirms.
        rBlueJ.addInvocationListener(listener);
        host.user("compile " + dir);
        host.user("invoke " + dir + " Greeter greet");
        assertEquals(List.of("Greeter", "greet", "hi"), Host.next(heard));
        rBlueJ.removeInvocationListener(listener);
        // The earlier invocation already printed the same line, so clearing output makes
        // awaitOutput wait for the second one.
        host.output.clear();
        host.user("invoke " + dir + " Greeter greet");
        host.awaitOutput("host: invocation Greeter.greet() returned hi");
        assertNull(heard.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    void worksTheHostProcess() throws Exception {
        rBlueJ.getDebugPrinter().println("to the debug output");
        host.awaitOutput("to the debug output");
        rBlueJ.hideSplash();
        host.awaitOutput("host: splash hidden");
        rBlueJ.showPreferences();
        host.awaitOutput("host: preferences");
    }

    @Test
    void exitReturnsThenTheHostEnds() throws Exception {
        // A separate Host, so exit does not end the process the other tests share;
        // try-with-resources destroys it if an assertion fails.
        try (Host ending = new Host()) {
            ending.rBlueJ.exit();
            // The exit call must return; the process then ends with status 0 within ten seconds.
            assertTrue(ending.process.waitFor(10, TimeUnit.SECONDS));
            assertEquals(0, ending.process.exitValue());
        }
        // waitFor with zero time returns false while the shared host is still running.
        assertFalse(host.process.waitFor(0, TimeUnit.SECONDS));
    }
}
