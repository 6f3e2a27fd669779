/*
 * Keeps the reward settings, a minimum drop rate, a maximum drop rate and a level scale, in a
 * shared instance backed by boss-reward.toml. load writes the defaults when the file is missing,
 * clamps the parsed values while copying them onto INSTANCE, and then checks them again.
 * Afterwards both rates lie in 0.0 to 1.0 with the minimum no greater than the maximum, and the
 * level scale lies in 1 to 1000.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BossRewardConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boss-reward.toml");

    public static final BossRewardConfig INSTANCE = new BossRewardConfig();

    public double minDropRate = 0.1;
    public double maxDropRate = 1.0;
    public int levelScale = 100;

    private BossRewardConfig() {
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

        BossRewardConfig loadedConfig = toml.to(BossRewardConfig.class);
        updateInstance(INSTANCE, loadedConfig);
        validateConfig();
    }

    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            throw new RuntimeException("Failed to save boss reward config", e);
        }
    }

    private static void updateInstance(BossRewardConfig instance, BossRewardConfig loadedConfig) {
        // For example, a parsed minDropRate of 1.4 and maxDropRate of 0.6 clamp to 1.0 and 0.6,
        // and the check below then lowers the minimum to 0.6.
        instance.minDropRate = Math.max(0.0, Math.min(1.0, loadedConfig.minDropRate));
        instance.maxDropRate = Math.max(0.0, Math.min(1.0, loadedConfig.maxDropRate));
        // A levelScale of 0 becomes 1, and 5000 becomes 1000.
        instance.levelScale = Math.max(1, Math.min(1000, loadedConfig.levelScale));

        if (instance.minDropRate > instance.maxDropRate) {
            instance.minDropRate = instance.maxDropRate;
        }
    }

    /**
     * Resets a value to 0.1, 1.0 or 100 only if it is still out of range after clamping, then
     * applies the rule that the minimum may not exceed the maximum once more.
     */
    private static void validateConfig() {
        if (INSTANCE.minDropRate < 0.0 || INSTANCE.minDropRate > 1.0) {
            INSTANCE.minDropRate = 0.1;
        }
        if (INSTANCE.maxDropRate < 0.0 || INSTANCE.maxDropRate > 1.0) {
            INSTANCE.maxDropRate = 1.0;
        }
        if (INSTANCE.levelScale < 1 || INSTANCE.levelScale > 1000) {
            INSTANCE.levelScale = 100;
        }
        if (INSTANCE.minDropRate > INSTANCE.maxDropRate) {
            INSTANCE.minDropRate = INSTANCE.maxDropRate;
        }
    }

    public static void reload() {
        load();
    }
}
