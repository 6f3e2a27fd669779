/*
 * Writes boss definition files into the test data pack and checks, through /checkboss and
 * /spawnboss, which ones are loaded at start and after reload. It also checks what a malformed
 * file does to startup and to a reload.
 */
package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Boss definitions from the data packs, at start and on reload.
 */
class BossDefinitionLoaderTest {
    @TempDir
    Path runDir;

    @Test
    void readsNestedFilesLeavesOutIncompleteOnesAndReloads() throws Exception {
        // Blaze sits two folders deep and is still read. Partial lacks held_items, which
        // definition always adds, so it is left out. notes.txt is not a .json file.
        StandInServer server = new StandInServer(runDir)
                .boss("fire/deep/blaze.json", StandInServer.definition("Blaze", "cobblemon:charmander"))
                .boss("partial.json", "{\"display_name\": \"Partial\", \"species\": \"cobblemon:abra\", \"abilities\": [], \"move_groups\": []}")
                .boss("notes.txt", "not a boss");

        // A definition without a spawn_weight is listed with weight 1.
        String before = server.run("/checkboss");
        assertTrue(before.contains("[chat] Blaze (weight 1)"), before);
        assertFalse(before.contains("Partial"), before);

        StandInServer.Step addLater = () -> server.boss("later.json", StandInServer.definition("Later", "cobblemon:abra"));
        // later.json is written after start, so the first /spawnboss abra finds nothing. After the
        // reload it spawns Later at the default level 1.
        String after = server.run("/spawnboss abra", addLater, "reload", "/spawnboss abra");
        assertTrue(StandInServer.printedBefore(after, "[error] No boss is defined for species abra.", "> reload"), after);
        assertTrue(after.contains("[chat] Spawned boss Later at level 1."), after);
    }

    @Test
    void aFileThatIsNotJsonFailsTheLoad() throws Exception {
        // Good is written first and broken.json after it, so both exist when the server starts.
        StandInServer server = new StandInServer(runDir).boss("good.json", StandInServer.definition("Good", "cobblemon:abra"));
        server.boss("broken.json", "{ this is not json");

        // A malformed file stops the start with exit code 1. The file is named by its id,
        // test:broken, without the .json.
        String atStart = server.run("stop");
        assertTrue(atStart.contains("[error] The server could not start: Failed to load boss definition: test:broken"), atStart);
        assertEquals(1, server.exitCode);

        // Repairs the file so that this run starts. The Step then breaks it again, after the first
        // /checkboss.
        server.boss("broken.json", StandInServer.definition("Fixed", "cobblemon:machop"));
        StandInServer.Step breakIt = () -> server.boss("broken.json", "[1, 2");
        String onReload = server.run("/checkboss", breakIt, "reload", "/checkboss");
        assertTrue(StandInServer.printedBefore(onReload, "[chat] Good (weight 1)", "> reload"), onReload);
        assertTrue(onReload.contains("[error] Failed to load boss definition: test:broken"), onReload);
        // After the failed reload, even Good is gone, so a bad file empties the whole set rather
        // than dropping only itself.
        assertTrue(StandInServer.printedBefore(onReload, "> reload", "[chat] No boss can spawn here."), onReload);
    }
}
