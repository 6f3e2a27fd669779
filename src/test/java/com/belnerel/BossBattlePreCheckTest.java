package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The battle pre-check against a party's banned species, held items and moves.
 */
class BossBattlePreCheckTest {
    /**
     * Turns the check and the cancelling on and leaves the banned lists at their defaults. The
     * first test expects those defaults to ban Endeavor, the Master Ball and Ditto.
     */
    private static final String ON = "enableBattleCheck = true\ncancelBattle = true\n";

    @TempDir
    Path runDir;

    /**
     * Returns the outcome of each battle attempt in order, one "battle ..." line per attempt.
     */
    private List<String> battles(String checkConfig, String... lines) throws Exception {
        StandInServer server = new StandInServer(runDir)
                .boss("geo.json", StandInServer.definition("Rock Lord", "cobblemon:geodude"));
        return server.config("boss-battle-check.toml", checkConfig).run(lines).lines().filter(l -> l.startsWith("battle ")).toList();
    }

    @Test
    void aBannedSpeciesItemOrMoveCancelsABossBattle() throws Exception {
        // Only the first battle starts, with a party that is just a plain Machop. The last battle
        // is against a plainly spawned Pikachu rather than the boss, and it is expected to start,
        // so the bans apply only to boss battles.
        List<String> results = battles(ON, "/spawnboss geodude 20", "givepokemon machop", "battle",
                "givepokemon machop moves=endeavor", "battle", "givepokemon abra held=cobblemon:master_ball", "battle", "givepokemon ditto", "battle",
                "spawnpokemon pikachu", "battle");

        assertEquals(List.of("battle started",
                "battle cancelled: Your party knows a move that is banned from boss battles.",
                "battle cancelled: Your party holds an item that is banned from boss battles.",
                "battle cancelled: Your party holds a Pokémon that is banned from boss battles.",
                "battle started"), results);
    }

    @Test
    void namesMatchAndEachCheckHasItsSwitch() throws Exception {
        // The banned entries are display names, not ids, and they must still match. The item check
        // is switched off, so the Abra holding a Master Ball starts its battle, while the move and
        // species checks still cancel.
        List<String> byName = battles(ON + "enablePokemonCheck = true\nbannedPokemonList = [\"Ditto\"]\nenableItemCheck = false\nbannedItemsList = [\"Master Ball\"]\n"
                + "enableMoveCheck = true\nbannedMovesList = [\"Endeavor\"]\n",
                "/spawnboss geodude 20", "givepokemon abra held=cobblemon:master_ball", "battle", "givepokemon machop moves=endeavor", "battle", "givepokemon ditto", "battle");
        assertEquals(List.of("battle started",
                "battle cancelled: Your party knows a move that is banned from boss battles.",
                "battle cancelled: Your party holds a Pokémon that is banned from boss battles."), byName);

        // With enableBattleCheck off, even a Ditto in the party battles the boss.
        assertEquals(List.of("battle started"), battles("enableBattleCheck = false\n", "/spawnboss geodude 20", "givepokemon ditto", "battle"));
    }
}
