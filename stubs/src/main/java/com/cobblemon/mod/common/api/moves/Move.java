// Stand-in for Cobblemon's Move: a move a Pokémon knows, with its PP left.
package com.cobblemon.mod.common.api.moves;

public record Move(MoveTemplate getTemplate, int getCurrentPp, int getRaisedPpStages) {
    public String getName() {
        return getTemplate.getName();
    }
}
