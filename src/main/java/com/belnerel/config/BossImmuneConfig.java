/*
 * Holds a single switch, enableBossImmune, true by default, in a shared instance loaded from
 * boss-immune.toml. It uses the same cycle as the other config classes here: write the file if
 * missing, parse it, then copy the result onto INSTANCE in place.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BossImmuneConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boss-immune.toml");

    public static final BossImmuneConfig INSTANCE = new BossImmuneConfig();

    public boolean enableBossImmune = true;

    private BossImmuneConfig() {
    }

    /**
     * If save throws while creating the missing file, the RuntimeException propagates and INSTANCE
     * keeps its old value.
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
        BossImmuneConfig loadedConfig = toml.to(BossImmuneConfig.class);
        updateInstance(INSTANCE, loadedConfig);
    }

    /**
     * Serialises INSTANCE as it is at the moment of the call, so running it after changing a field
     * in code writes that change to disk.
     */
    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            throw new RuntimeException("Failed to save boss immune config", e);
        }
    }

    private static void updateInstance(BossImmuneConfig instance, BossImmuneConfig loadedConfig) {
        instance.enableBossImmune = loadedConfig.enableBossImmune;
    }

    public static void reload() {
        load();
    }

}
