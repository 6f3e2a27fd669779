// Stand-in for Minecraft's World (class_1937): a flat overworld from y -64 to 320, stone up to
// y 62, grass block at y 63 and air above, changed block by block by what is set in it, with one
// biome for the whole world.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final class_5819 field_9229 = new class_5819();

    private final Map<class_2338, class_2680> placed = new HashMap<>();
    private final class_5455 registryManager = new class_5455();
    private class_6880<class_1959> biome;

    public class_1937() {
        setBiome(class_2960.method_60654("plains"));
    }

    /** The one biome of the whole world, registered under its id when it is new. */
    public void setBiome(class_2960 id) {
        class_2378<class_1959> biomes = registryManager.method_30530(class_7924.field_41236);
        class_1959 value = biomes.method_10223(id);
        biome = class_6880.method_40223(value != null ? value : biomes.register(id, new class_1959()));
    }

    /** getBiome(pos) */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    /** getRegistryManager() */
    public class_5455 method_30349() {
        return registryManager;
    }

    /** getBottomY() */
    public int method_31607() {
        return -64;
    }

    /** getTopY() */
    public int method_31600() {
        return 320;
    }

    /** isClient(): no world here is a client's. */
    public boolean method_8608() {
        return false;
    }

    /** getBlockState(pos) */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = placed.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.method_10264();
        class_2248 block = y < method_31607() || y >= method_31600() || y > 63 ? class_2246.field_10124 : y == 63 ? class_2246.field_10219 : class_2246.field_10340;
        return block.method_9564();
    }

    /** setBlockState(pos, state) */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        placed.put(pos.method_10062(), state);
        return true;
    }

    /** isAir(pos) */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** getFluidState(pos) */
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** getTopPosition(type, pos): the position above the column's highest solid or fluid block. */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            class_2680 state = method_8320(new class_2338(pos.method_10263(), y, pos.method_10260()));
            if (state.method_51367() || state.method_51176()) {
                return new class_2338(pos.method_10263(), y + 1, pos.method_10260());
            }
        }
        return new class_2338(pos.method_10263(), method_31607(), pos.method_10260());
    }
}
