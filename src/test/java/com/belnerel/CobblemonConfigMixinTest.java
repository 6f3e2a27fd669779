/*
 * Spawns a level-500 Ditto boss with /spawnboss, first with the default max-level file and then
 * after the file is rewritten with 300. The second server reuses the same run folder.
 */
package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Cobblemon's maximum level comes from config/pokemon-max-level.json through the mod's mixin.
 */
class CobblemonConfigMixinTest {
    private static final String BOSS = StandInServer.definition("Ditto King", "cobblemon:ditto");

    @TempDir
    Path runDir;

    @Test
    void theMaximumLevelComesFromTheFile() throws Exception {
        // No max-level file exists at first, so the default of 900 is written and 500 is accepted.
        String byDefault = new StandInServer(runDir).boss("ditto.json", BOSS).run("/spawnboss ditto 500", "entities");
        assertTrue(StandInServer.pokemon(byDefault, "Ditto King").contains(" level=500 "), byDefault);
        assertTrue(Files.readString(runDir.resolve("config/pokemon-max-level.json")).contains("\"maxPokemonLevel\": 900"));

        // Rewritten between two starts. The second server reuses the run folder, so the Ditto
        // definition is still there.
        Files.writeString(runDir.resolve("config/pokemon-max-level.json"), "{\"maxPokemonLevel\": 300}");
        // The command takes 500, but the boss is spawned at the file's 300.
        String capped = new StandInServer(runDir).run("/spawnboss ditto 500", "entities");
        assertTrue(StandInServer.pokemon(capped, "Ditto King").contains(" level=300 "), capped);
    }
}
