/*
 * Picks an open-air point well above a center, usually the player. The height band runs from 15
 * above the center (at least y 80) to 40 above it (at most 5 below the height limit).
 * findSkySpawnPosition draws 30 random points in that band within 12 blocks and returns the first
 * one with a 5 by 5 by 5 clear box around it. Otherwise it returns a random point with the smaller
 * clear box, and as a last resort it runs a top-down ring scan. Null means the band is empty or no
 * clear point was found.
 */
package com.belnerel.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5819;

/**
 * 专门用于查找天空生成位置的工具类
 */
public class SkySpawnFinder {

    // 搜索配置
    private static final int MAX_SEARCH_ATTEMPTS = 30;
    /**
     * Random offsets span -12 to 11 on each axis, and the fallback rings reach radius 12.
     */
    private static final int SEARCH_RADIUS = 12;
    private static final int MIN_HEIGHT_ABOVE_PLAYER = 15;    // 比玩家高至少15格
    private static final int MAX_HEIGHT_ABOVE_PLAYER = 40;    // 最多比玩家高40格
    private static final int MIN_SKY_HEIGHT = 80;             // 最低天空高度
    private static final int REQUIRED_CLEAR_RADIUS = 3;       // 需要的清晰半径

    /**
     * 智能查找天空生成位置
     *
     * @param level Minecraft世界
     * @param centerPos 搜索中心位置（通常是玩家位置）
     * @return 最佳的天空生成位置，如果找不到返回null
     */
    public static class_2338 findSkySpawnPosition(class_1937 level, class_2338 centerPos) {
        List<class_2338> candidatePositions = new ArrayList<>();
        class_5819 random = level.field_9229;

        int playerY = centerPos.method_10264();
        // Example: a center at y 64 gives a band from 80 (the floor beats 79) up to 104.
        int minHeight = Math.max(playerY + MIN_HEIGHT_ABOVE_PLAYER, MIN_SKY_HEIGHT);
        int maxHeight = Math.min(playerY + MAX_HEIGHT_ABOVE_PLAYER, level.method_31600() - 5);

        // 高度范围为空时没有可用位置
        if (maxHeight < minHeight) {
            // Happens when the center is so high that 15 above it is already within 5 of the
            // height limit.
            return null;
        }

        // 第一阶段：随机搜索
        for (int attempt = 0; attempt < MAX_SEARCH_ATTEMPTS; attempt++) {
            int x = centerPos.method_10263() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            int z = centerPos.method_10260() + random.method_43048(SEARCH_RADIUS * 2) - SEARCH_RADIUS;
            // The draw includes both ends, so the band 80 to 104 has 25 possible heights.
            int y = minHeight + random.method_43048(maxHeight - minHeight + 1);

            class_2338 skyPos = new class_2338(x, y, z);

            // 精细检查
            if (isIdealSkyPosition(level, skyPos)) {
                return skyPos; // 找到理想位置
            } else if (isAcceptableSkyPosition(level, skyPos)) {
                candidatePositions.add(skyPos);
            }
        }

        // 第二阶段：如果有候选位置，随机选择一个
        if (!candidatePositions.isEmpty()) {
            return candidatePositions.get(random.method_43048(candidatePositions.size()));
        }

        // 第三阶段：系统化搜索
        return systematicSkySearch(level, centerPos, minHeight, maxHeight);
    }

    /**
     * 检查是否是理想的天空生成位置
     */
    private static boolean isIdealSkyPosition(class_1937 level, class_2338 pos) {
        // 检查基本安全性
        if (!isSafeSkyPosition(level, pos)) {
            return false;
        }

        // 检查是否有足够的清晰空间
        return hasLargeClearSpace(level, pos);
    }

    /**
     * 检查是否是可接受的天空生成位置
     */
    private static boolean isAcceptableSkyPosition(class_1937 level, class_2338 pos) {
        return isSafeSkyPosition(level, pos);
    }

    /**
     * 基本安全检查
     */
    private static boolean isSafeSkyPosition(class_1937 level, class_2338 pos) {
        // 检查周围更大范围是否有空间
        for (int x = -REQUIRED_CLEAR_RADIUS; x <= REQUIRED_CLEAR_RADIUS; x++) {
            // Every block in a 7 by 4 by 7 box, from one below to two above the point, must be
            // air: up to 196 reads, stopping at the first non-air block.
            for (int y = -1; y <= 2; y++) {
                for (int z = -REQUIRED_CLEAR_RADIUS; z <= REQUIRED_CLEAR_RADIUS; z++) {
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    if (!level.method_22347(checkPos)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * 检查是否有大面积的清晰空间
     */
    private static boolean hasLargeClearSpace(class_1937 level, class_2338 pos) {
        // 检查立方体区域
        for (int x = -2; x <= 2; x++) {
            // This box reaches three above the point but only two sideways, so on top of the basic
            // check it adds just the 25 blocks of layer y+3 within radius 2.
            for (int y = -1; y <= 3; y++) {
                for (int z = -2; z <= 2; z++) {
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    if (!level.method_22347(checkPos)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * 系统化搜索天空位置
     */
    private static class_2338 systematicSkySearch(class_1937 level, class_2338 centerPos, int minHeight, int maxHeight) {
        class_5819 random = level.field_9229;

        // 从高往低搜索
        for (int y = maxHeight; y >= minHeight; y -= 5) {
            // 由内向外逐圈搜索
            for (int radius = 0; radius <= SEARCH_RADIUS; radius += 3) {
                // Layers run from maxHeight down in steps of 5, so the highest layer is tried
                // first. minHeight itself is only reached when the range is a multiple of 5. On
                // each layer, rings of radius 0, 3, 6, 9 and 12 are sampled on a stride of 3.
                for (int x = -radius; x <= radius; x += 3) {
                    for (int z = -radius; z <= radius; z += 3) {
                        // Only cells on the ring's border pass, so the interior already covered by
                        // smaller rings is not read again; radius 0 gives just the center.
                        if (Math.abs(x) == radius || Math.abs(z) == radius) {
                            class_2338 skyPos = new class_2338(
                                    centerPos.method_10263() + x,
                                    y,
                                    centerPos.method_10260() + z
                            );

                            if (isAcceptableSkyPosition(level, skyPos)) {
                                // The first clear point wins, so a higher layer beats a nearer
                                // ring.
                                return skyPos;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
}
