// Stand-in for Cobblemon's Abilities: a short ability table.
package com.cobblemon.mod.common.api.abilities;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Abilities {
    private static final Map<String, AbilityTemplate> ABILITIES = new HashMap<>();

    static {
        for (String name : new String[] {"overgrow", "blaze", "torrent", "static", "limber", "imposter", "levitate", "guts",
                "sturdy", "shedskin", "swiftswim", "synchronize", "flashfire", "intimidate", "pressure", "multiscale"}) {
            ABILITIES.put(name, new AbilityTemplate(name));
        }
    }

    /** The ability of that name, in any case; null when there is none. */
    public static AbilityTemplate get(String name) {
        return ABILITIES.get(name.toLowerCase(Locale.ROOT));
    }
}
