// Stand-in for Cobblemon's PokemonBattle: its actors and the players in it.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;

import net.minecraft.class_3222;

public record PokemonBattle(Iterable<BattleActor> getActors, List<class_3222> getPlayers) {
}
