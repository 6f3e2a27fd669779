package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start and config: the first start writes the configs with their defaults, and edited values are
 * read and clamped at the next start.
 */
class CobblemonBossTest {
    @TempDir
    Path runDir;

    @Test
    void firstStartWritesEveryConfigWithItsDefaults() throws Exception {
        // Starts with an empty config folder and stops at once, so only start-up writes files.
        String output = new StandInServer(runDir).run("stop");

        assertTrue(output.contains("CobblemonBoss initialized successfully"), output);
        for (String name : new String[] {"boss-spawn", "boss-capture", "boss-reward", "boss-level", "boss-battle-check", "boss-immune", "player-level-limit"}) {
            assertTrue(Files.exists(runDir.resolve("config/" + name + ".toml")), name);
        }
        String spawn = Files.readString(runDir.resolve("config/boss-spawn.toml"));
        // The defaults check every 12000 ticks with a chance of 0.1.
        assertTrue(spawn.contains("checkIntervalTicks = 12000") && spawn.contains("spawnChance = 0.1"), spawn);
        assertTrue(Files.readString(runDir.resolve("config/boss-level.toml")).contains("maxBossLevel = 900"));
        assertTrue(Files.readString(runDir.resolve("config/boss-battle-check.toml")).contains("\"cobblemon:master_ball\""));
    }

    @Test
    void editedValuesAreReadAndClamped() throws Exception {
        // Each value is out of range or changed: interval 50, multiplier 20, a minimum of 0, a
        // maximum of 1000, and immunity off.
        StandInServer server = new StandInServer(runDir)
                .config("boss-spawn.toml", "enableBossSpawn = true\ncheckIntervalTicks = 50\nspawnChance = 1.0\n")
                .config("boss-level.toml", "bossLevelMultiplier = 20.0\nminBossLevel = 0\nmaxBossLevel = 1000\nincludePCPokemon = true\nscaleByMaxLevel = true\n")
                .config("boss-immune.toml", "enableBossImmune = false\n")
                .boss("pika.json", StandInServer.definition("Volt", "cobblemon:pikachu"));

        String output = server.run("givepokemon pikachu level=20", "tick 99", "entities", "tick 1", "entities");

        // The interval of 50 is raised to 100 and the multiplier of 20 lowered to 10.
        String boss = StandInServer.pokemon(output, "Volt");
        assertTrue(StandInServer.printedBefore(output, "> tick 1", boss), output);
        // The party's 20 times the lowered multiplier 10 gives 200, under either maximum.
        assertTrue(boss.contains(" level=200 "), boss);
        // With enableBossImmune off, the boss is not invulnerable.
        assertTrue(boss.contains(" invulnerable=false "), boss);
    }

    @Test
    void aMinimumAboveTheMaximumIsLoweredToIt() throws Exception {
        StandInServer server = new StandInServer(runDir)
                .config("boss-spawn.toml", "enableBossSpawn = true\ncheckIntervalTicks = 100\nspawnChance = 1.0\n")
                .config("boss-level.toml", "bossLevelMultiplier = 1.0\nminBossLevel = 80\nmaxBossLevel = 60\nincludePCPokemon = true\nscaleByMaxLevel = true\n")
                .boss("pika.json", StandInServer.definition("Volt", "cobblemon:pikachu"));

        // With the multiplier at 1, the raw level is 70 before the maximum applies.
        String output = server.run("givepokemon pikachu level=70", "tick 100", "entities");

        // min 80 over max 60 is lowered to 60, and the level 70 is clamped to it.
        assertTrue(StandInServer.pokemon(output, "Volt").contains(" level=60 "), output);
    }
}
