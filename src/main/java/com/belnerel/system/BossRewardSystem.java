/*
 * Hands out item rewards when a battle is won against a boss Pokémon. The constructor subscribes
 * to Cobblemon's BATTLE_VICTORY event, so the listener exists only once getInstance has been
 * called. Each victory then checks the losers with BossUtils.isBoss, maps a boss back to its
 * BossDefinition by display name, collects the winning players and rolls each loot-table entry
 * against a level-scaled drop chance from ConfigManager. Items go into the inventory, and any that
 * do not fit are dropped at the player's position, followed by one notice.
 */
package com.belnerel.system;

import com.belnerel.data.BossDefinition;
import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * BOSS战奖励系统
 * 负责监听BOSS战胜利事件并发放奖励
 */
public class BossRewardSystem {

    private static BossRewardSystem instance;
    private final Random random = new Random();

    /**
     * Lazy singleton: the first call creates the instance and so registers the listener, and later
     * calls reuse it, so this path subscribes the listener only once.
     */
    public static BossRewardSystem getInstance() {
        if (instance == null) {
            instance = new BossRewardSystem();
        }
        return instance;
    }

    private BossRewardSystem() {
        registerBattleListener();
    }

    /**
     * 注册战斗胜利事件监听器
     */
    private void registerBattleListener() {
        CobblemonEvents.BATTLE_VICTORY.subscribe(Priority.NORMAL, new Function1<BattleVictoryEvent, Unit>() {
            @Override
            public Unit invoke(BattleVictoryEvent event) {
                // Returning Unit.INSTANCE satisfies the Kotlin function type that the event bus
                // expects.
                handleBossDefeat(event);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 处理BOSS战胜利事件
     */
    private void handleBossDefeat(BattleVictoryEvent event) {
        // 检查失败方是否有BOSS
        for (BattleActor loser : event.getLosers()) {
            // Only Pokémon actors are checked for bosses; player-side losers are skipped.
            if (loser instanceof PokemonBattleActor pokemonActor) {
                BattlePokemon battlePokemon = pokemonActor.getPokemon();
                if (battlePokemon == null) continue;

                Pokemon defeatedPokemon = battlePokemon.getOriginalPokemon();
                if (defeatedPokemon == null || !BossUtils.isBoss(defeatedPokemon)) {
                    continue;
                }

                // 找到了被击败的BOSS
                BossDefinition bossDef = getBossDefinitionFromPokemon(defeatedPokemon);
                // A boss whose display name matches no loaded definition gives no rewards.
                if (bossDef != null) {
                    // 找到击败BOSS的玩家
                    List<class_3222> defeatingPlayers = findDefeatingPlayers(event);

                    // Winners are looked up again for each defeated boss, so two bosses lost in
                    // one battle reward every winner twice, with separate rolls.
                    if (!defeatingPlayers.isEmpty()) {
                        for (class_3222 player : defeatingPlayers) {
                            giveRewards(player, defeatedPokemon, bossDef);
                        }
                    }
                }
            }
        }
    }

    /**
     * 找到击败BOSS的玩家
     */
    private List<class_3222> findDefeatingPlayers(BattleVictoryEvent event) {
        List<class_3222> players = new ArrayList<>();

        for (BattleActor winner : event.getWinners()) {
            // Both player actors and Pokémon actors with an owner count as winners; duplicates are
            // removed before returning.
            if (winner instanceof PlayerBattleActor playerActor) {
                class_3222 player = playerActor.getEntity();
                if (player != null) {
                    players.add(player);
                }
            } else if (winner instanceof PokemonBattleActor pokemonActor) {
                // 通过宝可梦找到主人
                BattlePokemon battlePokemon = pokemonActor.getPokemon();
                if (battlePokemon != null) {
                    Pokemon pokemon = battlePokemon.getOriginalPokemon();
                    if (pokemon != null) {
                        class_3222 owner = pokemon.getOwnerPlayer();
                        if (owner != null) {
                            players.add(owner);
                        }
                    }
                }
            }
        }

        // distinct keeps one entry per player, so someone reached through both paths is rewarded
        // only once per boss.
        return players.stream().distinct().collect(Collectors.toList());
    }

    /**
     * 从宝可梦获取BOSS定义
     */
    private BossDefinition getBossDefinitionFromPokemon(Pokemon pokemon) {
        // Matching compares the display name from getDisplayName(false) with each definition's
        // displayName; when names repeat, the first match in the map's iteration order wins.
        String displayName = pokemon.getDisplayName(false).getString();

        // 从BossManager获取BOSS定义
        for (BossDefinition bossDef : BossManager.getAllBossDefinitions()) {
            if (bossDef.displayName().equals(displayName)) {
                return bossDef;
            }
        }

        return null;
    }

    /**
     * 给玩家发放奖励
     */
    private void giveRewards(class_3222 player, Pokemon bossPokemon, BossDefinition bossDef) {
        int bossLevel = bossPokemon.getLevel();

        // 计算奖励
        List<class_1799> rewards = calculateRewards(bossLevel, bossDef);

        if (rewards.isEmpty()) {
            return;
        }

        // 给予奖励物品
        giveRewardItems(player, rewards);
    }

    /**
     * 计算奖励物品
     */
    private List<class_1799> calculateRewards(int bossLevel, BossDefinition bossDef) {
        List<class_1799> rewards = new ArrayList<>();

        // 从BOSS定义获取掉落表
        List<class_2960> lootTable = bossDef.lootTable();
        // A null or empty loot table gives an empty list, which giveRewards treats as nothing to
        // give.
        if (lootTable == null || lootTable.isEmpty()) {
            return rewards; // 没有掉落表，返回空列表
        }

        // 获取配置中的掉落率参数
        double minDropRate = ConfigManager.getMinDropRate();
        double maxDropRate = ConfigManager.getMaxDropRate();
        // levelRatio is capped at 1: with levelScale 100, min 0.1 and max 0.5, a level-50 boss
        // gets 0.1 + 0.4 × 0.5 = 0.3, and a boss at level 100 or above gets 0.5.
        int levelScale = ConfigManager.getLevelScale();

        // 计算基于等级的掉落率
        double levelDropRate = calculateLevelDropRate(bossLevel, levelScale, minDropRate, maxDropRate);

        // 遍历掉落表，根据等级掉落率决定是否掉落每个物品
        for (class_2960 itemId : lootTable) {
            // Each entry rolls on its own, so a two-item table at rate 0.3 yields both items with
            // chance 0.09 and neither with chance 0.49.
            if (random.nextDouble() <= levelDropRate) {
                class_1799 itemStack = createItemStack(itemId);
                // Ids that resolve to no item come back empty and are left out; valid ones are
                // stacks of one, so each loot entry gives at most one item.
                if (!itemStack.method_7960()) {
                    rewards.add(itemStack);
                }
            }
        }

        return rewards;
    }

    /**
     * 计算基于等级的掉落率
     */
    private double calculateLevelDropRate(int bossLevel, int levelScale, double minDropRate, double maxDropRate) {
        // 等级除以levelScale，上限为1
        double levelRatio = (double) Math.min(bossLevel, levelScale) / levelScale;

        // 基于配置的最小和最大掉落率，使用levelRatio进行线性插值
        return minDropRate + (maxDropRate - minDropRate) * levelRatio;
    }

    /**
     * 根据物品ID创建ItemStack
     */
    private class_1799 createItemStack(class_2960 itemId) {
        // 从注册表获取物品
        class_1792 item = class_7923.field_41178.method_10223(itemId);

        // 如果物品不存在或为空，返回空ItemStack
        if (item == null || item == class_1802.field_8162) {
            return class_1799.field_8037;
        }

        // 创建ItemStack
        return new class_1799(item, 1);
    }

    /**
     * 给玩家发放物品，检查背包容量
     */
    private void giveRewardItems(class_3222 player, List<class_1799> rewards) {
        class_3218 world = player.method_51469();
        boolean inventoryFull = false;

        for (class_1799 reward : rewards) {
            if (reward.method_7960()) {
                continue; // 跳过空物品
            }

            // When this insert returns false, the reward is spawned as a class_1542 at the
            // player's position in the player's world, so it is not lost.
            boolean addedToInventory = player.method_31548().method_7394(reward);
            if (!addedToInventory) {
                inventoryFull = true;
                // 背包满了，直接掉落在玩家位置
                class_243 pos = player.method_19538();
                class_1542 itemEntity = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, reward);
                world.method_8649(itemEntity);
            }
        }

        // 如果背包满了，发送提示消息
        if (inventoryFull) {
            // The notice is sent once after the loop, however many stacks had to be dropped.
            sendInventoryFullMessage(player);
        }
    }

    /**
     * 发送背包满的提示消息
     */
    private void sendInventoryFullMessage(class_3222 player) {
        String messageKey = "boss.rewards.inventory_full";
        class_2561 message = getTranslatedMessage(player, messageKey);
        player.method_43496(message);
    }

    /**
     * 获取翻译后的消息
     */
    private class_2561 getTranslatedMessage(class_3222 player, String key) {
        // The player argument is not used; the message is built from the translation key alone.
        return class_2561.method_43471(key);
    }
}
