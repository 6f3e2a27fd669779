/*
 * Builds a boss Pokemon from a boss definition and returns null on an invalid level, an invalid
 * definition or a failed creation. The species is created at the given level with the requested
 * shininess, and the form is then applied through forced aspects. Next come the nickname,
 * BossConfig's base stats, and an ability, move group and held item drawn from the definition with
 * the caller's Random. Last, the boss id is written into persistent data so BossUtils.isBoss can
 * recognise the Pokemon.
 */
package com.belnerel.util;

import com.belnerel.data.BossDefinition;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class BossPokemonCreator {

    /**
     * The random argument drives only the ability, move group and held item picks. EVs are spread
     * with their own Random inside BossConfig.
     */
    public static Pokemon createBossPokemon(BossDefinition bossDefinition, int level, String form, boolean forcedShiny, Random random) {
        if (!BossValidationUtil.isValidLevel(level)) {
            return null;
        }

        if (!BossValidationUtil.isValidBossDefinition(bossDefinition)) {
            return null;
        }

        Pokemon bossPokemon = createBasePokemon(bossDefinition, level, form, forcedShiny);
        if (bossPokemon == null) {
            return null;
        }

        configureBossAttributes(bossPokemon, bossDefinition, level, random);

        return bossPokemon;
    }

    private static Pokemon createBasePokemon(BossDefinition bossDefinition, int level, String form, boolean forcedShiny) {

        // Passing "  " or "null" as form falls back to the definition's form, while "galar"
        // overrides it.
        String formToApply = form != null && !form.trim().isEmpty() && !form.equals("null") ? form : bossDefinition.form();

        Pokemon bossPokemon = createBasicPokemon(bossDefinition, level, forcedShiny);
        if (bossPokemon == null) {
            return null;
        }

        // The form comes from the caller, or from the definition when the caller passes none (null,
        // blank or the literal string "null"). A definition form of "null" is treated the same way.
        if (formToApply != null && !formToApply.isEmpty() && !formToApply.equals("null")) {

            // The form name becomes the only forced aspect, and updateForm is called after it is
            // set.
            setPokemonFormUsingAspects(bossPokemon, formToApply);
        }

        return bossPokemon;
    }

    private static Pokemon createBasicPokemon(BossDefinition bossDefinition, int level, boolean shiny) {

        PokemonProperties properties = new PokemonProperties();
        properties.setSpecies(bossDefinition.speciesId().toString());
        properties.setLevel(level);
        properties.setShiny(shiny);


        return properties.create();
    }

    private static void setPokemonFormUsingAspects(Pokemon pokemon, String targetForm) {
        if (targetForm == null || targetForm.isEmpty()) {
            return;
        }


        Set<String> formAspects = new HashSet<>();
        formAspects.add(targetForm);

        pokemon.setForcedAspects(formAspects);
        pokemon.updateForm();
    }

    private static void configureBossAttributes(Pokemon bossPokemon, BossDefinition bossDefinition, int level, Random random) {

        if (bossDefinition.displayName() != null && !bossDefinition.displayName().isEmpty()) {
            bossPokemon.setNickname(class_2561.method_43470(bossDefinition.displayName()));
        }

        // This sets the level a second time, clamped to 1..900, and rescales, maximizes IVs and
        // randomizes EVs.
        BossConfig.configureBaseStats(bossPokemon, level);

        String randomAbility = bossDefinition.getRandomAbility(random);
        if (randomAbility != null && !randomAbility.isEmpty()) {

            BossConfig.setFixedAbility(bossPokemon, randomAbility);
        }

        String[] randomMoves = bossDefinition.getRandomMoveGroup(random);
        if (randomMoves != null && randomMoves.length > 0) {

            // If none of the group's move names resolve, the boss ends up with an empty move set,
            // because existing moves are cleared first.
            BossConfig.setFixedMoves(bossPokemon, randomMoves);
        }

        class_2960 randomHeldItem = bossDefinition.getRandomHeldItem(random);
        if (randomHeldItem != null) {
            BossConfig.setHeldItem(bossPokemon, randomHeldItem);

        }

        // Shininess is read back from the created Pokemon instead of reusing forcedShiny.
        boolean actualShiny = bossPokemon.getShiny();
        // The definition id is stored under the "boss" key, which BossUtils.isBoss checks for.
        BossUtils.addBossFieldWithProperties(bossPokemon, bossDefinition.id().toString(), level, actualShiny);
    }
}
