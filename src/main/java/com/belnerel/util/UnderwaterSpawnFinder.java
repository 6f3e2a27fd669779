/*
 * Finds a water block at a chosen depth below the water surface near a center point.
 * findUnderwaterPosition runs three passes in order. First come 80 random columns at depth 5 with
 * the stricter room check, then 40 random columns at a random depth of 3 to 10 with the looser
 * check, then a ring scan that tries every depth in each column. Every pass finds the top water
 * block with findWaterSurface and requires the whole column, measured by calculateWaterDepth, to
 * be 3 to 10 blocks deep. The first hit is returned, otherwise null.
 */
package com.belnerel.util;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3612;

public class UnderwaterSpawnFinder {

    // 水中生成配置
    private static final int MAX_WATER_DEPTH = 10;           // 最大水深
    private static final int MIN_WATER_DEPTH = 3;              // 最小水深
    /**
     * The target block sits 4 below the surface block, so it is the fifth water block from the
     * top.
     */
    private static final int PREFERRED_DEPTH = 5;           // 理想水深
    private static final int MAX_SEARCH_ATTEMPTS = 80;      // 搜索次数
    /**
     * Larger requested radii are cut to 48.
     */
    private static final int MAX_SEARCH_RADIUS = 48;        // 搜索半径

    /**
     * 查找水中生成位置
     *
     * @param level Minecraft世界
     * @param centerPos 搜索中心位置（通常是玩家位置）
     * @param searchRadius 搜索半径
     * @return 最佳的水中生成位置，如果找不到返回null
     */
    public static class_2338 findUnderwaterPosition(class_1937 level, class_2338 centerPos, int searchRadius) {
        // 限制搜索半径，避免搜索过远
        searchRadius = Math.min(searchRadius, MAX_SEARCH_RADIUS);

        // 第一阶段：寻找理想水深位置
        class_2338 idealPos = findIdealUnderwaterPosition(level, centerPos, searchRadius);
        if (idealPos != null) {
            return idealPos;
        }

        // 第二阶段：寻找可接受水深位置
        class_2338 acceptablePos = findRelaxedUnderwaterPosition(level, centerPos, searchRadius);
        if (acceptablePos != null) {
            return acceptablePos;
        }

        // 第三阶段：系统化搜索
        return systematicUnderwaterSearch(level, centerPos, searchRadius);
    }

    /**
     * 精细搜索水中位置
     */
    private static class_2338 findIdealUnderwaterPosition(class_1937 level, class_2338 centerPos, int searchRadius) {
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            // 随机选择X和Z坐标
            int x = centerPos.method_10263() + level.field_9229.method_43048(searchRadius * 2) - searchRadius;
            // Like x, the offset is a draw below 2r minus r, from -r to r-1, so with r 48 each
            // axis has 96 possible columns.
            int z = centerPos.method_10260() + level.field_9229.method_43048(searchRadius * 2) - searchRadius;

            // The whole column must still be 3 to 10 deep; depth 5 only sets where the target lies
            // within it.
            class_2338 underwaterPos = findWaterPositionAtDepth(level, x, z, PREFERRED_DEPTH);
            // The stricter check finds the surface and measures the depth again, then requires the
            // radius-2 room check.
            if (underwaterPos != null && isValidUnderwaterSpawnPosition(level, underwaterPos)) {
                return underwaterPos;
            }
        }
        return null;
    }

    /**
     * 寻找可接受的水中位置（放宽条件）
     */
    private static class_2338 findRelaxedUnderwaterPosition(class_1937 level, class_2338 centerPos, int searchRadius) {
        // Half as many tries as the first pass, which is 40.
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS / 2; attempt++) {
            int x = centerPos.method_10263() + level.field_9229.method_43048(searchRadius * 2) - searchRadius;
            int z = centerPos.method_10260() + level.field_9229.method_43048(searchRadius * 2) - searchRadius;

            // 随机水深
            int targetDepth = MIN_WATER_DEPTH + level.field_9229.method_43048(MAX_WATER_DEPTH - MIN_WATER_DEPTH + 1);

            // The depth draw includes both ends, so each depth from 3 to 10 can come up.
            class_2338 underwaterPos = findWaterPositionAtDepth(level, x, z, targetDepth);
            if (underwaterPos != null && isRelaxedUnderwaterSpawnPosition(level, underwaterPos)) {
                return underwaterPos;
            }
        }
        return null;
    }

    /**
     * 在指定的X、Z坐标找到指定深度的水中位置
     */
    private static class_2338 findWaterPositionAtDepth(class_1937 level, int x, int z, int targetDepth) {
        // 先找到水面
        class_2338 surfacePos = findWaterSurface(level, x, z);
        if (surfacePos == null) {
            return null;
        }

        // 从表面向下移动到目标深度
        int targetY = surfacePos.method_10264() - (targetDepth - 1);
        // The target is depth-1 below the surface block: a surface at y 62 and depth 5 gives 58.
        // It is raised to two above the world bottom if it falls lower.
        if (targetY < level.method_31607() + 2) {
            targetY = level.method_31607() + 2;
        }

        // The target must itself be water, so water only from 62 to 60 fails at depth 5 because 58
        // is not water.
        class_2338 targetPos = new class_2338(x, targetY, z);

        // 验证目标位置是否为水方块
        if (level.method_8316(targetPos).method_15772().method_15780(class_3612.field_15910)) {
            // 检查实际水深
            int actualDepth = calculateWaterDepth(level, surfacePos);
            // The whole column is measured, not the distance to the target, so a 30-block-deep
            // ocean column fails here.
            if (actualDepth >= MIN_WATER_DEPTH && actualDepth <= MAX_WATER_DEPTH) {
                return targetPos;
            }
        }

        return null;
    }

    /**
     * 查找水面
     */
    private static class_2338 findWaterSurface(class_1937 level, int x, int z) {
        // 从较高的位置开始向下搜索
        int startY = Math.min(level.method_31600(), 90);
        // Scanning begins at y 90 or the height limit, whichever is lower, so a surface above that
        // height is met from inside the water.
        class_2338.class_2339 pos = new class_2338.class_2339(x, startY, z);

        // Once air has been seen, the next water block met going down is the surface, and a solid
        // block met first is the ground: the column then has no water surface.
        boolean foundAir = false;
        // The scan stops five blocks above the world bottom.
        while (pos.method_10264() > level.method_31607() + 5) {
            if (level.method_22347(pos)) {
                foundAir = true;
            } else if (foundAir && level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
                return pos.method_10062();
            } else if (foundAir && level.method_8320(pos).method_51367()) {
                return null;
            } else if (level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
                // 找到水，但可能需要向上找到真正的水面
                class_2338.class_2339 surfacePos = pos.method_25503();
                // If the water reaches the height limit, the climb ends without returning and the
                // downward scan carries on.
                while (surfacePos.method_10264() < level.method_31600()) {
                    surfacePos.method_10100(0, 1, 0);
                    if (!level.method_8316(surfacePos).method_15772().method_15780(class_3612.field_15910)) {
                        // 返回上一个水方块的位置
                        return surfacePos.method_10074().method_10062();
                    }
                }
            }

            pos.method_10100(0, -1, 0);
        }

        // Null means ground or no water was met above bottom+5.
        return null;
    }

    /**
     * 计算某个位置的水深
     */
    private static int calculateWaterDepth(class_1937 level, class_2338 surfacePos) {
        int depth = 0;
        class_2338.class_2339 pos = surfacePos.method_25503();

        // Counts water downward until the first non-water block or two above the world bottom,
        // with no upper cap.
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
     * 检查是否是有效的水中生成位置
     */
    private static boolean isValidUnderwaterSpawnPosition(class_1937 level, class_2338 pos) {
        // 检查是否在水中
        if (!level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
            return false;
        }

        // 检查水深
        class_2338 surface = findWaterSurface(level, pos.method_10263(), pos.method_10260());
        // Without a surface there is no depth to measure, so the spot is rejected.
        if (surface == null) return false;

        int depth = calculateWaterDepth(level, surface);
        if (depth < MIN_WATER_DEPTH || depth > MAX_WATER_DEPTH) {
            return false;
        }

        // 检查周围是否有足够空间
        return hasEnoughSpace(level, pos, 2);
    }

    /**
     * 检查是否是可接受的水中生成位置（较宽松的条件）
     */
    private static boolean isRelaxedUnderwaterSpawnPosition(class_1937 level, class_2338 pos) {
        // 检查是否在水中
        if (!level.method_8316(pos).method_15772().method_15780(class_3612.field_15910)) {
            return false;
        }

        // 检查基本空间（放宽要求）
        return hasEnoughSpace(level, pos, 1);
    }

    /**
     * 检查是否有足够的空间
     */
    private static boolean hasEnoughSpace(class_1937 level, class_2338 centerPos, int requiredRadius) {
        int solidCount = 0;
        int totalPositions = 0;

        // Checks a cube of side 2r+1: 125 cells for radius 2, 27 for radius 1.
        for (int x = -requiredRadius; x <= requiredRadius; x++) {
            for (int y = -requiredRadius; y <= requiredRadius; y++) {
                for (int z = -requiredRadius; z <= requiredRadius; z++) {
                    totalPositions++;
                    class_2338 checkPos = centerPos.method_10069(x, y, z);

                    // The center must be water, and any other cell counts as solid when it is
                    // neither air nor water.
                    if (x == 0 && y == 0 && z == 0) {
                        // 中心位置必须是水
                        if (!level.method_8316(checkPos).method_15772().method_15780(class_3612.field_15910)) {
                            return false;
                        }
                    } else {
                        // 周围位置可以是空气或水
                        if (!level.method_22347(checkPos) &&
                                !level.method_8316(checkPos).method_15772().method_15780(class_3612.field_15910)) {
                            solidCount++;
                        }
                    }
                }
            }
        }

        // 固体方块最多占30%
        float solidRatio = (float) solidCount / (totalPositions - 1); // 排除中心位置
        // Radius 2 allows 37 of the 124 neighbours to be solid (38 gives about 0.306 and fails);
        // radius 1 allows 7 of 26.
        return solidRatio <= 0.3f;
    }

    /**
     * 系统化搜索水中位置
     */
    private static class_2338 systematicUnderwaterSearch(class_1937 level, class_2338 centerPos, int searchRadius) {
        // Rings of radius 0, 4, 8 and so on are sampled on a stride of 4.
        int step = 4;

        // Radius 0 checks only the center column, and radius 4 reads the 8 border cells of the
        // grid with offsets -4, 0 and 4.
        for (int radius = 0; radius <= searchRadius; radius += step) {
            for (int x = -radius; x <= radius; x += step) {
                for (int z = -radius; z <= radius; z += step) {
                    if (Math.abs(x) == radius || Math.abs(z) == radius) {
                        int checkX = centerPos.method_10263() + x;
                        int checkZ = centerPos.method_10260() + z;

                        // 尝试不同的水深
                        for (int depth = MIN_WATER_DEPTH; depth <= MAX_WATER_DEPTH; depth++) {
                            // Depths are tried from 3 upward, so the shallowest target that is
                            // water and passes the loose check is taken.
                            class_2338 underwaterPos = findWaterPositionAtDepth(level, checkX, checkZ, depth);
                            // Only the loose radius-1 room check applies here.
                            if (underwaterPos != null && isRelaxedUnderwaterSpawnPosition(level, underwaterPos)) {
                                return underwaterPos;
                            }
                        }
                    }
                }
            }
        }

        // Null when no ring cell within the radius had a usable water column.
        return null;
    }

}
