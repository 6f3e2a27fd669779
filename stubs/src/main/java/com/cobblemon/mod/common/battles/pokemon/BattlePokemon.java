// Stand-in for Cobblemon's BattlePokemon.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public record BattlePokemon(Pokemon getOriginalPokemon) {
}
