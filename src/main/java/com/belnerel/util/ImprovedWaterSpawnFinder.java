package com.belnerel.util;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3612;

public class ImprovedWaterSpawnFinder {


    /**
     * Finds a proper water surface spawn position with exact surface detection
     * @param level The world
     * @param centerPos The center position to search around (the boss spawn location)
     * @param searchRadius How far to search for water
     * @return BlockPos for water surface spawn, or null if none found
     */
    public static class_2338 findWaterSurfacePosition(class_1937 level, class_2338 centerPos, int searchRadius) {
        // Random probes come first. The exhaustive ring search runs only if all of them fail.
        final int maxAttempts = 80;

        // Search for water around the center position
        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            // Offsets span -searchRadius..searchRadius-1. searchRadius must be at least 1 for the
            // random bound to be positive.
            int x = centerPos.method_10263() + level.field_9229.method_43048(searchRadius * 2) - searchRadius;
            int z = centerPos.method_10260() + level.field_9229.method_43048(searchRadius * 2) - searchRadius;
            
            // Find the exact water surface
            class_2338 waterSurfacePos = findExactWaterSurface(level, x, z);
            if (waterSurfacePos != null && isValidWaterSurfaceSpawnPosition(level, waterSurfacePos)) {
                return waterSurfacePos;
            }
        }
        
        // Fallback: try systematic search
        return systematicWaterSurfaceSearch(level, centerPos, searchRadius);
    }
    
    /**
     * Finds the exact water surface at a given x, z coordinate by scanning from top down
     * @param level The world
     * @param x The x coordinate
     * @param z The z coordinate
     * @return BlockPos of the topmost water block, or null if no water surface found
     */
    private static class_2338 findExactWaterSurface(class_1937 level, int x, int z) {
        // Start from a reasonable sky height and work down
        int startY = Math.min(level.method_31600(), 90);
        // The scan starts at Y 90, or at the world top if that is lower. Water lying wholly above
        // Y 90 is never seen.
        class_2338.class_2339 pos = new class_2338.class_2339(x, startY, z);
        
        // Scan from top down to find the water surface
        boolean foundAir = false;
        // Stops at world bottom + 2. A column with no qualifying water returns null.
        while (pos.method_10264() > level.method_31607() + 2) {
            // Track when we hit air
            if (level.method_22347(pos)) {
                foundAir = true;
            } 
            // Found water after air - this is the surface!
            else if (foundAir && level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
                // We found the transition from air to water
                return pos.method_10062();
            }
            // If we hit water without air first, we're in deep water
            // Continue scanning up to find the actual surface
            else if (level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
                // Look for the actual water surface above
                class_2338.class_2339 surfaceSearchPos = pos.method_25503();
                // Reached when water is met before any air, for example when the scan starts
                // inside water or water lies under a solid cover. The climb stops at the first
                // non-water block. Under a cover, the result then fails the air-above check in the
                // validator. If the world top is reached still in water, the downward scan
                // continues.
                while (surfaceSearchPos.method_10264() < level.method_31600()) {
                    surfaceSearchPos.method_10100(0, 1, 0);
                    if (!level.method_8316(surfaceSearchPos).method_15772().method_15780(class_3612.field_15910)) {
                        // Found the surface - the topmost water block is just below
                        return surfaceSearchPos.method_10074().method_10062();
                    }
                }
            }
            // If we hit solid ground, wait for air again before accepting water
            else if (!level.method_22347(pos) && 
                     !level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
                // A non-air, non-water block clears foundAir. Water further down is then taken
                // only after a fresh air gap, as in a cave pool.
                foundAir = false;
            }
            
            pos.method_10100(0, -1, 0);
        }
        
        return null;
    }
    
    /**
     * Systematic search for water surface positions
     */
    private static class_2338 systematicWaterSurfaceSearch(class_1937 level, class_2338 centerPos, int searchRadius) {
        // Search in expanding squares from center

        for (int radius = 1; radius <= searchRadius; radius++) {
            // Each ring tests only its perimeter, 8 * radius columns. Radius 3 covers 48 columns
            // in all, 7x7 minus the centre. The centre column itself is never tested here.
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Only check the perimeter of current square
                    if (Math.abs(x) == radius || Math.abs(z) == radius) {
                        int checkX = centerPos.method_10263() + x;
                        int checkZ = centerPos.method_10260() + z;

                        class_2338 waterSurfacePos = findExactWaterSurface(level, checkX, checkZ);

                        if (waterSurfacePos != null && isValidWaterSurfaceSpawnPosition(level, waterSurfacePos)) {
                            return waterSurfacePos;
                        }
                    }
                }
            }
        }

        return null;
    }
    
    /**
     * Checks if a position is a valid water surface spawn position
     */
    private static boolean isValidWaterSurfaceSpawnPosition(class_1937 level, class_2338 surfacePos) {
        // Check if there is water at the surface level
        if (!level.method_8316(surfacePos).method_15772().method_15780(class_3612.field_15910)) {
            return false;
        }

        if (!level.method_22347(surfacePos.method_10084())) {
            return false;
        }

        if (!level.method_22347(surfacePos.method_10086(2))) {
            return false;
        }
        
        // Depth includes the surface block, so 2 means at least one more water block directly
        // below it.
        int waterDepth = calculateWaterDepthFromSurface(level, surfacePos);
        if (waterDepth < 2) {
            return false;
        }

        return hasOpenWaterEnvironment(level, surfacePos);
    }
    
    /**
     * Calculates water depth starting from surface
     */
    private static int calculateWaterDepthFromSurface(class_1937 level, class_2338 surfacePos) {
        // Counting stops at the first non-water block or just above world bottom + 1.
        int depth = 1; // Count the surface block
        class_2338.class_2339 pos = surfacePos.method_25503();
        pos.method_10100(0, -1, 0);
        
        while (pos.method_10264() > level.method_31607() + 1) {
            if (level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
                depth++;
                pos.method_10100(0, -1, 0);
            } else {
                break;
            }
        }
        
        return depth;
    }
    
    /**
     * Checks if there's open water environment around surface position
     */
    private static boolean hasOpenWaterEnvironment(class_1937 level, class_2338 surfacePos) {
        int solidCount = 0;
        int totalPositions = 0;
        
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // Tests 24 neighbours at surface level. Both air and water count as open.
                if (x == 0 && z == 0) continue; // Skip center
                
                totalPositions++;
                class_2338 checkPos = surfacePos.method_10069(x, 0, z); // Check at surface level
                
                if (!level.method_22347(checkPos) && 
                    !level.method_8316(checkPos).method_15772().method_15780(class_3612.field_15910)) {
                    solidCount++;
                }
            }
        }
        
        // Allow maximum 25% solid blocks around surface
        float solidRatio = (float) solidCount / totalPositions;
        // 25% of 24 allows at most 6 blocking neighbours.
        return solidRatio <= 0.25f;
    }
}
