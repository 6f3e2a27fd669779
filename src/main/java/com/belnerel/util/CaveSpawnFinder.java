package com.belnerel.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/**
 * Finds cave spawn positions for bosses at specified coordinates.
 */
public class CaveSpawnFinder {
    /**
     * Each search tier makes up to this many random probes. With SEARCH_RADIUS 25, X and Z offsets
     * are drawn from 0..49 minus 25, giving -25..24 around the centre.
     */
    private static final int MAX_SEARCH_ATTEMPTS = 80;
    private static final int SEARCH_RADIUS = 25;
    private static final int MAX_CAVE_DEPTH = 60;
    private static final int MIN_CAVE_HEIGHT = 15;
    private static final int REQUIRED_CAVE_SPACE = 4;
    private static final int MIN_SOLID_WALLS = 4;
    
    /**
     * Finds a suitable cave spawn position for the boss at the specified coordinates.
     * Uses a multi-tier approach for robust spawning across all cave types.
     * @param level The world
     * @param centerPos The center position to search around (the boss spawn location)
     * @return BlockPos for cave spawn, or null if none found
     */
    public static class_2338 findCaveSpawnPosition(class_1937 level, class_2338 centerPos) {
        // This is the level's own random source, so repeated calls probe different columns and can
        // return different positions.
        class_5819 random = level.field_9229;
        
        // Get biome information for cave type bonus
        class_1959 biome = level.method_23753(centerPos).comp_349();
        // The biome tier is picked by a substring match on the biome's registry id. If neither
        // name matches, only the general and relaxed tiers run.
        String biomeName = String.valueOf(level.method_30349().method_30530(class_7924.field_41236).method_10221(biome)).toLowerCase();
        boolean isLushCaves = biomeName.contains("lush_caves");
        boolean isDripstoneCaves = biomeName.contains("dripstone_caves");
        
        // First, try to find lush caves if specified
        if (isLushCaves) {
            class_2338 lushPos = findLushCavePosition(level, centerPos, random);
            if (lushPos != null) {
                return lushPos;
            }
        }
        
        // Otherwise, try to find dripstone caves if specified
        else if (isDripstoneCaves) {
            class_2338 dripstonePos = findDripstoneCavePosition(level, centerPos, random);
            if (dripstonePos != null) {
                return dripstonePos;
            }
        }
        
        // Third, try ideal cave positions in larger search area
        class_2338 idealPos = findUndergroundCavePosition(level, centerPos, random);
        // Tiers run in order: lush or dripstone first (at most one, since lush is tested first),
        // then the general search, then the relaxed one. Each tier runs only when the one before
        // returned null, and the last may itself return null.
        if (idealPos != null) {
            return idealPos;
        }
        
        // Finally, fall back to any safe cave position
        return findRelaxedCavePosition(level, centerPos, random);
    }
    
    /**
     * Specifically searches for lush cave positions when spawning in lush caves biome
     */
    private static class_2338 findLushCavePosition(class_1937 level, class_2338 centerPos, class_5819 random) {
        // For lush caves, scan down from the surface in random columns
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            int x = centerPos.method_10263() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            int z = centerPos.method_10260() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            
            // Start search from surface and work down for lush cave generation
            class_2338 surfacePos = level.method_8598(
                class_2902.class_2903.field_13203,
                new class_2338(x, 0, z)
            );
            
            // Search downward from slightly below surface
            int startY = surfacePos.method_10264() - 5;
            // Steps down two blocks at a time, from five below the surface to just above world
            // bottom + 10. Only every other Y from startY is ever tested.
            for (int y = startY; y > level.method_31607() + 10; y -= 2) {
                class_2338 checkPos = new class_2338(x, y, z);
                
                if (isLushCaveSuitablePosition(level, checkPos)) {
                    return checkPos;
                }
            }
        }
        
        // Null after all 80 columns fail lets the caller fall through to the general cave search.
        return null;
    }
    
    /**
     * Specifically searches for dripstone cave positions when spawning in dripstone caves biome
     */
    private static class_2338 findDripstoneCavePosition(class_1937 level, class_2338 centerPos, class_5819 random) {
        List<class_2338> candidatePositions = new ArrayList<>();
        
        // Dripstone caves can be at various depths, from just below surface to deep underground
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            int x = centerPos.method_10263() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            int z = centerPos.method_10260() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            
            // Search different Y levels since dripstone caves can be at many depths
            int minY = Math.max(level.method_31607() + 5, 0);
            // Depth range is at least Y 0 and world bottom + 5, and at most Y 30 and 10 below the
            // centre. A centre at Y 64 gives 0..30. The range is the same on every attempt.
            int maxY = Math.min(centerPos.method_10264() - 10, 30);
            
            // With the centre at Y 10 or lower, maxY is at most 0 while minY is at least 0. Every
            // attempt is then skipped and the method returns null.
            if (minY >= maxY) continue;
            
            // Try random depths within the range for this X,Z
            int y = minY + random.method_43048(maxY - minY + 1);
            class_2338 checkPos = new class_2338(x, y, z);
            
            // A strict match ends the search at once. Otherwise the same probe may still be kept
            // under the looser rule checked next.
            if (isDripstoneCaveSuitablePosition(level, checkPos)) {
                return checkPos;
            }
            
            // Also store relaxed positions as fallback
            if (isDripstoneCaveAcceptablePosition(level, checkPos)) {
                // Fallbacks are only used if no probe passes the strict check. One is then picked
                // uniformly at random.
                candidatePositions.add(checkPos);
            }
        }
        
        // Return a random acceptable position if no ideal ones found
        return candidatePositions.isEmpty() ? null : 
            candidatePositions.get(random.method_43048(candidatePositions.size()));
    }
    
    /**
     * Checks if a position is suitable for dripstone cave spawning
     */
    private static boolean isDripstoneCaveSuitablePosition(class_1937 level, class_2338 pos) {
        // Must be in air for the boss to spawn
        if (!level.method_22347(pos)) {
            return false;
        }
        
        if (!level.method_22347(pos.method_10084())) {
            return false;
        }
        
        // Must have solid ground below
        if (!level.method_8320(pos.method_10074()).method_51367()) {
            return false;
        }
        
        // Check for dripstone hazards in the immediate area
        if (!hasSafeDripstoneSpace(level, pos)) {
            return false;
        }
        
        // Should be in a cave-like environment
        return isInDripstoneCaveEnvironment(level, pos);
    }
    
    /**
     * Checks if a position is acceptable for dripstone caves (relaxed criteria)
     */
    private static boolean isDripstoneCaveAcceptablePosition(class_1937 level, class_2338 pos) {
        // Must be in air for the boss to spawn
        if (!level.method_22347(pos)) {
            return false;
        }
        
        if (!level.method_22347(pos.method_10084())) {
            return false;
        }
        
        // Must have solid ground below
        if (!level.method_8320(pos.method_10074()).method_51367()) {
            return false;
        }
        
        // Less strict dripstone hazard checking
        return hasBasicDripstoneSpace(level, pos);
    }
    
    /**
     * Checks if there's enough safe space around the position for dripstone caves
     */
    private static boolean hasSafeDripstoneSpace(class_1937 level, class_2338 pos) {
        // Check a 5x3x5 area around the spawn point for dripstone hazards
        int safeCount = 0;
        // Counts all 75 blocks of the box, including the position itself and the block above it.
        int totalPositions = 0;
        
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -2; z <= 2; z++) {
                    totalPositions++;
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    class_2680 state = level.method_8320(checkPos);
                    
                    // Avoid areas with dripstone or liquids
                    if (!isDripstoneHazard(state) && !state.method_51176()) {
                        safeCount++;
                    }
                }
            }
        }
        
        // Require 80% safe space
        float safeRatio = (float) safeCount / totalPositions;
        // 80% of 75 is 60, so up to 15 of the blocks may be dripstone hazards or liquid.
        return safeRatio >= 0.8f;
    }
    
    /**
     * Checks if there's basic safe space for dripstone caves (more lenient)
     */
    private static boolean hasBasicDripstoneSpace(class_1937 level, class_2338 pos) {
        // Just check immediate 3x3x3 area for dangerous blocks
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    class_2680 state = level.method_8320(checkPos);
                    
                    // Unlike the strict check, a single hazard or liquid block among these 27
                    // rejects the position.
                    if (isDripstoneHazard(state) || state.method_51176()) {
                        return false;
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * Checks if a block state is a dripstone hazard
     */
    private static boolean isDripstoneHazard(class_2680 state) {
        return state.method_26204() == class_2246.field_28048 ||
               state.method_26204() == class_2246.field_28049;
    }
    
    /**
     * Checks if the position appears to be in a dripstone cave environment
     */
    private static boolean isInDripstoneCaveEnvironment(class_1937 level, class_2338 pos) {
        // Look for signs of dripstone cave environment
        int dripstoneCount = 0;
        int caveLikeCount = 0;
        
        // Scans a 7x5x7 box (245 blocks), including the position itself. It needs at least 3
        // hazard blocks and at least 10 of the listed blocks.
        int radius = 3;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    class_2680 state = level.method_8320(checkPos);
                    
                    // Count dripstone-related blocks
                    if (state.method_26204() == class_2246.field_28048 || 
                        state.method_26204() == class_2246.field_28049) {
                        dripstoneCount++;
                    }
                    
                    // Count cave-like blocks
                    if (state.method_26204() == class_2246.field_10340 || state.method_26204() == class_2246.field_10115 ||
                        state.method_26204() == class_2246.field_10508 ||
                        state.method_26204() == class_2246.field_10474) {
                        caveLikeCount++;
                    }
                }
            }
        }
        
        // Should have some dripstone blocks around and be in a cave environment
        return dripstoneCount >= 3 && caveLikeCount >= 10;
    }
    
    /**
     * Standard underground cave search
     */
    private static class_2338 findUndergroundCavePosition(class_1937 level, class_2338 centerPos, class_5819 random) {
        List<class_2338> candidatePositions = new ArrayList<>();
        
        // Search multiple layers underground
        int startY = Math.min(centerPos.method_10264() - 10, level.method_31600() - 20);
        // The search band runs from 10 below the centre (kept 20 under the world top) down at most
        // 60 blocks, but never below world bottom + 15. Example: centre Y 64, bottom -64, top 320
        // gives startY 54 and minY -6.
        int minY = Math.max(level.method_31607() + MIN_CAVE_HEIGHT, startY - MAX_CAVE_DEPTH);
        
        // No room to search when the center is too close to the bottom of the world
        if (startY < minY) {
            return null;
        }
        
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            int x = centerPos.method_10263() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            int z = centerPos.method_10260() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            
            // Try random Y levels in the search range
            int y = minY + random.method_43048(startY - minY + 1);
            class_2338 cavePos = new class_2338(x, y, z);
            
            // Check if this position is suitable
            if (isIdealCavePosition(level, cavePos)) {
                // The first ideal position wins. Acceptable ones are collected and one is chosen
                // at random only after all 80 attempts.
                return cavePos; // Return immediately for ideal positions
            }
            
            // Store acceptable positions as fallbacks
            if (isAcceptableCavePosition(level, cavePos)) {
                candidatePositions.add(cavePos);
            }
        }

        // Return a random acceptable position if no ideal ones found
        return candidatePositions.isEmpty() ? null : 
            candidatePositions.get(random.method_43048(candidatePositions.size()));
    }
    
    /**
     * Checks if a position is suitable for lush cave spawning
     */
    private static boolean isLushCaveSuitablePosition(class_1937 level, class_2338 pos) {
        // Must be in air for the boss to spawn
        if (!level.method_22347(pos)) {
            return false;
        }
        
        // Must have air above for boss height
        if (!level.method_22347(pos.method_10084())) {
            return false;
        }
        
        // Must have solid ground below
        if (!level.method_8320(pos.method_10074()).method_51367()) {
            return false;
        }
        
        // Don't require extensive air space here, just check that we're in a cave
        return isInCaveEnvironment(level, pos);
    }
    
    /**
     * Checks if the position appears to be in a cave environment
     */
    private static boolean isInCaveEnvironment(class_1937 level, class_2338 pos) {
        // Look for solid blocks around us (cave walls, ceiling, floor)
        int solidCount = 0;
        
        for (class_2350 dir : class_2350.values()) {
            class_2338 adjacent = pos.method_10093(dir);
            if (level.method_8320(adjacent).method_51367()) {
                solidCount++;
            }
        }
        
        // Should have at least 3 solid blocks adjacent (indicating we're in a cave)
        return solidCount >= 3;
    }
    
    /**
     * Most lenient cave search - just find any underground position with some space
     */
    private static class_2338 findRelaxedCavePosition(class_1937 level, class_2338 centerPos, class_5819 random) {
        List<class_2338> candidatePositions = new ArrayList<>();
        
        // Unlike the other tiers, this one never returns early. All 80 columns times three levels
        // are probed, giving up to 240 candidates, and one is picked at random.
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            int x = centerPos.method_10263() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            int z = centerPos.method_10260() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            
            // Try a few common cave Y levels
            int[] caveLevels = {
                centerPos.method_10264() - 15, // Slightly below center
                centerPos.method_10264() - 25, // Deeper
                level.method_31607() + 30 // Near bedrock/deep caves
            };
            
            // Example: centre Y 64 and bottom -64 give levels 49, 39 and -34.
            for (int y : caveLevels) {
                // Levels below world bottom + 10 are skipped. The bottom + 30 level always passes
                // this test.
                if (y < level.method_31607() + 10) continue;
                
                class_2338 cavePos = new class_2338(x, y, z);
                if (isRelaxedCavePosition(level, cavePos)) {
                    candidatePositions.add(cavePos);
                }
            }
        }
        
        // Return a random acceptable position
        return candidatePositions.isEmpty() ? null : 
            candidatePositions.get(random.method_43048(candidatePositions.size()));
    }
    
    /**
     * Relaxed cave position check - just needs to be underground with basic clearance
     */
    private static boolean isRelaxedCavePosition(class_1937 level, class_2338 pos) {
        // Must be in air for the boss to spawn
        if (!level.method_22347(pos)) {
            return false;
        }
        
        // Must have air above for boss height
        if (!level.method_22347(pos.method_10084())) {
            return false;
        }
        
        // Must have solid ground below
        if (!level.method_8320(pos.method_10074()).method_51367()) {
            return false;
        }
        
        // Check for enough air around the position
        return hasEnoughSpace(level, pos);
    }
    
    /**
     * Checks if there's enough space around the position
     */
    private static boolean hasEnoughSpace(class_1937 level, class_2338 pos) {
        // Very basic check - just see if we have some air blocks around
        int airCount = 0;
        
        // The 27 blocks include the position and the block above it, both already required to be
        // air. So 13 of the other 25 must be air.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (level.method_22347(pos.method_10069(x, y, z))) {
                        airCount++;
                    }
                }
            }
        }
        
        // Need at least 15 out of 27 blocks to be air (more than half)
        return airCount >= 15;
    }
    
    /**
     * Checks if a position is ideal for boss spawning (large open cave space)
     */
    private static boolean isIdealCavePosition(class_1937 level, class_2338 pos) {
        // Must pass the basic safety checks
        if (!isSafeCavePosition(level, pos)) {
            return false;
        }
        
        // Check for sufficient open space around the position
        return hasLargeCaveSpace(level, pos);
    }
    
    /**
     * Checks if a position is acceptable for boss spawning
     */
    private static boolean isAcceptableCavePosition(class_1937 level, class_2338 pos) {
        // Same as the ideal check without the open-space requirement. Positions collected under
        // this rule still need two air blocks above and the wall count.
        return isSafeCavePosition(level, pos);
    }
    
    /**
     * Basic safety checks for cave spawning
     */
    private static boolean isSafeCavePosition(class_1937 level, class_2338 pos) {
        // Must be in air for the boss to spawn
        if (!level.method_22347(pos)) {
            return false;
        }
        
        // Must have 2 blocks of air above for boss height
        if (!level.method_22347(pos.method_10084()) || 
            !level.method_22347(pos.method_10086(2))) {
            return false;
        }
        
        // Must have solid ground below (not water, lava, or air)
        if (!level.method_8320(pos.method_10074()).method_51367()) {
            return false;
        }
        
        // Check for cave-like environment (walls nearby)
        return isInsideCave(level, pos);
    }
    
    /**
     * Checks if the position is inside a cave (has walls on most sides)
     */
    private static boolean isInsideCave(class_1937 level, class_2338 pos) {
        int solidCount = 0;
        
        // Check all directions for walls
        for (class_2350 dir : class_2350.values()) {
            class_2338 adjacent = pos.method_10093(dir);
            if (level.method_8320(adjacent).method_51367()) {
                solidCount++;
            }
        }
        
        // Should have at least 4 solid blocks adjacent (cave walls/floor)
        return solidCount >= MIN_SOLID_WALLS;
    }
    
    /**
     * Checks if there's enough open space for a large boss
     */
    private static boolean hasLargeCaveSpace(class_1937 level, class_2338 pos) {
        int airCount = 0;
        int totalPositions = 0;
        
        // Check a 5x3x5 area around the position for openness
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -2; z <= 2; z++) {
                    totalPositions++;
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    if (level.method_22347(checkPos)) {
                        airCount++;
                    }
                }
            }
        }
        
        // Require at least 50% air space for ideal positions
        float airRatio = (float) airCount / totalPositions;
        // Needs 38 of the 75 blocks to be air. 37 gives about 0.493 and fails.
        return airRatio >= 0.5f;
    }
}
