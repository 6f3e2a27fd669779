// Stand-in for Cobblemon's EmptyPokeBallEntity: a thrown ball and its owner.
package com.cobblemon.mod.common.entity.pokeball;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

public class EmptyPokeBallEntity extends class_1297 {
    private final class_1297 owner;

    public EmptyPokeBallEntity(class_3218 world, class_1297 owner) {
        super(world);
        this.owner = owner;
    }

    /** getOwner() */
    public class_1297 method_24921() {
        return owner;
    }
}
