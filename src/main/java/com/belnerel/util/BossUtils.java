package com.belnerel.util;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_2487;

import org.jetbrains.annotations.NotNull;

public class BossUtils {

    /**
     * Any value stored under "boss" marks the Pokemon as a boss, even an empty one.
     */
    public static boolean isBoss(@NotNull Pokemon pokemon) {
        class_2487 persistentData = pokemon.getPersistentData();
        return persistentData.method_10545("boss");
    }

    /**
     * Adds the boss field with the boss ID to a pokemon's persistent data.
     */
    public static void addBossFieldWithProperties(@NotNull Pokemon pokemon, @NotNull String bossId, int level, boolean isShiny) {
        class_2487 persistentData = pokemon.getPersistentData();

        // Add the boss field with the boss ID
        persistentData.method_10582("boss", bossId);

        // A change is signalled after the tag is written, so the new data is not left unnoticed.
        pokemon.onChange(null);
    }
}
