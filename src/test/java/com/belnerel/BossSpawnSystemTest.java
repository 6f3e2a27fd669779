package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Natural boss spawning near the player, on worlds shaped with fill.
 */
class BossSpawnSystemTest {
    private static final String EVERY_100_TICKS = "enableBossSpawn = true\ncheckIntervalTicks = 100\nspawnChance = 1.0\n";

    @TempDir
    Path runDir;

    private StandInServer server(String spawnConfig, String locationType) throws Exception {
        return new StandInServer(runDir).config("boss-spawn.toml", spawnConfig)
                .boss("storm.json", StandInServer.definition("Storm", "cobblemon:pikachu", "\"spawn_locations\": {\"allowed_types\": [\"" + locationType + "\"]}"));
    }

    @Test
    void spawnsAfterTheIntervalAtTheLevelOfTheStrongestPokemon() throws Exception {
        String output = server(EVERY_100_TICKS, "land").run("givepokemon pikachu level=20", "givepokemon charmander level=40 pc", "tick 99", "entities", "tick 1", "entities");

        String boss = StandInServer.pokemon(output, "Storm");
        assertTrue(StandInServer.printedBefore(output, "> tick 1", boss), output);
        // The PC's level 40 times the default multiplier 1.5.
        assertTrue(boss.contains(" level=60 ") && boss.contains(" pos=") && boss.contains(" invulnerable=true ") && boss.endsWith(" team=boss_glow_electric color=yellow"), boss);
        assertTrue(boss.matches(".* pos=-?[0-9.]+,64,-?[0-9.]+ .*"), boss);
    }

    @ParameterizedTest
    @CsvSource({
        "'includePCPokemon = false', 30",
        "'scaleByMaxLevel = false\nminBossLevel = 7', 7",
    })
    void theLevelRulesOfBossLevelConfig(String levelConfig, int level) throws Exception {
        String output = server(EVERY_100_TICKS, "land").config("boss-level.toml", levelConfig + "\n")
                .run("givepokemon pikachu level=20", "givepokemon charmander level=40 pc", "tick 100", "entities");

        assertTrue(StandInServer.pokemon(output, "Storm").contains(" level=" + level + " "), output);
    }

    @ParameterizedTest
    @CsvSource({
        "water_surface, 'fill -40 56 -40 40 63 40 water', ',63,'",
        "underwater, 'fill -40 56 -40 40 63 40 water', ',(5[6-9]|6[0-2]),'",
        "cave, 'fill -12 49 -12 12 51 12 air', ',49,'",
        "lava_surface, 'fill -20 60 -20 20 63 20 lava', ',64,'",
        "sky, 'tp 0.5 64 0.5', ',(8[0-9]|9[0-9]|10[0-4]),'",
    })
    void eachLocationTypeFindsItsPlace(String type, String shape, String height) throws Exception {
        String output = server(EVERY_100_TICKS, type).run("tick 100", "entities", shape, "tick 100", "entities");

        String boss = StandInServer.pokemon(output, "Storm");
        if (!type.equals("sky")) {
            // On the flat world, before it is shaped, there is no place of this type.
            assertTrue(StandInServer.printedBefore(output, shape, boss), output);
        }
        assertTrue(boss.matches(".* pos=-?[0-9.]+" + height + "-?[0-9.]+ .*"), boss);
    }

    @Test
    void nothingSpawnsWhileSpawningIsOff() throws Exception {
        String output = server("enableBossSpawn = false\ncheckIntervalTicks = 100\nspawnChance = 1.0\n", "land").run("tick 500", "entities");

        assertNull(StandInServer.pokemon(output, "Storm"), output);
    }
}
