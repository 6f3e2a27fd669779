// Stand-in for Cobblemon's BattleActor: one side's Pokémon, and the players behind it.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;
import java.util.UUID;

public abstract class BattleActor {
    private final List<UUID> playerUUIDs;
    private final List<BattlePokemon> pokemonList;

    protected BattleActor(List<UUID> playerUUIDs, List<BattlePokemon> pokemonList) {
        this.playerUUIDs = playerUUIDs;
        this.pokemonList = pokemonList;
    }

    public Iterable<UUID> getPlayerUUIDs() {
        return playerUUIDs;
    }

    public List<BattlePokemon> getPokemonList() {
        return pokemonList;
    }
}
