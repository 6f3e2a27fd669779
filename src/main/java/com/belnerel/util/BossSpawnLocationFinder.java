package com.belnerel.util;

import com.belnerel.data.BossDefinition;

import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Central class for managing different spawn location types.
 * Coordinates between specialized spawn finder classes.
 */
public class BossSpawnLocationFinder {
    
    /**
     * Main entry point for finding a spawn position based on location type.
     * 
     * @param world The server world
     * @param playerPos The position to search around
     * @param locationType The type of location to spawn on
     * @param bossMaxRadius The maximum spawn radius
     * @param random Random number generator
     * @return A spawn position
     */
    public static class_2338 findSpawnPosition(class_3218 world, class_2338 playerPos, 
                                           BossDefinition.SpawnLocationType locationType, 
                                           int bossMaxRadius, Random random) {
        
        // Only the water-surface, underwater and lava-surface finders receive bossMaxRadius; the
        // others use their own range. A null locationType throws NullPointerException at the
        // switch instead of reaching the default branch.
        return switch (locationType) {
            case LAND -> LandSpawnFinder.findLandSpawnPosition(world, playerPos);
            case WATER_SURFACE -> ImprovedWaterSpawnFinder.findWaterSurfacePosition(world, playerPos, bossMaxRadius);
            case UNDERWATER -> UnderwaterSpawnFinder.findUnderwaterPosition(world, playerPos, bossMaxRadius);
            case SKY -> SkySpawnFinder.findSkySpawnPosition(world, playerPos);
            case CAVE -> CaveSpawnFinder.findCaveSpawnPosition(world, playerPos);
            case LAVA_SURFACE -> LavaSurfaceSpawnFinder.findLavaSurfacePosition(world, playerPos, bossMaxRadius);
            default -> LandSpawnFinder.findLandSpawnPosition(world, playerPos);
        };
    }
}
