/*
 * Sets boss Pokemon traits by clamping inputs and applying them. The traits are level, model
 * scale, IVs, EVs, ability, moves and held item. configureBaseStats runs the stat steps in a fixed
 * order: level, then a scale derived from that same level, then maximum IVs, then a random EV
 * spread. Each method that takes a Pokemon returns without changes when it is null. Unknown
 * ability, move or item names are skipped rather than failing.
 */
package com.belnerel.util;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Stores boss Pokemon configuration constants and provides methods to set stats.
 */
public class BossConfig {

    // === Level, Scale, IV/EV configs ===
    public static final int MIN_LEVEL = 1;
    /**
     * This bound caps the level and is also the top of the scale interpolation, so changing it
     * changes the scale chosen for every level.
     */
    public static final int MAX_LEVEL = 900;
    public static final float MIN_SCALE = 1.0f;
    /**
     * Level 900 maps to this scale and level 1 maps to MIN_SCALE.
     */
    public static final float MAX_SCALE = 18.0f;

    public static final int MAX_IV = 31;
    public static final int MAX_EV_TOTAL = 510;
    public static final int MAX_EV_PER_STAT = 252;
    /**
     * This order is used for IVs and as the source list for EV shuffling. It is copied before
     * shuffling so the shared constant keeps its order.
     */
    public static final List<Stat> ALL_STATS = Arrays.asList(
            Stats.HP, Stats.ATTACK, Stats.DEFENCE, Stats.SPECIAL_ATTACK, Stats.SPECIAL_DEFENCE, Stats.SPEED
    );

    // === Level ===
    public static int clampLevel(int inputLevel) {
        // clampLevel(0) returns 1, clampLevel(1000) returns 900, and values in range pass through.
        return Math.max(MIN_LEVEL, Math.min(inputLevel, MAX_LEVEL));
    }

    public static void setLevel(Pokemon pokemon, int targetLevel) {
        if (pokemon == null) return;
        pokemon.setLevel(clampLevel(targetLevel));
    }

    // === Scale ===
    public static float clampScale(float inputScale) {
        return Math.max(MIN_SCALE, Math.min(inputScale, MAX_SCALE));
    }

    public static void setScale(Pokemon pokemon, float targetScale) {
        if (pokemon == null) return;
        pokemon.setScaleModifier(clampScale(targetScale));
    }

    public static void setScaleByLevel(Pokemon pokemon, int level) {
        if (pokemon == null) return;
        int clampedLevel = clampLevel(level);
        // The float cast comes before the division, since integer division would give 0 for every
        // level below 900. Level 450 gives 449 / 899 ≈ 0.4994.
        float scaleRatio = (float)(clampedLevel - MIN_LEVEL) / (MAX_LEVEL - MIN_LEVEL);
        // Level 450 gives 1 + 0.4994 × 17 ≈ 9.49, level 1 gives 1.0, and level 900 gives 18.0.
        float targetScale = MIN_SCALE + scaleRatio * (MAX_SCALE - MIN_SCALE);
        // setScale clamps again, but a value from a clamped level already lies within 1.0 to 18.0.
        setScale(pokemon, targetScale);
    }

    // === IV/EV ===
    public static void setMaxIVs(Pokemon pokemon) {
        if (pokemon == null) return;
        for (Stat stat : ALL_STATS) {
            pokemon.setIV(stat, MAX_IV);
        }
    }

    public static void setRandomMaxEVs(Pokemon pokemon) {
        if (pokemon == null) return;

        List<Stat> shuffledStats = new ArrayList<>(ALL_STATS);
        // A fresh Random is created here, so the EV spread does not follow any seed the caller
        // used for other picks.
        Collections.shuffle(shuffledStats, new Random());

        // With 510 total and 252 per stat, the first two stats get 252 each and the third gets 6.
        // The last three stats are then set to 0, so no EVs they already had remain.
        int remainingEVs = MAX_EV_TOTAL;

        for (int i = 0; i < shuffledStats.size(); i++) {
            Stat stat = shuffledStats.get(i);
            // The remainder case for the last stat only applies if the totals are changed so the
            // budget is not spent before the sixth stat.
            int evToAssign = (i == shuffledStats.size() - 1)
                    ? remainingEVs
                    : Math.min(MAX_EV_PER_STAT, remainingEVs);
            pokemon.setEV(stat, evToAssign);
            remainingEVs -= evToAssign;
            // Once the budget is spent, every stat left in the shuffled list is zeroed and the
            // loop ends.
            if (remainingEVs <= 0) {
                shuffledStats.subList(i + 1, shuffledStats.size()).forEach(rest -> pokemon.setEV(rest, 0));
                break;
            }
        }
    }

    // === Ability, Moves, Held Item ===
    public static void setFixedAbility(Pokemon pokemon, String abilityName) {
        if (pokemon == null || abilityName == null || abilityName.isBlank()) return;

        AbilityTemplate template = Abilities.get(abilityName);
        // An unknown ability name leaves the current ability unchanged.
        if (template == null) return;

        pokemon.updateAbility(template.create(false, Priority.NORMAL));
    }

    public static void setFixedMoves(Pokemon pokemon, String[] moveNames) {
        if (pokemon == null || moveNames == null || moveNames.length == 0) return;

        MoveSet moveSet = pokemon.getMoveSet();
        // The move set is cleared before any name is looked up, so a list whose names all fail to
        // resolve leaves the Pokemon with no moves.
        moveSet.clear();

        for (String moveName : moveNames) {
            MoveTemplate template = Moves.getByName(moveName);
            if (template != null) {
                // Each added move starts with the template's PP value.
                moveSet.add(new Move(template, template.getPp(), 0));
            }
        }
    }

    public static void setHeldItem(Pokemon pokemon, class_2960 itemLocation) {
        if (pokemon == null || itemLocation == null) return;

        // If the lookup yields null or air (an unknown id), the held item is left unchanged.
        class_1792 item = class_7923.field_41178.method_10223(itemLocation);
        if (item != null && item != class_1802.field_8162) {
            pokemon.swapHeldItem(new class_1799(item), false, false);
        }
    }

    // === Base Config Method ===
    public static void configureBaseStats(Pokemon pokemon, int level) {
        if (pokemon == null) return;
        // Level and scale both come from the same raw level, and each clamps it independently.
        setLevel(pokemon, level);
        setScaleByLevel(pokemon, level);
        setMaxIVs(pokemon);
        setRandomMaxEVs(pokemon);
    }
}
