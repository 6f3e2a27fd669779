/*
 * Holds the boss spawn settings in a shared instance backed by boss-spawn.toml: an on/off switch,
 * a check interval in ticks and a chance value. load writes the defaults when the file is missing,
 * then clamps the interval to 100 to 72000 and the chance to 0.0 to 1.0 while copying.
 * validateConfig then falls back to 12000 and 0.1 if either value is still out of range.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BossSpawnConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boss-spawn.toml");

    public static final BossSpawnConfig INSTANCE = new BossSpawnConfig();

    public boolean enableBossSpawn = true;
    public int checkIntervalTicks = 12000;
    public double spawnChance = 0.1;

    private BossSpawnConfig() {
    }

    public static void load() {
        File file = CONFIG_PATH.toFile();
        Toml toml;
        if (!file.exists()) {
            save();
            toml = new Toml();
        } else {
            toml = new Toml().read(file);
        }

        BossSpawnConfig loadedConfig = toml.to(BossSpawnConfig.class);
        updateInstance(INSTANCE, loadedConfig);
        validateConfig();
    }

    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            throw new RuntimeException("Failed to save boss spawn config", e);
        }
    }

    private static void updateInstance(BossSpawnConfig instance, BossSpawnConfig loadedConfig) {
        instance.enableBossSpawn = loadedConfig.enableBossSpawn;
        // An interval of 20 becomes 100 and 100000 becomes 72000; a chance of -0.5 becomes 0.0 and
        // 3.0 becomes 1.0. The enable switch is copied as is.
        instance.checkIntervalTicks = Math.max(100, Math.min(72000, loadedConfig.checkIntervalTicks));
        instance.spawnChance = Math.max(0.0, Math.min(1.0, loadedConfig.spawnChance));
    }

    /**
     * Unlike the level and reward configs, there is no rule here that ties two fields together, so
     * each value is checked on its own.
     */
    private static void validateConfig() {
        if (INSTANCE.checkIntervalTicks < 100 || INSTANCE.checkIntervalTicks > 72000) {
            INSTANCE.checkIntervalTicks = 12000;
        }
        if (INSTANCE.spawnChance < 0.0 || INSTANCE.spawnChance > 1.0) {
            INSTANCE.spawnChance = 0.1;
        }
    }

    public static void reload() {
        load();
    }
}
