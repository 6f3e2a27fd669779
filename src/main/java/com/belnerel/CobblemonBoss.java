/*
 * Mod entry point that sets everything up once when the mod loads. It first touches the reward
 * system singleton and runs ConfigManager.initialize. It then registers the spawn system and the
 * event listeners, and adds the spawnboss and checkboss commands through the command registration
 * callback. Last, it registers the BossManager singleton as a reload listener on the resource
 * manager helper selected by class_3264.field_14190.
 */
package com.belnerel;

import com.belnerel.command.BossCheckCommand;
import com.belnerel.command.SpawnBossCommand;
import com.belnerel.listener.BossBattlePreCheckListener;
import com.belnerel.listener.BossPokeballHitListener;
import com.belnerel.listener.BossPokemonCleanupListener;
import com.belnerel.listener.PlayerLevelLimitListener;
import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.system.BossRewardSystem;
import com.belnerel.system.BossSpawnSystem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CobblemonBoss implements ModInitializer {
    public static final String MODID = "cobblemonboss";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {

        // Called only for the side effect of creating the singleton; the returned instance is
        // discarded.
        BossRewardSystem.getInstance();
        ConfigManager.initialize();
        LOGGER.info("QuietMaple");

        BossSpawnSystem.register();
        BossPokemonCleanupListener.register();
        // BossSpawnSystem and BossPokemonCleanupListener register through static methods, but
        // these three listeners are created as objects first, and the objects are not kept
        // anywhere.
        new BossPokeballHitListener().register();
        new BossBattlePreCheckListener().register();
        new PlayerLevelLimitListener().register();
        LOGGER.info("QuietMaple");

        // Commands are added inside the callback because the dispatcher is handed over only when
        // the callback fires.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            SpawnBossCommand.register(dispatcher);
            BossCheckCommand.register(dispatcher);
        });

        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(BossManager.getInstance());

        LOGGER.info("CobblemonBoss initialized successfully");
        LOGGER.info("https://modrinth.com/user/QuietMaple");
    }
}
