package com.belnerel.util;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3218;

/**
 * Each primary type shares one scoreboard team, and the team's color is what tints the glow.
 */
public class BossGlow {

    /**
     * Sets up the glow effect using type-based team colors.
     *
     * @param bossEntity The boss entity to apply glow to
     * @param bossPokemon The boss Pokemon for type information
     * @param world The server world
     */
    public static void setupGlowOnly(PokemonEntity bossEntity, Pokemon bossPokemon, class_3218 world) {


        // Get boss type and corresponding glow color
        ElementalType firstType = bossPokemon.getPrimaryType();
        class_124 glowColor = TypeGlowMapping.getGlowColor(firstType);

        // Create a unique team name for this boss type
        String teamName = "boss_glow_" + (firstType != null ? firstType.getName().toLowerCase() : "normal");

        // Set up scoreboard team for glow color
        class_269 scoreboard = world.method_14170();
        // Teams persist in the world scoreboard and are reused by name. The color is set only when
        // a team is created, so a changed type mapping does not recolor an existing team.
        class_268 glowTeam = scoreboard.method_1153(teamName);

        if (glowTeam == null) {
            // Create new team with the specified color
            glowTeam = scoreboard.method_1171(teamName);
            glowTeam.method_1141(glowColor);
        }

        // Add boss entity to the team
        scoreboard.method_1172(bossEntity.method_5820(), glowTeam);

        // Apply the vanilla Minecraft glow effect
        class_1293 glowEffect = new class_1293(
                class_1294.field_5912,
                Integer.MAX_VALUE, // Essentially permanent
                0, // Amplifier 0 (level 1)
                false, // Not ambient
                false  // Don't show particles
        );
        // The team supplies only the color. This effect is what makes the outline visible, and
        // with Integer.MAX_VALUE ticks it effectively never expires.
        bossEntity.method_6092(glowEffect);

    }
}
