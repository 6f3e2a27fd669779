// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod names, and those the stand-in
// world is made of, each findable by its id for the console's fill line.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2246 {
    public static final Map<String, class_2248> BY_ID = new LinkedHashMap<>();

    public static final class_2248 field_10124 = register("air", false, class_3612.field_15906);
    public static final class_2248 field_10340 = register("stone", true, class_3612.field_15906);
    public static final class_2248 field_10474 = register("granite", true, class_3612.field_15906);
    public static final class_2248 field_10508 = register("diorite", true, class_3612.field_15906);
    public static final class_2248 field_10115 = register("andesite", true, class_3612.field_15906);
    public static final class_2248 field_10219 = register("grass_block", true, class_3612.field_15906);
    public static final class_2248 field_10566 = register("dirt", true, class_3612.field_15906);
    public static final class_2248 field_10382 = register("water", false, class_3612.field_15910);
    public static final class_2248 field_10164 = register("lava", false, class_3612.field_15908);
    public static final class_2248 field_10033 = register("glass", true, class_3612.field_15906);
    public static final class_2248 field_10479 = register("short_grass", false, class_3612.field_15906);
    public static final class_2248 field_10214 = register("tall_grass", false, class_3612.field_15906);
    public static final class_2248 field_10112 = register("fern", false, class_3612.field_15906);
    public static final class_2248 field_10428 = register("dead_bush", false, class_3612.field_15906);
    public static final class_2248 field_10036 = register("fire", false, class_3612.field_15906);
    public static final class_2248 field_10092 = register("magma_block", true, class_3612.field_15906);
    public static final class_2248 field_17350 = register("campfire", true, class_3612.field_15906);
    public static final class_2248 field_28048 = register("pointed_dripstone", false, class_3612.field_15906);
    public static final class_2248 field_28049 = register("dripstone_block", true, class_3612.field_15906);

    /**
     * Puts the block only into this class's BY_ID map, which Minecraft's Blocks lacks, instead of
     * into the block registry, and fixes one solidity and one fluid per block.
     */
    private static class_2248 register(String id, boolean solid, class_3611 fluid) {
        class_2248 block = new class_2248(solid, fluid);
        BY_ID.put(id, block);
        return block;
    }
}
