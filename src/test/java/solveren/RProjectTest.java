/*
 * Tests the remote project handle against a live host. Each test opens a new folder under the
 * host's folder as a project and checks that the handle is RProjectImpl_Stub before using it. The
 * tests cover name and folder, package lookup and creation, saving editors and closing with
 * listeners, closing without saving, the VM's remote object and restart flag, the
 * execution-controls toggle, and host windows plus the import scan. The effects that are not
 * return values are read from the host's output lines, and one Host serves all tests.
 */
package solveren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bluej.extensions.PackageAlreadyExistsException;
import bluej.extensions.ProjectNotOpenException;

import java.io.File;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solveren.wrappers.RProject;
import solveren.wrappers.RProjectImpl_Stub;
import solveren.wrappers.event.RProjectListener;

/**
 * RProject, through RProjectImpl_Stub and RProjectImpl_Skel.
 */
class RProjectTest
{
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = new Host();
    }

    @AfterAll
    static void stop() {
        host.close();
    }

    RProject open(String name) throws Exception {
        File dir = host.dir.resolve(name).toFile();
        // The folder must exist before it is opened as a project; mkdirs leaves an existing folder
        // as it is.
        dir.mkdirs();
        RProject project = host.rBlueJ.openProject(dir);
        assertEquals(RProjectImpl_Stub.class, project.getClass());
        return project;
    }

    @Test
    void tellsItsFacts() throws Exception {
        RProject project = open("facts");
        // The project's name is its folder's name.
        assertEquals("facts", project.getName());
        assertEquals(host.dir.resolve("facts").toFile(), project.getDir());
    }

    @Test
    void findsAndMakesPackagesOnce() throws Exception {
        RProject project = open("packages");
        // Creating a.b also creates its parent a, which the last assertion relies on.
        assertNotNull(project.newPackage("a.b"));
        assertNotNull(project.getPackage("a.b"));
        // The empty name is the unnamed package, which is the project folder itself.
        assertNotNull(project.getPackage(""));
        assertNull(project.getPackage("c"));
        // Three packages: the project folder, a, and a/b.
        assertEquals(3, project.getPackages().length);
        // a already exists as the parent of a/b, so making it again is refused.
        assertThrows(PackageAlreadyExistsException.class, () -> project.newPackage("a"));
    }

    @Test
    void savesThenClosesTellingItsListeners() throws Exception {
        RProject project = open("closed");
        File source = Host.write(host.dir.resolve("closed/Kept.java").toFile(), "public class Kept {\n}");
        // save false leaves the appended method only in Kept's editor, so it reaches the file only
        // through project.save.
        host.compiled(source.getParentFile(), "Kept").insertAppendMethod("void kept() { }", false, false);
        project.save();
        assertTrue(Files.readString(source.toPath()).contains("void kept() { }"));
        BlockingQueue<String> heard = Host.queue();
        BlockingQueue<String> removed = Host.queue();
        RProjectListener listener = () -> heard.add("closing");
        RProjectListener removedListener = () -> removed.add("closing");
        UnicastRemoteObject.exportObject(listener, 0);
        UnicastRemoteObject.exportObject(removedListener, 0);
        project.addListener(listener);
        project.addListener(removedListener);
        // removedListener is dropped again before the close, so its queue must stay empty.
        project.removeListener(removedListener);
        RProjectListener gone = () -> { };
        UnicastRemoteObject.exportObject(gone, 0);
        project.addListener(gone);
        // gone stays registered but is unexported, so a call to it during the close cannot reach
        // it; the other listener must still be told.
        UnicastRemoteObject.unexportObject(gone, true);
        project.close();
        // poll() does not wait, so the listener must have been told before close returned.
        assertEquals("closing", heard.poll());
        assertTrue(removed.isEmpty());
        // A closed project refuses further calls.
        assertThrows(ProjectNotOpenException.class, project::getName);
        assertFalse(Arrays.asList(host.rBlueJ.getOpenProjects()).contains(project));
    }

    @Test
    void closesAClosingProjectWithoutSaving() throws Exception {
        RProject project = open("closing");
        File source = Host.write(host.dir.resolve("closing/Dropped.java").toFile(), "public class Dropped {\n}");
        host.compiled(source.getParentFile(), "Dropped").insertAppendMethod("void dropped() { }", false, false);
        // A closing project skips saving its editors when closed, so the appended method is lost
        // and the file keeps its first text.
        project.setClosing(true);
        project.close();
        assertEquals("public class Dropped {\n}", Files.readString(source.toPath()));
    }

    @Test
    void tracksItsVM() throws Exception {
        RProject project = open("vm");
        // There is no remote object until the VM side reports that it is ready.
        assertNull(project.getRemoteObject());
        project.greenfootReady();
        assertNotNull(project.getRemoteObject());
        // Restarting clears the remote object and sets the restarted flag, which stays set until
        // setVmRestarted(false) resets it.
        project.restartVM();
        host.awaitOutput("host: VM restarted vm");
        assertTrue(project.isVMRestarted());
        assertNull(project.getRemoteObject());
        project.setVmRestarted(false);
        assertFalse(project.isVMRestarted());
    }

    @Test
    void togglesItsExecControls() throws Exception {
        RProject project = open("exec");
        // The controls start hidden; each toggle flips them and prints shown or hidden.
        assertFalse(project.isExecControlVisible());
        project.toggleExecControls();
        host.awaitOutput("host: exec controls shown");
        assertTrue(project.isExecControlVisible());
        project.toggleExecControls();
        assertFalse(project.isExecControlVisible());
    }

    @Test
    void opensHostWindowsAndScansImports() throws Exception {
        RProject project = open("windows");
        // This is the project's only source and it has two import lines, so the scan reports 2.
        Host.write(host.dir.resolve("windows/p/Lists.java").toFile(), "package p;\nimport java.util.List;\nimport java.util.Map;\nclass Lists { }");
        project.openBrowser("http://localhost/docs");
        host.awaitOutput("host: browser http://localhost/docs");
        project.openReadmeEditor();
        host.awaitOutput("host: editor " + host.dir.resolve("windows/README.TXT"));
        // The scan runs later on the host's event thread, so its count is read from the output
        // rather than returned.
        project.startImportsScan();
        host.awaitOutput("host: imports scanned windows: 2");
    }
}
