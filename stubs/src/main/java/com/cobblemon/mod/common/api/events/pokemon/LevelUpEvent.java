// Stand-in for Cobblemon's LevelUpEvent.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public record LevelUpEvent(Pokemon getPokemon, int getOldLevel, int getNewLevel) {
}
