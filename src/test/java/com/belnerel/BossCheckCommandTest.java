/*
 * Defines bosses tied to biomes and runs /checkboss from a player in several biomes, before and
 * after a data-pack reload, and once from the console. The assertions only check that each
 * expected text appears after the command that should cause it.
 */
package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * /checkboss lists the bosses of the player's biome.
 */
class BossCheckCommandTest {
    @TempDir
    Path runDir;

    @Test
    void listsTheBossesOfThePlayersBiome() throws Exception {
        StandInServer server = new StandInServer(runDir)
                .boss("plains.json", StandInServer.definition("Meadow", "cobblemon:abra", "\"spawn_biomes\": [\"minecraft:plains\"], \"spawn_weight\": 5"))
                .boss("desert.json", StandInServer.definition("Dune", "cobblemon:abra", "\"spawn_biomes\": [\"minecraft:desert\"]"));
        // This Step runs only after the earlier console lines have been echoed. The new file
        // therefore lands after the ocean check and shows up only once reload has run.
        StandInServer.Step addAnywhere = () -> server.boss("any.json", StandInServer.definition("Wanderer", "cobblemon:abra", "\"spawn_weight\": 2"));

        // The player starts where Meadow, with weight 5, is listed and Dune is not. The ocean has
        // no boss. After the reload, Wanderer is listed even in the ocean, because it has no
        // spawn_biomes. The console is refused.
        String output = server.run("/checkboss", "biome minecraft:ocean", "/checkboss", addAnywhere, "reload", "/checkboss", "console /checkboss");

        assertTrue(StandInServer.printedBefore(output, "[chat] Bosses that can spawn here:", "[chat] Meadow (weight 5)"), output);
        assertFalse(output.contains("Dune"), output);
        assertTrue(StandInServer.printedBefore(output, "> biome minecraft:ocean", "[chat] No boss can spawn here."), output);
        assertTrue(StandInServer.printedBefore(output, "> reload", "[chat] Wanderer (weight 2)"), output);
        assertTrue(output.contains("[error] Only a player can check for bosses."), output);
    }
}
