/*
 * Replaces the result of CobblemonConfig.getMaxPokemonLevel with a value read from
 * pokemon-max-level.json in the Fabric config directory. The first call loads the file into a
 * static cache whose unset state is -1, and later calls return the cached number, so edits to the
 * file are not seen while the game keeps running. A missing file, a missing key or any read
 * failure gives 900.
 */
package com.belnerel.mixin;

import com.belnerel.CobblemonBoss;
import com.cobblemon.mod.common.config.CobblemonConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CobblemonConfig.class)
public class CobblemonConfigMixin {

    @Unique
    private static int boss$maxPokemonLevel = -1;

    @Inject(method = "getMaxPokemonLevel()I", at = @At("HEAD"), cancellable = true)
    private void boss$modifyMaxPokemonLevel(CallbackInfoReturnable<Integer> callback) {
        if (boss$maxPokemonLevel == -1) {
            boss$maxPokemonLevel = boss$loadConfig();
        }
        // Setting the return value on a cancellable HEAD injection means Cobblemon's own method
        // body never runs.
        callback.setReturnValue(boss$maxPokemonLevel);
    }

    @Unique
    private static int boss$loadConfig() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("pokemon-max-level.json");

        try {
            if (!Files.exists(configPath)) {
                // A missing file is created with a default of 900, and 900 is returned without
                // reading the new file back.
                String defaultConfig = """
                    {
                      "configName": "Pokemon Max Level",
                      "maxPokemonLevel": 900,
                      "description": "Set the maximum level limit for Pokemon"
                    }""";
                Files.createDirectories(configPath.getParent());
                Files.writeString(configPath, defaultConfig);
                return 900;
            }

            String json = Files.readString(configPath);
            JsonObject config = JsonParser.parseString(json).getAsJsonObject();

            if (!config.has("maxPokemonLevel")) {
                return 900;
            }

            // getAsInt throws for a value that is not a number, and the catch below turns that
            // into the 900 default.
            return config.get("maxPokemonLevel").getAsInt();
        } catch (Exception e) {
            CobblemonBoss.LOGGER.error("Could not read {}, using max level 900", configPath, e);
            return 900;
        }
    }
}
