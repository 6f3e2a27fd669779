// Stand-in for Cobblemon's MoveTemplate: the move's showdown name and its PP.
package com.cobblemon.mod.common.api.moves;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public record MoveTemplate(String getName, int getPp) {
    /** The translated name, as Cobblemon's cobblemon.move.<name> key gives it. */
    public class_5250 getDisplayName() {
        return class_2561.method_43471("cobblemon.move." + getName);
    }
}
