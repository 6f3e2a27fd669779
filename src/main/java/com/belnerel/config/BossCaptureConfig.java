/*
 * Keeps two capture switches, preventBossCapture and showCaptureMessage, both true by default, in
 * one shared instance backed by boss-capture.toml. load creates the file from the current values
 * when it is missing and copies the parsed values onto INSTANCE in place; reload simply runs load
 * again.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BossCaptureConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boss-capture.toml");

    public static final BossCaptureConfig INSTANCE = new BossCaptureConfig();

    public boolean preventBossCapture = true;
    public boolean showCaptureMessage = true;

    private BossCaptureConfig() {
    }

    public static void load() {
        File file = CONFIG_PATH.toFile();
        Toml toml;
        if (!file.exists()) {
            // Writing INSTANCE before parsing puts the current values on disk, so they can be
            // edited there before the next load.
            save();
            toml = new Toml();
        } else {
            toml = new Toml().read(file);
        }
        BossCaptureConfig loadedConfig = toml.to(BossCaptureConfig.class);
        updateInstance(INSTANCE, loadedConfig);
    }

    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            throw new RuntimeException("Failed to save boss capture config", e);
        }
    }

    /**
     * Both flags are copied without checks because any boolean is a valid value.
     */
    private static void updateInstance(BossCaptureConfig instance, BossCaptureConfig loadedConfig) {
        instance.preventBossCapture = loadedConfig.preventBossCapture;
        instance.showCaptureMessage = loadedConfig.showCaptureMessage;
    }

    public static void reload() {
        load();
    }
}
