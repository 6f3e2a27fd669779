/*
 * Spawns a Geodude boss and a plain Pikachu, stops the server, and checks which Pokémon entities
 * are still printed after the stop.
 */
package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Wild bosses leave the world when the server stops.
 */
class BossPokemonCleanupListenerTest {
    @TempDir
    Path runDir;

    @Test
    void wildBossesLeaveAtStopAndOtherPokemonStay() throws Exception {
        String output = new StandInServer(runDir)
                .boss("geo.json", StandInServer.definition("Rock Lord", "cobblemon:geodude"))
                .run("/spawnboss geodude 20", "spawnpokemon pikachu", "stop");

        // Only entity lines printed after "> stop" count. " boss=- " marks a Pokémon that is no
        // boss, so the lone survivor must be the plain Pikachu.
        List<String> remaining = output.substring(output.indexOf("> stop")).lines().filter(l -> l.startsWith("pokemon ")).toList();
        assertEquals(1, remaining.size(), output);
        assertEquals(true, remaining.get(0).contains("species=cobblemon:pikachu") && remaining.get(0).contains(" boss=- "), output);
    }
}
