/*
 * Works out a boss level from the highest Pokemon level in a player's party and, when the config
 * allows, in their PC boxes. getPlayerMaxPokemonLevel combines both scans and never returns less
 * than 1, and calculateBossLevel turns that value into a boss level using the configured
 * multiplier and bounds.
 */
package com.belnerel.util;

import com.belnerel.manager.ConfigManager;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.storage.pc.PCBox;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

/**
 * Pokemon等级计算工具类
 */
public class PokemonLevelUtils {

    /**
     * 获取玩家背包、宝可梦电脑中宝可梦的最高等级
     */
    public static int getPlayerMaxPokemonLevel(class_3222 player) {
        int maxLevel = 0;

        // 检查背包
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        if (party != null) {
            // 检查背包中的宝可梦
            maxLevel = Math.max(maxLevel, getPartyMaxLevel(party));
        }

        // 检查宝可梦电脑
        if (ConfigManager.includePCPokemon()) {
            // The party is passed on because the PC is reached through it, and a null party makes
            // the PC scan return 0.
            int pcMaxLevel = getPCMaxLevel(player,party);
            maxLevel = Math.max(maxLevel, pcMaxLevel);
        }

        // A player with no Pokemon found yields 1 rather than 0.
        return maxLevel == 0 ? 1 : maxLevel; // 如果没有宝可梦，默认为1级
    }

    /**
     * 获取背包中宝可梦的最高等级
     */
    public static int getPartyMaxLevel(PlayerPartyStore party) {
        int maxLevel = 0;

        // Only slots 0 to 5 are read, and empty slots come back null and are skipped.
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = party.get(i);
            if (pokemon != null) {
                maxLevel = Math.max(maxLevel, pokemon.getLevel());
            }
        }

        return maxLevel;
    }

    /**
     * 获取宝可梦电脑中宝可梦的最高等级
     */
    public static int getPCMaxLevel(class_3222 player, PlayerPartyStore party) {
        int maxLevel = 0;

        // 获取玩家的PC存储
        if (party == null) return maxLevel;

        // A null store or null boxes add nothing, so the result stays 0 when nothing is stored.
        PCStore pcStore = party.getOverflowPC(player.method_51469().method_30349());
        if (pcStore == null) return maxLevel;

        // 遍历所有PC盒子
        for (PCBox box : pcStore.getBoxes()) {
            if (box != null) {
                // 获取盒子中的所有宝可梦
                for (Pokemon pokemon : box.getNonEmptySlots().values()) {
                    if (pokemon != null) {
                        maxLevel = Math.max(maxLevel, pokemon.getLevel());
                    }
                }
            }
        }

        return maxLevel;
    }

    /**
     * 计算Boss等级（玩家最高等级 × 倍数，向上取整）
     */
    public static int calculateBossLevel(int playerMaxLevel) {
        if (!ConfigManager.scaleByMaxLevel()) {
            // With scaling off, the player's level is ignored and the configured minimum is
            // returned as it is.
            return ConfigManager.getMinBossLevel();
        }

        double multiplier = ConfigManager.getBossLevelMultiplier();
        // The result is rounded up: a max level of 37 with multiplier 1.5 gives 55.5, which
        // becomes 56.
        int calculatedLevel = (int) Math.ceil(playerMaxLevel * multiplier);

        // 应用最小和最大等级限制
        int minLevel = ConfigManager.getMinBossLevel();
        int maxLevel = ConfigManager.getMaxBossLevel();

        // Clamped to the configured range; if the minimum is above the maximum, the minimum wins
        // because Math.max is applied last.
        return Math.max(minLevel, Math.min(calculatedLevel, maxLevel));
    }
}
