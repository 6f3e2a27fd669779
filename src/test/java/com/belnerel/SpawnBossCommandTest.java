package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * /spawnboss through the stand-in server console.
 */
class SpawnBossCommandTest {
    /**
     * One move group of two moves, one ability and one held item, each expected on the spawned
     * boss.
     */
    private static final String DITTO = """
            {"display_name": "Ditto King", "species": "cobblemon:ditto", "abilities": ["limber"],
             "move_groups": [["transform", "endeavor"]], "held_items": ["cobblemon:leftovers"]}""";

    @TempDir
    Path runDir;

    @Test
    void spawnsTheConfiguredBossAheadOfThePlayer() throws Exception {
        // The species argument "Ditto" is capitalised and still matches cobblemon:ditto.
        String output = new StandInServer(runDir).boss("ditto.json", DITTO).run("/spawnboss Ditto 450", "entities");

        assertTrue(output.contains("[chat] Spawned boss Ditto King at level 450."), output);
        String boss = StandInServer.pokemon(output, "Ditto King");
        // The position is three blocks ahead of the player, who stands at 0.5,64,0.5. IVs are all
        // 31. The glow team follows the Normal type.
        for (String expected : List.of("species=cobblemon:ditto", "level=450", "shiny=false", "boss=test:ditto", "wild=true", "pos=0.5,64,3.5",
                "yaw=0", "scale=9.49", "ivs=31,31,31,31,31,31", "ability=limber", "moves=transform,endeavor", "held=cobblemon:leftovers",
                "invulnerable=true", "glowing=true", "team=boss_glow_normal", "color=white")) {
            // A value may be the last field of the line, so it must match either between spaces or
            // at the end.
            assertTrue(boss.contains(" " + expected + " ") || boss.endsWith(" " + expected), expected + " in " + boss);
        }
        // Pulls out the comma-separated EV list, which must add up to 510.
        String evs = boss.replaceAll(".* evs=([0-9,]+) .*", "$1");
        assertEquals(510, Arrays.stream(evs.split(",")).mapToInt(Integer::parseInt).sum(), evs);
    }

    @Test
    void levelDefaultsToOneAndShinyAndFormAreApplied() throws Exception {
        // /spawnboss ditto without a level gives level 1. Vulpix takes shiny true and the alolan
        // form, and its Ice type gives the aqua glow.
        String output = new StandInServer(runDir)
                .boss("ditto.json", DITTO)
                .boss("vulpix.json", StandInServer.definition("Frost Fox", "cobblemon:vulpix"))
                .run("/spawnboss ditto", "/spawnboss vulpix 10 true alolan", "entities");

        assertTrue(StandInServer.pokemon(output, "Ditto King").contains(" level=1 "), output);
        assertTrue(output.contains("[chat] Spawned boss Frost Fox at level 10 (shiny)."), output);
        String vulpix = StandInServer.pokemon(output, "Frost Fox");
        assertTrue(vulpix.contains(" form=alolan ") && vulpix.contains(" shiny=true ") && vulpix.endsWith(" team=boss_glow_ice color=aqua"), vulpix);
    }

    @Test
    void refusesWhatTheCommandCannotSpawn() throws Exception {
        // Suggestions list every defined species, missingno included. Pikachu has no definition.
        // missingno is defined but cannot be built. 901 is above the default maximum of 900. The
        // console is refused. After deop the command is unknown. No Pokémon is spawned by any of
        // these.
        String output = new StandInServer(runDir)
                .boss("ditto.json", DITTO)
                .boss("ghost.json", StandInServer.definition("Nobody", "cobblemon:missingno"))
                .run("suggest /spawnboss ", "/spawnboss pikachu", "/spawnboss missingno", "/spawnboss ditto 901", "console /spawnboss ditto",
                        "deop", "/spawnboss ditto", "entities");

        assertTrue(output.contains("[suggestion] ditto") && output.contains("[suggestion] missingno"), output);
        assertTrue(output.contains("[error] No boss is defined for species pikachu."), output);
        assertTrue(output.contains("[error] The boss Pokémon for missingno could not be created."), output);
        assertTrue(output.contains("[error] Integer must not be more than 900, found 901"), output);
        assertTrue(output.contains("[error] Only a player can spawn a boss."), output);
        assertTrue(StandInServer.printedBefore(output, "> deop", "[error] Unknown or incomplete command"), output);
        assertTrue(output.lines().noneMatch(l -> l.startsWith("pokemon ")), output);
    }
}
