// Stand-in for Cobblemon's MoveSet: four move slots.
package com.cobblemon.mod.common.api.moves;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class MoveSet implements Iterable<Move> {
    private final Move[] moves = new Move[4];

    public void clear() {
        Arrays.fill(moves, null);
    }

    /** Puts the move into the first empty slot; a full set is left as it is. */
    public void add(Move move) {
        for (int i = 0; i < moves.length; i++) {
            if (moves[i] == null) {
                moves[i] = move;
                return;
            }
        }
    }

    @Override
    public Iterator<Move> iterator() {
        return Arrays.stream(moves).filter(Objects::nonNull).iterator();
    }
}
