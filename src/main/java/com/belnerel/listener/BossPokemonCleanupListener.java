/*
 * Removes wild boss Pokémon from every world returned by method_3738, both after the server has
 * started and while it is stopping. register hooks both lifecycle events to the same
 * cleanupWildBossPokemon routine, which cleans each world in turn.
 */
package com.belnerel.listener;

import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class BossPokemonCleanupListener {
    
    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(BossPokemonCleanupListener::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(BossPokemonCleanupListener::onServerStopping);
    }
    
    private static void onServerStarted(MinecraftServer server) {
        // Clean up wild boss Pokemon on server startup
        cleanupWildBossPokemon(server);
    }
    
    private static void onServerStopping(MinecraftServer server) {
        // Clean up wild boss Pokemon before server shutdown
        cleanupWildBossPokemon(server);
    }
    
    private static void cleanupWildBossPokemon(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            cleanupWorldWildBossEntities(world);
        }
    }
    
    private static void cleanupWorldWildBossEntities(class_3218 world) {
        // Entities are first copied into a list so that removals happen after the walk over
        // method_27909's iterable, not while it is being iterated.
        List<class_1297> entities = new ArrayList<>();
        
        // Collect all entities in the world
        for (class_1297 entity : world.method_27909()) {
            entities.add(entity);
        }
        
        for (class_1297 entity : entities) {
            if (entity instanceof PokemonEntity pokemonEntity) {
                Pokemon pokemon = pokemonEntity.getPokemon();
                
                // Both conditions must hold: owned bosses, and wild Pokémon that are not bosses,
                // stay in place.
                if (BossUtils.isBoss(pokemon) && pokemon.isWild()) {
                    pokemonEntity.method_5650(class_1297.class_5529.field_26999);
                }
            }
        }
    }
}
