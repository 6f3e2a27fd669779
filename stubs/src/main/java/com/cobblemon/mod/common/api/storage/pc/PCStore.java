// Stand-in for Cobblemon's PCStore: boxes of thirty slots.
package com.cobblemon.mod.common.api.storage.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

public class PCStore {
    private final List<PCBox> boxes = new ArrayList<>();
    private final class_3222 player;

    public PCStore(class_3222 player) {
        this.player = player;
        for (int i = 0; i < 30; i++) {
            boxes.add(new PCBox());
        }
    }

    public List<PCBox> getBoxes() {
        return boxes;
    }

    /** Puts the Pokémon into the first free slot of the first box that has one. */
    public void add(Pokemon pokemon) {
        for (PCBox box : boxes) {
            if (box.add(pokemon)) {
                pokemon.setOwnerPlayer(player);
                return;
            }
        }
    }
}
