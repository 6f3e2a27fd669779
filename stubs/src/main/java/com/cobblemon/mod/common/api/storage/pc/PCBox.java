// Stand-in for Cobblemon's PCBox.
package com.cobblemon.mod.common.api.storage.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Map;
import java.util.TreeMap;

public class PCBox {
    private final Map<Integer, Pokemon> slots = new TreeMap<>();

    public Map<Integer, Pokemon> getNonEmptySlots() {
        return slots;
    }

    boolean add(Pokemon pokemon) {
        for (int slot = 0; slot < 30; slot++) {
            if (slots.putIfAbsent(slot, pokemon) == null) {
                return true;
            }
        }
        return false;
    }
}
