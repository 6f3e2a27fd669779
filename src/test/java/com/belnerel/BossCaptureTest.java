package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Capture prevention: balls thrown at bosses, and at Pokémon that are no boss.
 */
class BossCaptureTest {
    @TempDir
    Path runDir;

    private StandInServer server() throws Exception {
        return new StandInServer(runDir).boss("geo.json", StandInServer.definition("Rock Lord", "cobblemon:geodude"));
    }

    @Test
    void aBallAtABossIsCancelledAndOtherPokemonAreCaught() throws Exception {
        // The boss throw must print its action-bar message before "throw cancelled". The level 5
        // Pikachu is caught into party slot 0, which shows the boss never entered the party.
        String output = server().run("/spawnboss geodude 30", "throwball", "spawnpokemon pikachu level=5", "throwball", "party");

        assertTrue(StandInServer.printedBefore(output, "[actionbar] Boss Pokémon cannot be caught!", "throw cancelled"), output);
        assertTrue(output.contains("caught pikachu"), output);
        assertTrue(output.contains("party 0 species=cobblemon:pikachu level=5"), output);
    }

    @Test
    void theSettingsTurnTheMessageAndThePreventionOff() throws Exception {
        // With the message off, the throw is still cancelled but nothing reaches the action bar.
        String quiet = server().config("boss-capture.toml", "preventBossCapture = true\nshowCaptureMessage = false\n").run("/spawnboss geodude 30", "throwball");
        assertTrue(quiet.contains("throw cancelled") && !quiet.contains("[actionbar]"), quiet);

        // With prevention off, the boss is caught, and no message is shown even though
        // showCaptureMessage is true.
        String allowed = server().config("boss-capture.toml", "preventBossCapture = false\nshowCaptureMessage = true\n").run("/spawnboss geodude 30", "throwball");
        assertTrue(allowed.contains("caught geodude"), allowed);
        assertFalse(allowed.contains("[actionbar]"), allowed);
    }
}
