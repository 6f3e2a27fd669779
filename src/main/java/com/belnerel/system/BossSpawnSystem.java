/*
 * Spawns boss Pokémon near online players on a fixed tick cycle. register hooks onServerTick into
 * Fabric's end-of-server-tick event, and every checkIntervalTicks ticks each eligible player gets
 * a spawnChance roll. A success runs a chain of steps: biome lookup, filtering definitions by
 * biome, a weighted pick, the first position found across the definition's prioritized location
 * types, level scaling from the player's strongest Pokémon, and sendOut. The sendOut callback sets
 * the name, facing and glow. Any step that yields nothing ends the attempt for that player with no
 * message.
 */
package com.belnerel.system;

import com.belnerel.data.BossDefinition;
import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossGlow;
import com.belnerel.util.BossPokemonCreator;
import com.belnerel.util.BossSpawnLocationFinder;
import com.belnerel.util.PokemonLevelUtils;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * 全局BOSS生成系统
 * 负责检测BOSS生成点并在世界中生成BOSS宝可梦实体
 */
public class BossSpawnSystem {

    // 全局计数器
    private static int globalTickCounter = 0;

    /**
     * Each call registers another handler, and every handler advances the shared counter, so this
     * should be called once.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(BossSpawnSystem::onServerTick);
    }

    /**
     * 服务器tick事件处理
     */
    private static void onServerTick(MinecraftServer server) {
        // When method_3806 is false the tick ends here and the counter does not advance.
        if (server == null || !server.method_3806()) return;

        // 检查是否启用BOSS生成
        if (!ConfigManager.isBossSpawnEnabled()) {
            return;
        }

        // 全局计数器
        globalTickCounter++;
        int checkInterval = ConfigManager.getCheckIntervalTicks();
        // With an interval of 200, checks run on ticks 200, 400 and so on; an interval of 0 or
        // below passes this test every tick. The counter also stays frozen while spawning is
        // disabled, because that return comes first.
        if (globalTickCounter >= checkInterval) {
            globalTickCounter = 0;
            // 全局检查生成点
            executeGlobalSpawnCheck(server);
        }
    }

    /**
     * 执行全局BOSS生成检查
     */
    private static void executeGlobalSpawnCheck(MinecraftServer server) {
        if (server.method_3760() == null) return;

        // Read once per check, so every player in this pass shares the same chance.
        double spawnChance = ConfigManager.getSpawnChance();

        // 遍历所有在线玩家
        for (class_3222 player : server.method_3760().method_14571()) {
            if (shouldSkipPlayer(player)) continue;

            // 检查是否生成BOSS
            if (ThreadLocalRandom.current().nextDouble() < spawnChance) {
                // Players roll independently: with two players at 0.25, at least one spawn happens
                // with chance 1 − 0.75² = 0.4375.
                attemptSpawnBossForPlayer(player);
            }
        }
    }

    /**
     * 判断是否跳过玩家
     */
    private static boolean shouldSkipPlayer(class_3222 player) {
        // Players who fail method_5805, whose world satisfies method_8608, or who match
        // method_7325 are skipped before any roll.
        return !player.method_5805() || player.method_37908().method_8608() || player.method_7325();
    }

    /**
     * 尝试为玩家生成BOSS
     */
    private static void attemptSpawnBossForPlayer(class_3222 player) {
        // 获取玩家所在的生物群系
        class_2960 biomeId = getPlayerBiomeId(player);
        if (biomeId == null) return;

        // 获取该生物群系下可用的BOSS列表
        List<BossDefinition> availableBosses = getAvailableBossesForBiome(biomeId);
        if (availableBosses.isEmpty()) return;

        // 选择要生成的BOSS
        BossDefinition selectedBoss = selectBossByWeight(availableBosses);
        // selectBossByWeight returns null only for an empty list, which the check above already
        // excluded.
        if (selectedBoss == null) return;

        // 寻找生成位置
        class_2338 spawnPos = findSpawnPosition(player, selectedBoss);
        // If no location is found across all allowed types, the spawn is dropped, and nothing
        // retries until a later successful roll.
        if (spawnPos == null) return;

        // 生成BOSS宝可梦实体
        spawnBossImmediately(player, selectedBoss, spawnPos);
    }

    /**
     * 立即生成BOSS宝可梦实体
     */
    private static void spawnBossImmediately(class_3222 player, BossDefinition boss, class_2338 spawnPos) {
        // 计算玩家拥有的最高宝可梦等级
        int playerMaxLevel = PokemonLevelUtils.getPlayerMaxPokemonLevel(player);
        // 计算BOSS等级
        int bossLevel = PokemonLevelUtils.calculateBossLevel(playerMaxLevel);

        // 创建随机数生成器
        Random random = ThreadLocalRandom.current();

        // 是否闪光
        boolean useShiny = boss.shiny();

        // 形态
        String form = boss.form();

        // 创建BOSS宝可梦（传入预先决定的形态和闪光状态）
        Pokemon bossPokemon = createBossPokemon(boss, bossLevel, form, useShiny, random);
        // A null from the creator ends the spawn before anything is placed in the world.
        if (bossPokemon == null) return;

        class_3218 world = player.method_51469();
        // Adding 0.5 to x and z centres the Pokémon on the found block, while y stays at the
        // block's own height.
        class_243 spawnVec = new class_243(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);

        bossPokemon.sendOut(world, spawnVec, null, (PokemonEntity pokemonEntity) -> {
            pokemonEntity.method_5684(true);

            // 设置自定义名称（显示BOSS名称）
            pokemonEntity.method_5665(bossPokemon.getDisplayName(true));
            pokemonEntity.method_5880(true);

            // 根据配置设置BOSS免疫状态
            boolean isBossImmuneEnabled = ConfigManager.isBossImmuneEnabled();
            // method_5684 was already called with true at the start of this callback; this later
            // call with the config flag sets the value that stays in place.
            pokemonEntity.method_5684(isBossImmuneEnabled);

            // 随机朝向
            Random rand = ThreadLocalRandom.current();
            float randomYaw = rand.nextFloat() * 360;
            pokemonEntity.method_36456(randomYaw);
            // method_5636 receives the value method_36454 returns just after the random yaw was
            // set.
            pokemonEntity.method_5636(pokemonEntity.method_36454());

            // 只设置发光效果，不做其他处理
            BossGlow.setupGlowOnly(pokemonEntity, bossPokemon, world);

            // The callback's return value is null; all of its effects are on the entity.
            return null;
        });
    }

    /**
     * 获取玩家所在的生物群系ID
     */
    private static class_2960 getPlayerBiomeId(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        class_6880<class_1959> biomeHolder = world.method_23753(pos);
        // The biome holder's value is looked up in the registry chosen by class_7924.field_41236
        // to get its class_2960 id, and callers handle a null result.
        return world.method_30349()
                .method_30530(class_7924.field_41236)
                .method_10221(biomeHolder.comp_349());
    }

    /**
     * 获取指定生物群系下可用的BOSS列表
     */
    private static List<BossDefinition> getAvailableBossesForBiome(class_2960 biomeId) {
        List<BossDefinition> availableBosses = new ArrayList<>();
        String biomeString = biomeId.toString();

        for (BossDefinition boss : BossManager.getAllBossDefinitions()) {
            // canSpawnInBiome receives the full namespaced id string produced by toString.
            if (boss.canSpawnInBiome(biomeString)) {
                availableBosses.add(boss);
            }
        }

        return availableBosses;
    }

    /**
     * 根据生成权重随机选择BOSS
     */
    private static BossDefinition selectBossByWeight(List<BossDefinition> availableBosses) {
        if (availableBosses.isEmpty()) {
            return null;
        }

        // 计算总权重
        int totalWeight = availableBosses.stream()
                .mapToInt(BossDefinition::spawnWeight)
                .sum();

        // A total of 0 or less, for example when every weight is 0, falls back to a uniform pick.
        if (totalWeight <= 0) {
            // 如果总权重不大于0，使用平均分布
            return availableBosses.get(ThreadLocalRandom.current().nextInt(availableBosses.size()));
        }

        // 根据权重随机选择
        int randomWeight = ThreadLocalRandom.current().nextInt(totalWeight);
        // Cumulative walk: weights 3 and 1 give a total of 4 and a roll from 0 to 3; rolls 0 to 2
        // fall below 3 and pick the first boss, and roll 3 reaches 4 and picks the second.
        int currentWeight = 0;

        for (BossDefinition boss : availableBosses) {
            currentWeight += boss.spawnWeight();
            if (randomWeight < currentWeight) {
                return boss;
            }
        }

        // 默认返回第一个
        return availableBosses.get(0);
    }

    /**
     * 寻找BOSS生成位置
     * 按照BOSS定义中配置的优先级依次尝试不同的生成位置类型
     */
    private static class_2338 findSpawnPosition(class_3222 player, BossDefinition boss) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();
        Random random = ThreadLocalRandom.current();

        // 按照BOSS定义中配置的优先级依次尝试不同的生成类型
        List<BossDefinition.SpawnLocationType> allowedTypes = boss.getPrioritizedSpawnLocations();

        for (BossDefinition.SpawnLocationType locationType : allowedTypes) {
            // Types are tried in the definition's order, with a radius argument of 32 around the
            // player's block, and the first non-null position wins.
            class_2338 spawnPos = BossSpawnLocationFinder.findSpawnPosition(world, playerPos, locationType, 32, random);
            if (spawnPos != null) {
                return spawnPos;
            }
        }

        return null;
    }

    /**
     * 创建BOSS宝可梦
     *
     * @param definition BOSS定义
     * @param level      BOSS等级
     * @param form       预先决定的形态（null、空字符串或"null"表示不特殊形态）
     * @param shiny      是否闪光
     * @param random     随机数生成器
     */
    private static Pokemon createBossPokemon(BossDefinition definition, int level, String form, boolean shiny, Random random) {
        // 使用BossPokemonCreator创建基础BOSS宝可梦
        Pokemon pokemon = BossPokemonCreator.createBossPokemon(definition, level, form, shiny, random);
        if (pokemon == null) {
            return null;
        }

        // 应用预决定的形态
        if (form != null && !form.trim().isEmpty() && !form.equals("null")) {
            // form reaches the creator unchanged, and when it is not blank and not the literal
            // "null", its trimmed form is also applied here as a forced aspect.
            setPokemonForm(pokemon, form.trim());
        }

        return pokemon;
    }

    /**
     * 设置宝可梦的形态
     */
    private static void setPokemonForm(Pokemon pokemon, String form) {
        Set<String> aspects = new HashSet<>();
        // Lower-casing and replacing the forced aspects with this one-element set leaves the form
        // as the only forced aspect before updateForm runs.
        aspects.add(form.toLowerCase());
        pokemon.setForcedAspects(aspects);
        pokemon.updateForm();
    }

    /**
     * 获取玩家在当前位置可以生成的BOSS列表
     */
    public static List<BossDefinition> getAvailableBossesForPlayer(class_3222 player) {
        // Uses the same biome filter as the spawn path, without weights or rolls, and returns
        // every boss allowed where the player stands.
        class_2960 biomeId = getPlayerBiomeId(player);
        if (biomeId == null) return Collections.emptyList();

        return getAvailableBossesForBiome(biomeId);
    }
}
