package com.belnerel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Runs the mod as the README does, through stubs/server, in a run folder of the test's own.
 */
final class StandInServer {
    final Path runDir;
    int exitCode;

    StandInServer(Path runDir) {
        this.runDir = runDir;
    }

    StandInServer config(String file, String content) throws IOException {
        return write(runDir.resolve("config").resolve(file), content);
    }

    /** A boss definition in the data pack "test", namespace "test". */
    StandInServer boss(String path, String json) throws IOException {
        return write(runDir.resolve("world/datapacks/test/data/test/bosses").resolve(path), json);
    }

    /** A definition with the required keys, its lists empty, and any further keys given as JSON members. */
    static String definition(String displayName, String species, String... moreKeys) {
        StringBuilder json = new StringBuilder("{\"display_name\": \"" + displayName + "\", \"species\": \"" + species
                + "\", \"abilities\": [], \"move_groups\": [], \"held_items\": []");
        for (String key : moreKeys) {
            json.append(", ").append(key);
        }
        return json.append("}").toString();
    }

    private StandInServer write(Path file, String content) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
        return this;
    }

    /** Something done between two console lines, such as a change to a data pack. */
    interface Step {
        void run() throws Exception;
    }

    /** Feeds the console lines, runs each step once the lines before it are read, and returns all printed. */
    String run(Object... lines) throws Exception {
        Process process = new ProcessBuilder("bash", "stubs/server", runDir.toString()).redirectErrorStream(true).start();
        List<String> output = new CopyOnWriteArrayList<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).lines().forEach(output::add));
        reader.start();
        int written = 0;
        try (OutputStream in = process.getOutputStream()) {
            for (Object line : lines) {
                if (line instanceof Step step) {
                    for (long deadline = System.currentTimeMillis() + 60_000; echoed(output) < written && process.isAlive() && System.currentTimeMillis() < deadline; ) {
                        Thread.sleep(10);
                    }
                    step.run();
                } else {
                    in.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    in.flush();
                    written++;
                }
            }
        } catch (IOException e) {
            // The server stopped before it read every line.
        }
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        reader.join();
        exitCode = process.exitValue();
        return String.join("\n", output) + "\n";
    }

    private static long echoed(List<String> output) {
        return output.stream().filter(l -> l.startsWith("> ")).count();
    }

    /** The entities line of the Pokémon with that custom name, or null. */
    static String pokemon(String output, String name) {
        return output.lines().filter(l -> l.startsWith("pokemon ") && l.contains("name=\"" + name + "\"")).findFirst().orElse(null);
    }

    /** Whether both texts were printed, the first before the second. */
    static boolean printedBefore(String output, String first, String second) {
        int a = output.indexOf(first);
        return a >= 0 && output.indexOf(second, a) >= 0;
    }
}
