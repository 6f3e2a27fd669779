// Stand-in for Cobblemon's PlayerPartyStore: six slots, and the PC that takes what does not fit.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;
import net.minecraft.class_5455;

public class PlayerPartyStore {
    private final Pokemon[] slots = new Pokemon[6];
    private final class_3222 player;
    private final PCStore pc;

    public PlayerPartyStore(class_3222 player) {
        this.player = player;
        this.pc = new PCStore(player);
    }

    /** The Pokémon in the slot, or null. */
    public Pokemon get(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    /** Puts the Pokémon into the first free slot, or into the PC when the party is full. */
    public void add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                pokemon.setOwnerPlayer(player);
                return;
            }
        }
        pc.add(pokemon);
    }

    public PCStore getOverflowPC(class_5455 registryAccess) {
        return pc;
    }
}
