/*
 * Holds player-owned Pokémon at the configured maximum level while the limit is enabled. The
 * pre-events for experience gain and candy use are cancelled once a Pokémon is at or past the cap.
 * The level-up and post-gain events pull any overshoot back through capPokemonLevel, which pins
 * both level and experience to the cap's threshold. All four handlers run at the lowest priority
 * and never touch a Pokémon with no owner player.
 */
package com.belnerel.listener;

import com.belnerel.manager.ConfigManager;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.LevelUpEvent;
import com.cobblemon.mod.common.api.events.pokemon.interaction.ExperienceCandyUseEvent;
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceGroup;
import com.cobblemon.mod.common.pokemon.Pokemon;

import kotlin.Unit;

public class PlayerLevelLimitListener {
    
    public void register() {
        
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(Priority.LOWEST, event -> {
            Pokemon pokemon = event.getPokemon();
            
            if (isPokemonLevelLimited(pokemon)) {
                if (isPokemonAtMaxLevel(pokemon)) {
                    event.cancel();
                }
            }
            
            return Unit.INSTANCE;
        });
        
        CobblemonEvents.LEVEL_UP_EVENT.subscribe(Priority.LOWEST, event -> {
            Pokemon pokemon = event.getPokemon();
            
            if (isPokemonLevelLimited(pokemon)) {
                capPokemonLevel(pokemon);
            }
            
            return Unit.INSTANCE;
        });
        
        CobblemonEvents.EXPERIENCE_CANDY_USE_PRE.subscribe(Priority.LOWEST, event -> {
            Pokemon pokemon = event.getPokemon();
            
            if (isPokemonLevelLimited(pokemon) && isPokemonAtMaxLevel(pokemon)) {
                event.cancel();
            }
            
            return Unit.INSTANCE;
        });
        
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_POST.subscribe(Priority.LOWEST, event -> {
            Pokemon pokemon = event.getPokemon();
            
            if (isPokemonLevelLimited(pokemon)) {
                // Clamps only when the gain reached or crossed the cap; below it the event is left
                // alone.
                if (pokemon.getLevel() >= ConfigManager.getMaxPlayerPokemonLevel()) {
                    capPokemonLevel(pokemon);
                }
            }
            
            return Unit.INSTANCE;
        });
    }
    
    
    private boolean isPokemonLevelLimited(Pokemon pokemon) {
        return ConfigManager.isPlayerLevelLimitEnabled() && pokemon.getOwnerPlayer() != null;
    }
    
    
    private boolean isPokemonAtMaxLevel(Pokemon pokemon) {
        return pokemon.getLevel() >= ConfigManager.getMaxPlayerPokemonLevel();
    }
    
    
    /**
     * Returns the value getExperience gives for the cap level in this Pokémon's experience group,
     * read from config on each call.
     */
    private int getMaxLevelExperience(Pokemon pokemon) {
        ExperienceGroup experienceGroup = pokemon.getExperienceGroup();
        return experienceGroup.getExperience(ConfigManager.getMaxPlayerPokemonLevel());
    }
    
    
    private void capPokemonLevel(Pokemon pokemon) {
        int maxLevel = ConfigManager.getMaxPlayerPokemonLevel();
        int maxExperience = getMaxLevelExperience(pokemon);
        
        // Example with a cap of 50: a Pokémon at level 53 has its experience set to the level-50
        // value and its level forced to 50. One already at 50 whose experience differs from that
        // value is reset to it. Below 50 nothing changes.
        if (pokemon.getLevel() > maxLevel) {
            pokemon.setExperienceAndUpdateLevel(maxExperience);
            pokemon.setLevel(maxLevel);
        } else if (pokemon.getLevel() == maxLevel && pokemon.getExperience() != maxExperience) {
            pokemon.setExperienceAndUpdateLevel(maxExperience);
        }
    }
    
    
    /**
     * Unlike capPokemonLevel, this runs without any level check or owner check, so it also raises
     * a Pokémon below the cap up to the cap.
     */
    public void forceSetToMaxLevel(Pokemon pokemon) {
        int maxLevel = ConfigManager.getMaxPlayerPokemonLevel();
        int maxExperience = getMaxLevelExperience(pokemon);
        
        pokemon.setExperienceAndUpdateLevel(maxExperience);
        pokemon.setLevel(maxLevel);
    }
    
}
