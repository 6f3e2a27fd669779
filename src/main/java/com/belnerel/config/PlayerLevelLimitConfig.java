/*
 * Holds the player Pokemon level limit switch and its cap in a shared instance backed by
 * player-level-limit.toml. It uses the same write-if-missing, parse and copy-in-place load as the
 * other config classes.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class PlayerLevelLimitConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("player-level-limit.toml");

    public static final PlayerLevelLimitConfig INSTANCE = new PlayerLevelLimitConfig();

    public boolean enableLevelLimit = true;
    public int maxPlayerPokemonLevel = 100;

    private PlayerLevelLimitConfig() {
    }

    /**
     * When the file is missing, it is written from the current values and an empty document is
     * parsed instead of the new file.
     */
    public static void load() {
        File file = CONFIG_PATH.toFile();
        Toml toml;
        if (!file.exists()) {
            save();
            toml = new Toml();
        } else {
            toml = new Toml().read(file);
        }
        PlayerLevelLimitConfig loadedConfig = toml.to(PlayerLevelLimitConfig.class);
        updateInstance(INSTANCE, loadedConfig);
    }

    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            throw new RuntimeException("Failed to save player level limit config", e);
        }
    }

    /**
     * Unlike the level, reward and spawn configs, the cap is copied with no clamping or
     * validation, so whatever integer the file holds, including zero or a negative number, reaches
     * INSTANCE unchanged.
     */
    private static void updateInstance(PlayerLevelLimitConfig instance, PlayerLevelLimitConfig loadedConfig) {
        instance.enableLevelLimit = loadedConfig.enableLevelLimit;
        instance.maxPlayerPokemonLevel = loadedConfig.maxPlayerPokemonLevel;
    }

    public static void reload() {
        load();
    }
}
