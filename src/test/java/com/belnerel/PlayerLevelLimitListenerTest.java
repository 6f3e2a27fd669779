/*
 * Gives a Pikachu experience and candy under the level cap, on and off. It checks the printed
 * "pikachu level= exp=" lines and the cancellation notices in order.
 */
package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The level cap on the player's Pokémon, for experience and candy.
 */
class PlayerLevelLimitListenerTest {
    @TempDir
    Path runDir;

    /**
     * Keeps the Pokémon's state lines and the "... cancelled" lines, in print order.
     */
    private List<String> results(String limitConfig, String... lines) throws Exception {
        return new StandInServer(runDir).config("player-level-limit.toml", limitConfig).run(lines).lines()
                .filter(l -> l.startsWith("pikachu ") || l.endsWith(" cancelled")).toList();
    }

    @Test
    void aPokemonStopsAtTheCap() throws Exception {
        // Level 48 plus 200000 experience would pass 50, so the Pokémon is held at 50. Further
        // experience and candy are then refused, and its state is unchanged.
        List<String> results = results("enableLevelLimit = true\nmaxPlayerPokemonLevel = 50\n",
                "givepokemon pikachu level=48", "exp 0 200000", "exp 0 10", "candy 0 10");

        // 50 cubed is the cap's experience.
        assertEquals(List.of("pikachu level=50 exp=125000", "experience cancelled", "pikachu level=50 exp=125000", "candy cancelled"), results);
    }

    @Test
    void withTheLimitOffThePokemonLevelsOn() throws Exception {
        List<String> results = results("enableLevelLimit = false\nmaxPlayerPokemonLevel = 50\n", "givepokemon pikachu level=48", "exp 0 200000", "candy 0 100000");

        // 48³ = 110592, plus 200000, gives 310592, which lies between 67³ = 300763 and 68³ =
        // 314432, so level 67. Another 100000 gives 410592, which lies between 74³ = 405224 and
        // 75³ = 421875, so level 74.
        assertEquals(List.of("pikachu level=67 exp=310592", "pikachu level=74 exp=410592"), results);
    }
}
