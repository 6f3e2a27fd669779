package com.belnerel.util;

import com.belnerel.manager.ConfigManager;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Class responsible for spawning boss entities.
 * This handles the actual entity spawning, naming, and making the boss immune to damage.
 */
public class BossEntitySpawner {

    // Singleton instance
    private static final BossEntitySpawner INSTANCE = new BossEntitySpawner();

    /**
     * Get the singleton instance of the boss spawner.
     *
     * @return The boss spawner instance
     */
    public static BossEntitySpawner getInstance() {
        // There is one shared instance, and the class holds no state.
        return INSTANCE;
    }

    /**
     * Spawns a Cobblemon entity for the given boss Pokémon near the specified player.
     * Applies a type-based glow to the spawned entity.
     *
     * @param bossPokemon The boss Pokémon to spawn
     * @param player The player to spawn near
     */
    public void spawnBossForPlayer(Pokemon bossPokemon, class_3222 player) {
        // The checks return without spawning anything and without reporting it.
        if (bossPokemon == null || player == null) {
            return;
        }

        // Safety check for world
        class_3218 world = player.method_51469();
        if (world == null) {
            return; // World is null, skip spawning
        }

        // Calculate position slightly in front of player
        double x = player.method_23317() + player.method_5720().field_1352 * 3;
        // x and z are offset three blocks along the look vector while y stays at the player's
        // feet. Looking straight up or down therefore puts the boss almost on the player.
        double y = player.method_23318();
        double z = player.method_23321() + player.method_5720().field_1350 * 3;
        class_243 position = new class_243(x, y, z);

        // Spawn the entity
        bossPokemon.sendOut(world, position, null, (pokemonEntity) -> {

            // These settings run in the send-out callback, once the entity exists.
            pokemonEntity.method_5665(bossPokemon.getDisplayName(true));
            pokemonEntity.method_5880(true);

            // The immunity setting is read once at spawn, so a later config change does not affect
            // bosses already out.
            boolean isImmune = ConfigManager.isBossImmuneEnabled();
            pokemonEntity.method_5684(isImmune);

            // Both calls take the player's yaw, so the boss starts facing the same way as the
            // player.
            pokemonEntity.method_36456(player.method_36454());
            pokemonEntity.method_5636(player.method_36454());

            // Set up only the team glow with our type-based colors
            BossGlow.setupGlowOnly(pokemonEntity, bossPokemon, world);

            return null; // Return null to match expected function signature
        });

    }


}
