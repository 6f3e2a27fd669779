package com.belnerel.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_5819;

/**
 * Enhanced land spawn finder that avoids creating floating bosses and unsafe spawn positions.
 */
public class LandSpawnFinder {
    private static final int MAX_SEARCH_ATTEMPTS = 50;
    private static final int SEARCH_RADIUS = 16;
    private static final int MIN_OPEN_SPACE_RADIUS = 3;
    
    /**
     * Enhanced land spawn finder with multiple search strategies
     */
    public static class_2338 findLandSpawnPosition(class_1937 level, class_2338 centerPos) {
        List<class_2338> candidatePositions = new ArrayList<>();
        class_5819 random = level.field_9229;

        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            // Generate random position within search radius
            int x = centerPos.method_10263() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            // Offsets span -16..15 around the centre.
            int z = centerPos.method_10260() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;

            // Get the surface position at this X,Z
            class_2338 surfacePos = level.method_8598(
                class_2902.class_2903.field_13203,
                new class_2338(x, 0, z)
            );
            
            // Check if this position is suitable for spawning
            if (isIdealLandPosition(level, surfacePos)) {
                // The first ideal position ends the search. Acceptable ones are only used after
                // all 50 attempts fail.
                return surfacePos;
            }
            
            // Store acceptable positions as fallbacks
            if (isAcceptableLandPosition(level, surfacePos)) {
                candidatePositions.add(surfacePos);
            }
        }

        // Return a random acceptable position if no ideal ones found
        if (!candidatePositions.isEmpty()) {
            // Uniform pick among all acceptable positions found.
            return candidatePositions.get(random.method_43048(candidatePositions.size()));
        }
        
        // Last resort: systematic search
        return systematicLandSearch(level, centerPos);
    }
    
    /**
     * Check if position is ideal for boss spawning
     */
    private static boolean isIdealLandPosition(class_1937 level, class_2338 pos) {
        // Must have solid ground
        if (!isSafeLandPosition(level, pos)) {
            return false;
        }

        // Check for sufficient open space
        return hasOpenEnvironment(level, pos, MIN_OPEN_SPACE_RADIUS);
    }
    
    /**
     * Check if position is acceptable (fallback criteria)
     */
    private static boolean isAcceptableLandPosition(class_1937 level, class_2338 pos) {
        // Must have solid ground
        if (!isSafeLandPosition(level, pos)) {
            return false;
        }

        // More lenient open space check
        return hasBasicOpenSpace(level, pos); // Just check immediate area

    }
    
    /**
     * Basic safety checks for land spawning
     */
    private static boolean isSafeLandPosition(class_1937 level, class_2338 pos) {
        class_2338 belowPos = pos.method_10074();
        
        // Must have solid ground directly below
        if (!level.method_8320(belowPos).method_51367()) {
            // The position from the height query is treated as the spawn block. The block under it
            // must be solid.
            return false;
        }
        
        // Must have air or replaceable blocks at spawn height
        if (!isReplaceable(level, pos) || !isReplaceable(level, pos.method_10084())) {
            return false;
        }
        
        // Check for stable foundation (not just edge of cliff)
        return hasStableFoundation(level, belowPos);

    }
    
    /**
     * Check if there's an open environment suitable for boss spawning
     */
    private static boolean hasOpenEnvironment(class_1937 level, class_2338 pos, int radius) {
        int solidCount = 0;
        int totalPositions = 0;
        
        // Check horizontal area around position
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // With radius 3 this tests 48 positions in a 7x7 square at spawn height.
                if (x == 0 && z == 0) continue; // Skip center
                
                totalPositions++;
                class_2338 checkPos = pos.method_10069(x, 0, z);

                // Check at ground level
                if (!isReplaceable(level, checkPos)) {
                    solidCount++;
                }
            }
        }
        
        // Allow maximum 20% solid blocks for open space
        float solidRatio = (float) solidCount / totalPositions;
        // At most 9 of 48 may be blocking. 10 gives about 0.208 and fails.
        return solidRatio <= 0.2f;

    }
    
    /**
     * Basic open space check - just immediate area
     */
    private static boolean hasBasicOpenSpace(class_1937 level, class_2338 pos) {
        // Check 3x3 area around position
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                class_2338 checkPos = pos.method_10069(x, 0, z);
                // Includes the spawn block itself. Any single non-replaceable block rejects the
                // position.
                if (!isReplaceable(level, checkPos)) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Check if position has stable foundation (not on edge)
     */
    private static boolean hasStableFoundation(class_1937 level, class_2338 basePos) {
        // The centre block is already known to be solid, so 4 of the surrounding 8 must also be.
        int stableCount = 0;
        
        // Check 3x3 area of foundation
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                class_2338 checkPos = basePos.method_10069(x, 0, z);
                if (level.method_8320(checkPos).method_51367()) {
                    stableCount++;
                }
            }
        }
        
        // Need at least 5 out of 9 foundation blocks
        return stableCount >= 5;
    }
    
    /**
     * Check if a block state is replaceable (air or one of a few listed blocks)
     */
    private static boolean isReplaceable(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // Only air or one of these four listed blocks counts as open. Anything else counts as an
        // obstacle in the open-space checks.
        return state.method_26215() || 
               state.method_26204() == class_2246.field_10479 ||
               state.method_26204() == class_2246.field_10214 ||
               state.method_26204() == class_2246.field_10112 ||
               state.method_26204() == class_2246.field_10428;
    }
    
    /**
     * Last resort systematic search
     */
    private static class_2338 systematicLandSearch(class_1937 level, class_2338 centerPos) {
        // Search in expanding squares from center
        for (int radius = 1; radius <= SEARCH_RADIUS; radius += 2) {
            // Radius and offsets both step by 2 from odd starts, so only odd offsets are tested
            // and never the centre column. The radius 15 ring covers 60 columns.
            for (int x = -radius; x <= radius; x += 2) {
                for (int z = -radius; z <= radius; z += 2) {
                    // Only check the perimeter of current square
                    if (Math.abs(x) == radius || Math.abs(z) == radius) {
                        int checkX = centerPos.method_10263() + x;
                        int checkZ = centerPos.method_10260() + z;
                        
                        class_2338 surfacePos = level.method_8598(
                            class_2902.class_2903.field_13203,
                            new class_2338(checkX, 0, checkZ)
                        );
                        
                        // Uses only the acceptable criteria. The first match is returned, and null
                        // if no column passes.
                        if (isAcceptableLandPosition(level, surfacePos)) {
                            return surfacePos;
                        }
                    }
                }
            }
        }
        
        return null;
    }
}
