package com.belnerel.util;

import com.belnerel.data.BossDefinition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Utility class to load boss definitions from JSON files in data pack resources.
 * This loader handles the parsing of boss definition files with validation.
 */
public class BossDefinitionLoader {
    /**
     * Pretty printing affects only output, and this class only parses.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Load boss definitions from the resource manager.
     *
     * @param resourceManager The resource manager to load from
     * @return Map of boss ID to boss definition
     */
    public static Map<class_2960, BossDefinition> loadBossDefinitions(class_3300 resourceManager) {
        Map<class_2960, BossDefinition> bossDefinitions = new HashMap<>();

        // Load boss definitions from resources
        Map<class_2960, class_3298> resourceMap = resourceManager.method_14488("bosses",
                resourceId -> resourceId.method_12832().endsWith(".json"));

        for (Map.Entry<class_2960, class_3298> entry : resourceMap.entrySet()) {
            class_2960 resourceId = entry.getKey();
            class_3298 resource = entry.getValue();

            // Extract boss ID from the resource path and separate namespace from path
            String path = resourceId.method_12832();
            // Each file yields one id from its namespace and its path inside bosses/, without the
            // extension. For example, bosses/fire/drake.json in namespace ns becomes
            // ns:fire/drake.
            if (path.startsWith("bosses/")) {
                String bossPath = path.substring("bosses/".length());
                // Remove .json extension if present
                if (bossPath.endsWith(".json")) {
                    bossPath = bossPath.substring(0, bossPath.length() - ".json".length());
                }

                // Create the proper namespaced identifier
                class_2960 bossId = class_2960.method_60655(resourceId.method_12836(), bossPath);

                // Any read or parse error is rethrown, which aborts the whole load and discards
                // every definition read so far. A file missing a required field is only skipped.
                try (InputStreamReader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                    // Gson returns null for an empty file, so the validity check then throws and
                    // the load aborts.
                    JsonObject jsonObject = GSON.fromJson(reader, JsonObject.class);

                    // Validate the boss definition structure before parsing
                    if (isValidBossDefinition(jsonObject)) {
                        BossDefinition definition = BossDefinition.fromJson(bossId, jsonObject);
                        bossDefinitions.put(bossId, definition);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("Failed to load boss definition: " + bossId, e);
                }
            }
        }

        // Files that fail validation are left out of the map.
        return bossDefinitions;
    }

    /**
     * Validate that a boss definition has all required fields.
     */
    public static boolean isValidBossDefinition(JsonObject jsonObject) {
        // Check for all required fields
        return jsonObject.has("display_name") &&
               jsonObject.has("species") &&
               jsonObject.has("abilities") &&
               jsonObject.has("move_groups") &&
               jsonObject.has("held_items");
    }
}
