/*
 * Provides the spawnboss command, which takes a species name followed by an optional level, shiny
 * flag and form, always in that order. It finds the matching BossDefinition from BossManager,
 * builds a Pokemon through BossPokemonCreator and hands it to BossEntitySpawner for the player who
 * ran it. Suggestions and lookup both reduce a definition's species id to its lowercase part after
 * the colon, so a suggested name always matches when typed back. Each optional argument exists
 * only after the previous one, so a form cannot be given without a level and a shiny flag.
 */
package com.belnerel.command;

import com.belnerel.data.BossDefinition;
import com.belnerel.manager.BossManager;
import com.belnerel.util.BossConfig;
import com.belnerel.util.BossEntitySpawner;
import com.belnerel.util.BossPokemonCreator;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SpawnBossCommand {
    /**
     * Shared by every invocation and passed through to the Pokemon creator for any random choices
     * it makes.
     */
    private static final Random random = new Random();

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Guarded by method_9259(2), a stricter value than the 0 used by checkboss.
        dispatcher.register(class_2170.method_9247("spawnboss")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("species", StringArgumentType.string())
                        .suggests((context, builder) -> {
                            for (BossDefinition boss : BossManager.getAllBossDefinitions()) {
                                String speciesSimpleName = getSpeciesSimpleName(boss.speciesId().toString());
                                builder.suggest(speciesSimpleName);
                            }
                            return builder.buildFuture();
                        })
                        .executes(context -> spawnBoss(context, StringArgumentType.getString(context, "species"), 1, false, null))
                        .then(class_2170.method_9244("level", IntegerArgumentType.integer(BossConfig.MIN_LEVEL, BossConfig.MAX_LEVEL))
                                .executes(context -> spawnBoss(context, StringArgumentType.getString(context, "species"), IntegerArgumentType.getInteger(context, "level"), false, null))
                                .then(class_2170.method_9244("shiny", BoolArgumentType.bool())
                                        .executes(context -> spawnBoss(context, StringArgumentType.getString(context, "species"), IntegerArgumentType.getInteger(context, "level"), BoolArgumentType.getBool(context, "shiny"), null))
                                        .then(class_2170.method_9244("form", StringArgumentType.string())
                                                .executes(context -> spawnBoss(context, StringArgumentType.getString(context, "species"), IntegerArgumentType.getInteger(context, "level"), BoolArgumentType.getBool(context, "shiny"), StringArgumentType.getString(context, "form"))))
                                )
                        )
                )
        );
    }

    /**
     * Returns null instead of throwing whenever creation fails, so callers need only a null check.
     * The form is applied a second time only when it is non-null, non-blank and not the literal
     * text null. For example, the form " Alola " is trimmed to "Alola" here and then lowercased to
     * "alola" in setPokemonForm.
     */
    public static Pokemon createBossPokemon(BossDefinition boss, int level, String form, boolean shiny, Random random) {
        try {
            Pokemon pokemon = BossPokemonCreator.createBossPokemon(boss, level, form, shiny, random);

            if (pokemon != null && form != null && !form.trim().isEmpty() && !form.equals("null")) {
                setPokemonForm(pokemon, form.trim());
            }

            return pokemon;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces the forced aspects with a set that holds only the lowercased form name, then calls
     * updateForm so the Pokemon picks up the new aspect.
     */
    private static void setPokemonForm(Pokemon pokemon, String formName) {
        try {
            Set<String> aspects = new HashSet<>();
            aspects.add(formName.toLowerCase());
            pokemon.setForcedAspects(aspects);
            pokemon.updateForm();
        } catch (Exception e) {
            // Form could not be applied; the Pokemon keeps its current form
        }
    }

    private static void spawnBossForPlayer(Pokemon pokemon, class_3222 player) {
        BossEntitySpawner.getInstance().spawnBossForPlayer(pokemon, player);
    }

    /**
     * Checks run in a fixed order: unknown species, then failed creation, then a source with no
     * class_3222 entity. Each failure sends an error and returns 0. Because the Pokemon is built
     * before the entity check, a call from a non-player source still creates one and then drops
     * it.
     */
    private static int spawnBoss(CommandContext<class_2168> context, String species, int level, boolean shiny, String form) {
        class_2168 source = context.getSource();

        BossDefinition boss = findBossBySpecies(species);
        if (boss == null) {
            source.method_9213(class_2561.method_43469("command.boss.spawnboss.species_not_found", species));
            return 0;
        }

        Pokemon bossPokemon = createBossPokemon(boss, level, form, shiny, random);
        if (bossPokemon == null) {
            source.method_9213(class_2561.method_43469("command.boss.spawnboss.creation_failed", species));
            return 0;
        }

        if (source.method_9228() instanceof class_3222 player) {

            spawnBossForPlayer(bossPokemon, player);

            // The shiny label is resolved to a plain string up front so it can fill a formatting
            // argument; a non-shiny spawn passes an empty string in that slot.
            String shinyText = shiny ? class_2561.method_43471("command.boss.spawnboss.shiny").getString() : "";
            source.method_9226(
                    () -> class_2561.method_43469("command.boss.spawnboss.success",
                            bossPokemon.getDisplayName(true).getString(),
                            level,
                            shinyText),
                    true
            );
            return 1;
        }

        source.method_9213(class_2561.method_43471("command.boss.spawnboss.only_player"));
        return 0;
    }

    /**
     * Scans the definitions in the order getAllBossDefinitions gives them and returns the first
     * whose simple name matches, ignoring case. If two definitions share a species, the earlier
     * one always wins; null means nothing matched.
     */
    private static BossDefinition findBossBySpecies(String speciesName) {
        String lowerSpeciesName = speciesName.toLowerCase();
        for (BossDefinition boss : BossManager.getAllBossDefinitions()) {
            String bossSimpleName = getSpeciesSimpleName(boss.speciesId().toString());
            if (bossSimpleName.equalsIgnoreCase(lowerSpeciesName)) {
                return boss;
            }
        }
        return null;
    }

    /**
     * Keeps the text after the first colon and lowercases it, so "cobblemon:Pikachu" becomes
     * "pikachu". An id with no colon is only lowercased, and with several colons only the segment
     * between the first and second is kept.
     */
    private static String getSpeciesSimpleName(String fullSpeciesId) {
        String speciesId = fullSpeciesId;
        if (speciesId.contains(":")) {
            speciesId = speciesId.split(":")[1];
        }
        return speciesId.toLowerCase();
    }

}
