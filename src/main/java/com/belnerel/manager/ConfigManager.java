/*
 * Loads the seven boss-related config classes once and exposes their settings through static
 * one-line getters. initialize should run before the getters are relied on, and repeated calls
 * return at once because of the initialized flag. Each getter reads the matching INSTANCE field at
 * call time rather than caching it, so callers get whatever value that INSTANCE holds at that
 * moment.
 */
package com.belnerel.manager;

import com.belnerel.config.BossBattleCheckConfig;
import com.belnerel.config.BossCaptureConfig;
import com.belnerel.config.BossImmuneConfig;
import com.belnerel.config.BossLevelConfig;
import com.belnerel.config.BossRewardConfig;
import com.belnerel.config.BossSpawnConfig;
import com.belnerel.config.PlayerLevelLimitConfig;

import java.util.List;

/**
 * 配置管理器类
 * 统一管理配置文件的加载和访问
 */
public class ConfigManager {

    // 标记配置是否已初始化
    private static boolean initialized = false;

    /**
     * 初始化所有配置
     */
    public static void initialize() {
        // Makes initialize idempotent: only the first completed call loads files, and every later
        // call loads nothing.
        if (initialized) {
            return;
        }

        // 加载所有配置文件
        BossSpawnConfig.load();
        BossCaptureConfig.load();
        BossRewardConfig.load();
        BossLevelConfig.load();
        BossBattleCheckConfig.load();
        BossImmuneConfig.load();
        PlayerLevelLimitConfig.load();

        // Set only after every load call has returned; if a load throws, the flag stays false and
        // the next initialize call starts again from BossSpawnConfig.
        initialized = true;
    }

    // BossBattleCheckConfig 相关便捷方法

    /**
     * 检查是否启用战斗检查
     */
    public static boolean isBattleCheckEnabled() {
        return BossBattleCheckConfig.INSTANCE.enableBattleCheck;
    }

    /**
     * 检查是否应该取消战斗
     */
    public static boolean shouldCancelBattle() {
        return BossBattleCheckConfig.INSTANCE.cancelBattle;
    }

    /**
     * 检查是否启用宝可梦检查
     */
    public static boolean isPokemonCheckEnabled() {
        return BossBattleCheckConfig.INSTANCE.enablePokemonCheck;
    }

    /**
     * 检查是否启用道具检查
     */
    public static boolean isItemCheckEnabled() {
        return BossBattleCheckConfig.INSTANCE.enableItemCheck;
    }

    /**
     * 检查是否启用技能检查
     */
    public static boolean isMoveCheckEnabled() {
        return BossBattleCheckConfig.INSTANCE.enableMoveCheck;
    }

    /**
     * 获取禁用的宝可梦列表
     */
    public static List<String> getBannedPokemonList() {
        // The config's own list object is returned, not a copy, so a caller that modifies it
        // changes the live banned list seen by every other caller.
        return BossBattleCheckConfig.INSTANCE.bannedPokemonList;
    }

    /**
     * 获取禁用的道具列表
     */
    public static List<String> getBannedItemsList() {
        return BossBattleCheckConfig.INSTANCE.bannedItemsList;
    }

    /**
     * 获取禁用的技能列表
     */
    public static List<String> getBannedMovesList() {
        return BossBattleCheckConfig.INSTANCE.bannedMovesList;
    }

    // BossSpawnConfig 相关便捷方法

    /**
     * 检查是否启用BOSS生成
     */
    public static boolean isBossSpawnEnabled() {
        return BossSpawnConfig.INSTANCE.enableBossSpawn;
    }

    /**
     * 获取全局检查间隔（刻）
     */
    public static int getCheckIntervalTicks() {
        // BossSpawnSystem compares its tick counter against this value: with 200, a spawn check
        // runs once every 200 server ticks.
        return BossSpawnConfig.INSTANCE.checkIntervalTicks;
    }

    /**
     * 获取生成概率
     */
    public static double getSpawnChance() {
        // Compared per player against a random double in [0,1): a chance of 0 never spawns, and 1
        // or more spawns a boss on every check.
        return BossSpawnConfig.INSTANCE.spawnChance;
    }

    // BossCaptureConfig 相关便捷方法

    /**
     * 检查是否阻止捕捉BOSS
     */
    public static boolean isBossCapturePrevented() {
        return BossCaptureConfig.INSTANCE.preventBossCapture;
    }

    /**
     * 检查是否显示捕捉阻止消息
     */
    public static boolean showCaptureMessage() {
        return BossCaptureConfig.INSTANCE.showCaptureMessage;
    }

    // BossRewardConfig 相关便捷方法

    /**
     * 获取最小掉落率
     */
    public static double getMinDropRate() {
        return BossRewardConfig.INSTANCE.minDropRate;
    }

    /**
     * 获取最大掉落率
     */
    public static double getMaxDropRate() {
        return BossRewardConfig.INSTANCE.maxDropRate;
    }

    /**
     * 获取等级缩放阈值
     */
    public static int getLevelScale() {
        // These three values feed BossRewardSystem's linear interpolation: with min 0.1, max 0.5
        // and scale 100, a level-50 boss gives each loot entry a 0.3 chance, and any boss at level
        // 100 or above gets 0.5.
        return BossRewardConfig.INSTANCE.levelScale;
    }

    // BossImmuneConfig 相关便捷方法

    /**
     * 检查是否启用BOSS免疫
     */
    public static boolean isBossImmuneEnabled() {
        // BossSpawnSystem passes this flag to method_5684 on each boss entity it spawns.
        return BossImmuneConfig.INSTANCE.enableBossImmune;
    }

    // BossLevelConfig 相关便捷方法

    /**
     * 获取BOSS等级倍数
     */
    public static double getBossLevelMultiplier() {
        return BossLevelConfig.INSTANCE.bossLevelMultiplier;
    }

    /**
     * 获取最小BOSS等级
     */
    public static int getMinBossLevel() {
        return BossLevelConfig.INSTANCE.minBossLevel;
    }

    /**
     * 获取最大BOSS等级
     */
    public static int getMaxBossLevel() {
        return BossLevelConfig.INSTANCE.maxBossLevel;
    }

    /**
     * 是否在计算玩家最高等级时考虑PC中的宝可梦
     */
    public static boolean includePCPokemon() {
        return BossLevelConfig.INSTANCE.includePCPokemon;
    }

    /**
     * 是否基于最强宝可梦的等级来缩放BOSS
     */
    public static boolean scaleByMaxLevel() {
        return BossLevelConfig.INSTANCE.scaleByMaxLevel;
    }

    // PlayerLevelLimitConfig 相关便捷方法

    /**
     * 检查是否启用玩家等级限制
     */
    public static boolean isPlayerLevelLimitEnabled() {
        return PlayerLevelLimitConfig.INSTANCE.enableLevelLimit;
    }

    /**
     * 获取玩家宝可梦最大等级限制
     */
    public static int getMaxPlayerPokemonLevel() {
        return PlayerLevelLimitConfig.INSTANCE.maxPlayerPokemonLevel;
    }
}
