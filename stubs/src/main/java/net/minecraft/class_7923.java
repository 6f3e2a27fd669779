// Stand-in for Minecraft's Registries (class_7923): the item registry, with a short item list.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60654("air"));

    static {
        for (String id : new String[] {"air", "stone", "diamond", "emerald", "gold_ingot", "nether_star",
                "cobblemon:poke_ball", "cobblemon:master_ball", "cobblemon:rare_candy", "cobblemon:leftovers", "cobblemon:life_orb"}) {
            field_41178.register(class_2960.method_60654(id), new class_1792());
        }
    }
}
