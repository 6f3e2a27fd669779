/*
 * Keeps one shared table of boss definitions keyed by class_2960 id, rebuilt from
 * BossDefinitionLoader each time method_18788 runs during a resource reload. The static getters
 * read that table through the single INSTANCE, so every caller sees what the latest reload put
 * there. method_18789 does no work and passes null on to method_18788, and onResourceManagerReload
 * drives the same apply step directly.
 */
package com.belnerel.manager;

import com.belnerel.data.BossDefinition;
import com.belnerel.util.BossDefinitionLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;

import org.jetbrains.annotations.NotNull;

/**
 * BOSS管理器
 * 负责加载和管理所有BOSS定义
 */
public class BossManager extends class_4080<Void> implements IdentifiableResourceReloadListener {

    private static final BossManager INSTANCE = new BossManager();

    // 存储所有BOSS定义
    private final Map<class_2960, BossDefinition> bossDefinitions = new HashMap<>();

    public static BossManager getInstance() {
        return INSTANCE;
    }

    @Override
    public class_2960 getFabricId() {
        // Fixed id under the cobblemonboss namespace that names this listener to Fabric's reload
        // system.
        return class_2960.method_60655("cobblemonboss", "boss_manager");
    }

    /**
     * 获取所有BOSS定义
     */
    public static Collection<BossDefinition> getAllBossDefinitions() {
        return getInstance().bossDefinitions.values();
    }

    /**
     * 根据ID获取BOSS定义
     */
    public static BossDefinition getBossDefinition(class_2960 bossId) {
        // HashMap lookup, so an id absent from the last reload yields null and callers must check
        // for it.
        return getInstance().bossDefinitions.get(bossId);
    }

    @Override
    @NotNull
    protected Void method_18789(@NotNull class_3300 manager, @NotNull class_3695 profiler) {
        // 不需要准备阶段
        return null;
    }

    @Override
    protected void method_18788(@NotNull Void prepared, @NotNull class_3300 manager, @NotNull class_3695 profiler) {
        // 清空之前的数据
        bossDefinitions.clear();

        // 加载所有BOSS定义
        Map<class_2960, BossDefinition> loadedBosses = BossDefinitionLoader.loadBossDefinitions(manager);
        // Because the table was cleared just before, only definitions returned by this load
        // remain, and ids dropped from the resources do not linger from an earlier reload.
        bossDefinitions.putAll(loadedBosses);
    }

    /**
     * 手动触发重载
     */
    public void onResourceManagerReload(class_3300 resourceManager) {
        method_18788(null, resourceManager, null);
    }
}
