// Stand-in for Cobblemon's config: the maximum Pokémon level, 100 by default.
package com.cobblemon.mod.common.config;

public class CobblemonConfig {
    private int maxPokemonLevel = 100;

    public int getMaxPokemonLevel() {
        return maxPokemonLevel;
    }
}
