/*
 * Finds a standing spot just above a lava surface near a center point, or under a covered ceiling
 * for the cave variant. findLavaSurfacePosition probes up to 40 random columns through
 * findLavaSurfaceAtXZ. It returns at once a spot that passes the strict checks (enough depth, 40%
 * lava coverage, none of the listed blocks around it); otherwise it picks at random among spots
 * that pass only the basic checks, and as a last resort it walks rings around the center.
 * findUndergroundLavaPosition is a separate layer-by-layer scan. Each result is the air block
 * above the lava, or null.
 */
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
 * 专门用于查找岩浆表面生成位置的工具类
 */
public class LavaSurfaceSpawnFinder {

    // 搜索配置
    private static final int MAX_SEARCH_ATTEMPTS = 40;
    /**
     * Upper bound on the caller's radius: a request of 32 is cut to 20, while 8 stays 8.
     */
    private static final int SEARCH_RADIUS = 20;
    /**
     * A surface needs at least this many lava blocks stacked under it, so a single lava layer over
     * stone counts 1 and is rejected.
     */
    private static final int MIN_LAVA_DEPTH = 2;           // 最小岩浆深度
    /**
     * Caps the downward count, so deeper pools stop being read after this many blocks and still
     * pass.
     */
    private static final int MAX_LAVA_DEPTH = 10;          // 最大岩浆深度
    /**
     * Half-width of the square checked around the spot: 3 gives a 7 by 7 area, 48 cells without
     * the center.
     */
    private static final int REQUIRED_CLEAR_RADIUS = 3;    // 水平清理半径
    private static final int MIN_LAVA_SURFACE_AREA = 5;    // 最小岩浆表面面积

    /**
     * 智能查找岩浆表面生成位置
     *
     * @param level Minecraft世界
     * @param centerPos 搜索中心位置
     * @param searchRadius 搜索半径
     * @return 最佳的岩浆表面生成位置，如果找不到返回null
     */
    public static class_2338 findLavaSurfacePosition(class_1937 level, class_2338 centerPos, int searchRadius) {
        List<class_2338> candidatePositions = new ArrayList<>();
        class_5819 random = level.field_9229;

        // 限制搜索半径
        int actualSearchRadius = Math.min(searchRadius, SEARCH_RADIUS);

        // 第一阶段：随机搜索
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            // The offset is a draw below 2r minus r, so with r 20 each axis runs from 20 before
            // the center to 19 after it.
            int x = centerPos.method_10263() + random.method_43048(actualSearchRadius * 2) - actualSearchRadius;
            int z = centerPos.method_10260() + random.method_43048(actualSearchRadius * 2) - actualSearchRadius;

            // Null means this column had no lava with air directly above it.
            class_2338 surfacePos = findLavaSurfaceAtXZ(level, x, z);
            if (surfacePos != null) {
                // 精细检查
                if (isIdealLavaPosition(level, surfacePos)) {
                    // The first spot that passes every strict check ends the search, and no
                    // further attempts are drawn.
                    return surfacePos; // 找到理想位置
                } else if (isAcceptableLavaPosition(level, surfacePos)) {
                    // Spots that pass only the basic checks are kept, and one is used only if no
                    // attempt is ideal.
                    candidatePositions.add(surfacePos);
                }
            }
        }

        // 第二阶段：如果有候选位置，随机选择一个
        if (!candidatePositions.isEmpty()) {
            // Each kept spot is equally likely to be picked.
            return candidatePositions.get(random.method_43048(candidatePositions.size()));
        }

        // 第三阶段：系统化搜索
        return systematicLavaSearch(level, centerPos, actualSearchRadius);
    }

    /**
     * 在指定的XZ坐标查找岩浆表面
     */
    private static class_2338 findLavaSurfaceAtXZ(class_1937 level, int x, int z) {
        // 从高度图表面开始
        class_2338 surfacePos = level.method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));

        // 向下搜索岩浆表面
        for (int y = surfacePos.method_10264(); y > level.method_31607() + 1; y--) {
            // Scans down from the column's surface height to just above bottom+1; lava under a
            // solid block is passed over, so a lower open pool can still be found.
            class_2338 checkPos = new class_2338(x, y, z);
            class_2680 state = level.method_8320(checkPos);

            // 寻找岩浆表面（岩浆上方是空气）
            if (state.method_26204() == class_2246.field_10164 && level.method_22347(checkPos.method_10084())) {
                // The air block is returned, and callers look below it for the lava.
                return checkPos.method_10084(); // 返回岩浆表面上方的位置
            }
        }

        return null;
    }

    /**
     * 检查是否是理想的岩浆生成位置
     */
    private static boolean isIdealLavaPosition(class_1937 level, class_2338 pos) {
        // 基本安全检查
        if (!isSafeLavaPosition(level, pos)) {
            return false;
        }

        // 检查岩浆表面面积
        if (!hasLargeLavaSurface(level, pos)) {
            return false;
        }

        // 检查周围范围
        return hasSafeSurroundings(level, pos);
    }

    /**
     * 检查是否是可接受的岩浆生成位置
     */
    private static boolean isAcceptableLavaPosition(class_1937 level, class_2338 pos) {
        // Acceptable spots skip the surface-area and surroundings tests that ideal spots need.
        return isSafeLavaPosition(level, pos);
    }

    /**
     * 基本安全检查
     */
    private static boolean isSafeLavaPosition(class_1937 level, class_2338 pos) {
        // 检查下方是否是岩浆
        class_2338 belowPos = pos.method_10074();
        // The spot must rest directly on lava, and this lava block is also where the depth count
        // starts.
        if (level.method_8320(belowPos).method_26204() != class_2246.field_10164) {
            return false;
        }

        // 检查位置本身是否可以放置实体
        if (!level.method_22347(pos)) {
            // Together with the next check, the spot and the two blocks above it must all be air,
            // giving three blocks of open height.
            return false;
        }

        // 检查上方空间
        if (!level.method_22347(pos.method_10084()) || !level.method_22347(pos.method_10086(2))) {
            return false;
        }

        // 检查岩浆深度是否合适
        return hasSuitableLavaDepth(level, belowPos);
    }

    /**
     * 检查岩浆深度是否合适
     */
    private static boolean hasSuitableLavaDepth(class_1937 level, class_2338 lavaSurfacePos) {
        // 向下搜索岩浆深度
        int lavaDepth = 0;
        // The surface lava counts itself, so a surface block with one more lava block under it
        // gives depth 2, the least that passes.
        class_2338 checkPos = lavaSurfacePos;

        // Ends at the cap, at the world bottom or at the first non-lava block; a stack of 10 or
        // more stops at 10 and passes.
        while (lavaDepth < MAX_LAVA_DEPTH && checkPos.method_10264() > level.method_31607()) {
            if (level.method_8320(checkPos).method_26204() == class_2246.field_10164) {
                lavaDepth++;
                checkPos = checkPos.method_10074();
            } else {
                break;
            }
        }

        // 检查深度是否合适
        return lavaDepth >= MIN_LAVA_DEPTH;
    }

    /**
     * 检查岩浆表面面积是否足够大
     */
    private static boolean hasLargeLavaSurface(class_1937 level, class_2338 pos) {
        int lavaSurfaceCount = 0;
        int totalPositions = 0;

        // 检查5x5范围内的岩浆表面面积
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // All 25 cells of the 5 by 5 square one level down are counted, the center
                // included.
                totalPositions++;
                class_2338 checkPos = pos.method_10069(x, -1, z);

                // A cell counts only when it is lava with air right above it, so lava under an
                // overhang adds nothing.
                if (level.method_8320(checkPos).method_26204() == class_2246.field_10164 &&
                        level.method_22347(checkPos.method_10084())) {
                    lavaSurfaceCount++;
                }
            }
        }

        // 至少要有40%的岩浆表面
        float lavaRatio = (float) lavaSurfaceCount / totalPositions;
        // 10 of 25 cells gives exactly 0.4 and passes; 9 gives 0.36 and fails.
        return lavaRatio >= 0.4f;
    }

    /**
     * 检查周围环境是否安全
     */
    private static boolean hasSafeSurroundings(class_1937 level, class_2338 pos) {
        // 检查水平范围的安全性
        for (int x = -REQUIRED_CLEAR_RADIUS; x <= REQUIRED_CLEAR_RADIUS; x++) {
            for (int z = -REQUIRED_CLEAR_RADIUS; z <= REQUIRED_CLEAR_RADIUS; z++) {
                // The center was already checked to be air.
                if (x == 0 && z == 0) continue; // 跳过中心位置

                // Only the spot's own layer is scanned, not the lava layer below it or the space
                // above it.
                class_2338 checkPos = pos.method_10069(x, 0, z);
                class_2680 state = level.method_8320(checkPos);

                // 检查是否有危险方块
                if (state.method_26204() == class_2246.field_10036 ||
                        state.method_26204() == class_2246.field_10092 ||
                        state.method_26204() == class_2246.field_17350) {
                    // Any one of the three listed block types anywhere in the square rejects the
                    // spot.
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 系统化搜索岩浆表面
     */
    private static class_2338 systematicLavaSearch(class_1937 level, class_2338 centerPos, int searchRadius) {
        // 由内向外逐圈搜索
        for (int radius = 1; radius <= searchRadius; radius += 3) {
            // Radii grow by 3 from 1, and offsets step by 3 from -radius; the edge test below
            // keeps only cells on the ring's border.
            for (int x = -radius; x <= radius; x += 3) {
                for (int z = -radius; z <= radius; z += 3) {
                    if (Math.abs(x) == radius || Math.abs(z) == radius) {
                        int checkX = centerPos.method_10263() + x;
                        int checkZ = centerPos.method_10260() + z;

                        class_2338 surfacePos = findLavaSurfaceAtXZ(level, checkX, checkZ);
                        // Only the basic checks apply here, and the first passing cell wins, so
                        // inner rings come before outer ones.
                        if (surfacePos != null && isAcceptableLavaPosition(level, surfacePos)) {
                            return surfacePos;
                        }
                    }
                }
            }
        }

        // Null when neither the random probes nor the ring scan found a usable lava spot.
        return null;
    }

    /**
     * 专门查找地下洞穴中的岩浆表面
     */
    public static class_2338 findUndergroundLavaPosition(class_1937 level, class_2338 centerPos, int searchRadius) {
        // Starts 10 below the center but no higher than 20 below the height limit.
        int startY = Math.min(centerPos.method_10264() - 10, level.method_31600() - 20);
        // Covers at most 50 blocks below the start and stays 10 above the world bottom: a start of
        // 20 reads layers 20, 18 down to -30, 26 layers if the bottom allows.
        int minY = Math.max(level.method_31607() + 10, startY - 50);

        // Every second layer and every second column is read, so a radius of 10 gives 11 by 11
        // columns per layer; this radius is not capped.
        for (int y = startY; y >= minY; y -= 2) { // 每2格检查一层
            for (int x = -searchRadius; x <= searchRadius; x += 2) {
                for (int z = -searchRadius; z <= searchRadius; z += 2) {
                    class_2338 checkPos = new class_2338(
                            centerPos.method_10263() + x,
                            y,
                            centerPos.method_10260() + z
                    );

                    class_2680 state = level.method_8320(checkPos);
                    // Uses the same surface rule as the column probe: lava with air directly above
                    // it.
                    if (state.method_26204() == class_2246.field_10164 && level.method_22347(checkPos.method_10084())) {
                        // 检查是否在地下洞穴中
                        if (isInUndergroundCave(level, checkPos.method_10084())) {
                            // The first match in scan order wins: higher layers come first, then
                            // smaller x, then smaller z.
                            return checkPos.method_10084();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 检查位置是否在地下洞穴中
     */
    private static boolean isInUndergroundCave(class_1937 level, class_2338 pos) {
        // 检查上方是否有足够的固体方块
        int solidBlocksAbove = 0;
        // The five blocks above need not be contiguous; any three of them passing the solidity
        // test count as a ceiling.
        for (int y = 1; y <= 5; y++) {
            class_2680 state = level.method_8320(pos.method_10086(y));
            if (state.method_51367()) {
                solidBlocksAbove++;
            }
        }

        // For example air, air, then three solid blocks gives 3 and passes, while an open column
        // gives 0.
        return solidBlocksAbove >= 3;
    }
}
