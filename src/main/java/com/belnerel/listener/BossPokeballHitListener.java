/*
 * Stops a thrown ball from capturing a boss Pokémon when the config forbids boss capture. The
 * handler runs at the lowest priority and ignores hits with no Pokémon target or from a thrower
 * that is not a class_3222. It cancels the hit when BossUtils.isBoss matches, then notifies the
 * thrower if the config asks for a message.
 */
package com.belnerel.listener;

import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import kotlin.Unit;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BossPokeballHitListener {

    public void register() {
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(Priority.LOWEST, event -> {
            if (!ConfigManager.isBossCapturePrevented()) {
                return Unit.INSTANCE;
            }
            
            EmptyPokeBallEntity pokeBallEntity = event.getPokeBall();
            PokemonEntity targetEntity = event.getPokemon();
            
            if (targetEntity != null) {
                class_1297 owner = pokeBallEntity.method_24921();

                // A ball with no owner, or owned by anything other than a class_3222, passes
                // through untouched even when the target is a boss.
                if (owner instanceof class_3222 player) {
                    Pokemon targetPokemon = targetEntity.getPokemon();
                    
                    if (BossUtils.isBoss(targetPokemon)) {
                        event.cancel();
                        
                        if (ConfigManager.showCaptureMessage()) {
                            player.method_7353(class_2561.method_43471("boss.pokemon.uncatchable"), true);
                        }
                    }
                }
            }
            
            return Unit.INSTANCE;
        });
    }
}
