/*
 * Sets a boss-spawn config that checks every 100 ticks with certain success, and defines a Pikachu
 * boss limited to one location type. It then advances ticks and reads the printed entities. The
 * tests cover when a boss appears, its level, and the height it is placed at on a flat world
 * reshaped with fill.
 */
package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Natural boss spawning near the player, on worlds shaped with fill.
 */
class BossSpawnSystemTest {
    /**
     * spawnChance 1.0 makes every check spawn, so the only timing rule left is the 100-tick
     * interval.
     */
    private static final String EVERY_100_TICKS = "enableBossSpawn = true\ncheckIntervalTicks = 100\nspawnChance = 1.0\n";

    @TempDir
    Path runDir;

    /**
     * allowed_types holds only the given type, so each test sees where that one type can be
     * placed.
     */
    private StandInServer server(String spawnConfig, String locationType) throws Exception {
        return new StandInServer(runDir).config("boss-spawn.toml", spawnConfig)
                .boss("storm.json", StandInServer.definition("Storm", "cobblemon:pikachu", "\"spawn_locations\": {\"allowed_types\": [\"" + locationType + "\"]}"));
    }

    @Test
    void spawnsAfterTheIntervalAtTheLevelOfTheStrongestPokemon() throws Exception {
        // After 99 ticks there is no boss yet. The 100th tick spawns it. The Pokémon in the PC is
        // counted as well as the party.
        String output = server(EVERY_100_TICKS, "land").run("givepokemon pikachu level=20", "givepokemon charmander level=40 pc", "tick 99", "entities", "tick 1", "entities");

        String boss = StandInServer.pokemon(output, "Storm");
        assertTrue(StandInServer.printedBefore(output, "> tick 1", boss), output);
        // The PC's level 40 times the default multiplier 1.5.
        assertTrue(boss.contains(" level=60 ") && boss.contains(" pos=") && boss.contains(" invulnerable=true ") && boss.endsWith(" team=boss_glow_electric color=yellow"), boss);
        // Land bosses stand at y 64, just above the flat ground that the other tests fill up to
        // 63.
        assertTrue(boss.matches(".* pos=-?[0-9.]+,64,-?[0-9.]+ .*"), boss);
    }

    @ParameterizedTest
    @CsvSource({
        "'includePCPokemon = false', 30",
        "'scaleByMaxLevel = false\nminBossLevel = 7', 7",
    })
    void theLevelRulesOfBossLevelConfig(String levelConfig, int level) throws Exception {
        // Excluding the PC leaves the party's 20 × 1.5 = 30. With scaleByMaxLevel off, the
        // expected level is the configured minBossLevel of 7.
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
        // The first 100 ticks run on the unshaped world. The second 100 ticks run after the fill,
        // so each type gets one check on each.
        String output = server(EVERY_100_TICKS, type).run("tick 100", "entities", shape, "tick 100", "entities");

        String boss = StandInServer.pokemon(output, "Storm");
        if (!type.equals("sky")) {
            // On the flat world, before it is shaped, there is no place of this type.
            assertTrue(StandInServer.printedBefore(output, shape, boss), output);
        }
        // Expected heights: the water surface at 63, the top water block; underwater between 56
        // and 62, inside the water; the cave floor at 49, in a three-high air layer; just above
        // lava at 64; and the sky between 80 and 104.
        assertTrue(boss.matches(".* pos=-?[0-9.]+" + height + "-?[0-9.]+ .*"), boss);
    }

    @Test
    void landBossesStandInShortGrass() throws Exception {
        // Grass filling y 64 does not push the boss up: it is still placed at 64, in the grass.
        String output = server(EVERY_100_TICKS, "land").run("fill -20 64 -20 20 64 20 short_grass", "tick 100", "entities");

        String boss = StandInServer.pokemon(output, "Storm");
        assertTrue(boss != null && boss.matches(".* pos=-?[0-9.]+,64,-?[0-9.]+ .*"), output);
    }

    @Test
    void underwaterBossesStayOutOfWaterUnderTheGround() throws Exception {
        // Water from 50 to 55 lies under the ground, and two checks still place no underwater boss
        // there.
        String output = server(EVERY_100_TICKS, "underwater").run("fill -40 50 -40 40 55 40 water", "tick 200", "entities");

        assertNull(StandInServer.pokemon(output, "Storm"), output);
    }

    @Test
    void caveBossesFindChambersWalledOnThreeSides() throws Exception {
        // Storeys of chambers two blocks long and three high, none at the relaxed search's levels.
        List<Object> lines = new ArrayList<>();
        // One-block-thick slices of air at every third z, from y −6 to 54.
        for (int z = -24; z <= 24; z += 3) {
            lines.add("fill -25 -6 " + z + " 24 54 " + z + " air");
        }
        // Stone floors every 4 blocks from y −7 to 53 leave air three high above each floor.
        for (int y = -7; y <= 53; y += 4) {
            lines.add("fill -25 " + y + " -25 24 " + y + " 24 stone");
        }
        // Stone walls every 3 blocks along x leave two air columns between each pair, closing the
        // sides of each chamber.
        for (int x = -25; x <= 24; x += 3) {
            lines.add("fill " + x + " -6 -25 " + x + " 54 24 stone");
        }
        lines.addAll(List.of("tick 100", "tick 100", "tick 100", "entities"));
        // Three checks run before entities. The expected y covers the two lowest floors, −6 and
        // −2, and anything from 2 to 59.
        String output = server(EVERY_100_TICKS, "cave").run(lines.toArray());

        String boss = StandInServer.pokemon(output, "Storm");
        assertTrue(boss != null && boss.matches(".* pos=-?[0-9.]+,(-6|-2|[2-9]|[1-5][0-9]),-?[0-9.]+ .*"), output);
    }

    @Test
    void lushCavesAreSearchedAsLushCaves() throws Exception {
        // Passages two blocks high, too low for the general search, at a level the relaxed one skips.
        List<Object> lines = new ArrayList<>(List.of("biome minecraft:lush_caves"));
        // Air two blocks high at y 55–56, every 6 blocks along z, with the biome set to lush caves
        // first.
        for (int z = -21; z <= 21; z += 6) {
            lines.add("fill -25 55 " + z + " 24 56 " + z + " air");
        }
        lines.addAll(List.of("tick 100", "entities"));
        String output = server(EVERY_100_TICKS, "cave").run(lines.toArray());

        String boss = StandInServer.pokemon(output, "Storm");
        assertTrue(boss != null && boss.matches(".* pos=-?[0-9.]+,55,-?[0-9.]+ .*"), output);
    }

    @Test
    void nothingSpawnsWhileSpawningIsOff() throws Exception {
        // Five intervals pass with spawning off and no boss appears.
        String output = server("enableBossSpawn = false\ncheckIntervalTicks = 100\nspawnChance = 1.0\n", "land").run("tick 500", "entities");

        assertNull(StandInServer.pokemon(output, "Storm"), output);
    }
}
