package solveren;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import solveren.wrappers.RBlueJ;
import solveren.wrappers.RClass;
import solveren.wrappers.event.RClassListener;

/**
 * The host stand-in's launcher in another JVM, loading RmiExtension as a user starts it, with its
 * folders under a temporary folder and the registry on a free port; and the client's view of it.
 */
class Host
    implements AutoCloseable
{
    final Path dir;
    final Process process;
    final List<String> output = new CopyOnWriteArrayList<>();
    final RBlueJ rBlueJ;
    private final PrintWriter user;

    Host(String... properties) throws Exception {
        dir = Files.createTempDirectory("host");
        write(dir.resolve("lib/host.defs").toFile(), "greeting=from defs\nshadowed=from defs\n");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new java.util.ArrayList<>(List.of(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.rmi.server.hostname=127.0.0.1", "-cp", System.getProperty("java.class.path"),
            "bluej.extensions.Launcher", RmiExtension.class.getName(),
            RmiExtension.PORT_PROPERTY + "=" + port, "host.libdir=" + dir.resolve("lib"), "host.userdir=" + dir.resolve("user")));
        command.addAll(List.of(properties));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        user = new PrintWriter(process.getOutputStream(), true);
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    output.add(line);
                }
            } catch (IOException e) {
                output.add(e.toString());
            }
        });
        reader.setDaemon(true);
        reader.start();
        awaitOutput("host: started " + RmiExtension.class.getName());
        rBlueJ = (RBlueJ) LocateRegistry.getRegistry("127.0.0.1", port).lookup(RmiExtension.BINDING_NAME);
    }

    /** A user's action in the host: a line on its standard input. */
    void user(String action) {
        user.println(action);
    }

    /** Waits for the host to print the line; fails when it doesn't within ten seconds. */
    void awaitOutput(String line) throws InterruptedException {
        for (int i = 0; i < 200 && !output.contains(line); i++) {
            Thread.sleep(50);
        }
        if (!output.contains(line)) {
            throw new AssertionError("host did not print \"" + line + "\" but " + output);
        }
    }

    /** The user compiles the project: the classes reach a class listener, the one of that name is returned. */
    RClass compiled(File projectDir, String qualifiedName) throws Exception {
        BlockingQueue<RClass> heard = queue();
        RClassListener listener = heard::add;
        UnicastRemoteObject.exportObject(listener, 0);
        rBlueJ.addClassListener(listener);
        user("compile " + projectDir);
        try {
            for (RClass rClass; (rClass = next(heard)) != null; ) {
                if (rClass.getQualifiedName().equals(qualifiedName)) {
                    return rClass;
                }
            }
            throw new AssertionError("no class " + qualifiedName + " compiled");
        } finally {
            rBlueJ.removeClassListener(listener);
        }
    }

    /** Writes a file of a project, making its folders. */
    static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    /** What a remote listener heard, in order. */
    static <T> T next(BlockingQueue<T> heard) throws InterruptedException {
        return heard.poll(10, TimeUnit.SECONDS);
    }

    static <T> BlockingQueue<T> queue() {
        return new LinkedBlockingQueue<>();
    }

    @Override
    public void close() {
        process.destroy();
    }
}
