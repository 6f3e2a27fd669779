/*
 * Stores the boss level scaling settings in a shared instance backed by boss-level.toml: a
 * multiplier, a minimum and a maximum boss level, and two flags, includePCPokemon and
 * scaleByMaxLevel. load clamps every number into range while copying it onto INSTANCE, then
 * validateConfig resets anything still out of range to its default. After load, the multiplier
 * lies in 1.0 to 10.0, the minimum in 1 to 100 and the maximum in 50 to 900, and the minimum never
 * exceeds the maximum.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BossLevelConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boss-level.toml");

    public static final BossLevelConfig INSTANCE = new BossLevelConfig();

    public double bossLevelMultiplier = 1.5;
    public int minBossLevel = 5;
    public int maxBossLevel = 900;
    public boolean includePCPokemon = true;
    public boolean scaleByMaxLevel = true;

    private BossLevelConfig() {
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

        BossLevelConfig loadedConfig = toml.to(BossLevelConfig.class);
        updateInstance(INSTANCE, loadedConfig);
        validateConfig();
    }

    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            throw new RuntimeException("Failed to save boss level config", e);
        }
    }

    private static void updateInstance(BossLevelConfig instance, BossLevelConfig loadedConfig) {
        // Clamping examples: a multiplier of 0.5 becomes 1.0, a minimum of 150 becomes 100, and a
        // maximum of 2000 becomes 900. The two flags are copied unchanged.
        instance.bossLevelMultiplier = Math.max(1.0, Math.min(10.0, loadedConfig.bossLevelMultiplier));
        instance.minBossLevel = Math.max(1, Math.min(100, loadedConfig.minBossLevel));
        instance.maxBossLevel = Math.max(50, Math.min(900, loadedConfig.maxBossLevel));
        instance.includePCPokemon = loadedConfig.includePCPokemon;
        instance.scaleByMaxLevel = loadedConfig.scaleByMaxLevel;

        // After the clamps, the minimum is at most 100 and the maximum at least 50, so this fires
        // only for inputs such as minimum 80 with maximum 60, which leaves both at 60.
        if (instance.minBossLevel > instance.maxBossLevel) {
            instance.minBossLevel = instance.maxBossLevel;
        }
    }

    /**
     * Runs after updateInstance, whose clamps already pull each number into range. The resets to
     * the defaults 1.5, 5 and 900 therefore act as a second guard, followed by the same rule that
     * the minimum may not exceed the maximum.
     */
    private static void validateConfig() {
        if (INSTANCE.bossLevelMultiplier < 1.0 || INSTANCE.bossLevelMultiplier > 10.0) {
            INSTANCE.bossLevelMultiplier = 1.5;
        }
        if (INSTANCE.minBossLevel < 1 || INSTANCE.minBossLevel > 100) {
            INSTANCE.minBossLevel = 5;
        }
        if (INSTANCE.maxBossLevel < 50 || INSTANCE.maxBossLevel > 900) {
            INSTANCE.maxBossLevel = 900;
        }
        if (INSTANCE.minBossLevel > INSTANCE.maxBossLevel) {
            INSTANCE.minBossLevel = INSTANCE.maxBossLevel;
        }
    }

    public static void reload() {
        load();
    }
}
