// Stand-in for Cobblemon's Moves: a short move table with PP.
package com.cobblemon.mod.common.api.moves;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Moves {
    private static final Map<String, MoveTemplate> MOVES = new HashMap<>();

    static {
        String[] table = {"tackle 35", "growl 40", "scratch 35", "ember 25", "watergun 25", "thundershock 30", "quickattack 30",
            "transform 10", "lick 30", "hypnosis 20", "lowkick 20", "leer 30", "defensecurl 40", "wrap 20", "splash 40",
            "teleport 20", "tailwhip 30", "endeavor 5", "hyperbeam 5", "protect 10", "earthquake 10", "flamethrower 15",
            "surf 15", "thunderbolt 15", "icebeam 10", "dragonclaw 15", "shadowball 15", "psychic 10"};
        for (String row : table) {
            String[] parts = row.split(" ");
            MOVES.put(parts[0], new MoveTemplate(parts[0], Integer.parseInt(parts[1])));
        }
    }

    /** The move of that name, in any case; null when there is none. */
    public static MoveTemplate getByName(String name) {
        return MOVES.get(name.toLowerCase(Locale.ROOT));
    }
}
