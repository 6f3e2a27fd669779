package com.belnerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loot from a defeated boss: into the inventory, or at the player's feet when it is full.
 */
class BossRewardSystemTest {
    @TempDir
    Path runDir;

    /**
     * The loot table names an item that does not exist. Both tests expect only the diamond and the
     * emerald, so an unknown entry drops nothing.
     */
    private StandInServer server(String rewardConfig) throws Exception {
        return new StandInServer(runDir).config("boss-reward.toml", rewardConfig).boss("geo.json",
                StandInServer.definition("Rock Lord", "cobblemon:geodude", "\"loot_table\": [\"minecraft:diamond\", \"minecraft:emerald\", \"minecraft:no_such_item\"]"));
    }

    private static List<String> lines(String output, String prefix) {
        return output.lines().filter(l -> l.startsWith(prefix)).toList();
    }

    @Test
    void aDefeatedBossDropsItsLootIntoTheInventory() throws Exception {
        // With minDropRate 0, the rate reaches maxDropRate at levelScale and stays there above it.
        String output = server("minDropRate = 0.0\nmaxDropRate = 1.0\nlevelScale = 10\n")
                .run("givepokemon machop", "/spawnboss geodude 20", "battle", "win", "inventory");

        // Level 20 is above levelScale 10, so the rate is 1.0 and each valid entry drops exactly
        // once. No Pokémon line is expected after the win.
        assertEquals(List.of("minecraft:diamond x1", "minecraft:emerald x1"), lines(output, "minecraft:"), output);
        assertTrue(lines(output, "pokemon ").isEmpty(), output);
    }

    @Test
    void whatDoesNotFitIsDroppedAtThePlayersFeet() throws Exception {
        // Both rates are 1.0, so the level-1 boss still drops everything. 2304 stone is 36 stacks
        // of 64.
        String output = server("minDropRate = 1.0\nmaxDropRate = 1.0\nlevelScale = 100\n")
                .run("givepokemon machop", "give stone 2304", "/spawnboss geodude 1", "battle", "win", "entities");

        // There is one "full" message for the whole overflow, not one per item.
        assertEquals(1, lines(output, "[chat] Your inventory is full").size(), output);
        assertTrue(output.contains("item minecraft:diamond x1 pos=0.5,64,0.5") && output.contains("item minecraft:emerald x1 pos=0.5,64,0.5"), output);
        // Four item entities in all, two of which are the dropped loot at the player's position
        // 0.5,64,0.5.
        assertEquals(4, lines(output, "item ").size(), output);
    }
}
