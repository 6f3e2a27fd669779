/*
 * Holds the battle-check settings in one shared instance backed by boss-battle-check.toml in the
 * Fabric config directory. load writes the current values out when the file is missing, parses the
 * TOML into a separate object, and copies its fields onto INSTANCE, so anything holding INSTANCE
 * sees the new values. By default the overall battle check is off, while battle cancelling and the
 * Pokemon, item and move sub-checks are on.
 */
package com.belnerel.config;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class BossBattleCheckConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boss-battle-check.toml");

    /**
     * Created eagerly and never replaced; load only changes its fields in place.
     */
    public static final BossBattleCheckConfig INSTANCE = new BossBattleCheckConfig();

    public boolean enableBattleCheck = false;
    public boolean cancelBattle = true;

    public boolean enablePokemonCheck = true;
    public List<String> bannedPokemonList = Arrays.asList("cobblemon:ditto");

    public boolean enableItemCheck = true;
    public List<String> bannedItemsList = Arrays.asList("cobblemon:master_ball");

    public boolean enableMoveCheck = true;
    public List<String> bannedMovesList = Arrays.asList("endeavor");

    private BossBattleCheckConfig() {
    }

    public static void load() {
        File file = CONFIG_PATH.toFile();
        Toml toml;
        if (!file.exists()) {
            // On first run, the file is written from INSTANCE and then an empty document is parsed
            // instead of the new file.
            save();
            toml = new Toml();
        } else {
            toml = new Toml().read(file);
        }
        BossBattleCheckConfig loadedConfig = toml.to(BossBattleCheckConfig.class);
        updateInstance(INSTANCE, loadedConfig);
    }

    public static void save() {
        try {
            TomlWriter tomlWriter = new TomlWriter();
            tomlWriter.write(INSTANCE, CONFIG_PATH.toFile());
        } catch (IOException e) {
            // The write failure is rethrown unchecked, so a failed first-run save aborts load
            // before INSTANCE changes.
            throw new RuntimeException("Failed to save boss battle check config", e);
        }
    }

    /**
     * Booleans are copied as parsed. A null list falls back to its built-in default rather than to
     * INSTANCE's current list, so a reload can reset a list even after code has changed it.
     */
    private static void updateInstance(BossBattleCheckConfig instance, BossBattleCheckConfig loadedConfig) {
        instance.enableBattleCheck = loadedConfig.enableBattleCheck;
        instance.cancelBattle = loadedConfig.cancelBattle;
        instance.enablePokemonCheck = loadedConfig.enablePokemonCheck;
        instance.bannedPokemonList = loadedConfig.bannedPokemonList != null ? loadedConfig.bannedPokemonList : Arrays.asList("cobblemon:ditto");
        instance.enableItemCheck = loadedConfig.enableItemCheck;
        instance.bannedItemsList = loadedConfig.bannedItemsList != null ? loadedConfig.bannedItemsList : Arrays.asList("cobblemon:master_ball");
        instance.enableMoveCheck = loadedConfig.enableMoveCheck;
        instance.bannedMovesList = loadedConfig.bannedMovesList != null ? loadedConfig.bannedMovesList : Arrays.asList("endeavor");
    }
}
