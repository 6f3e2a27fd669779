/*
 * Turns one boss's JSON object into a record holding its species, display data, move and item
 * pools, spawn rules and team, and then gives random picks from those pools. fromJson reads each
 * key and fills absent optional keys with defaults: no form, not shiny, weight 1, colour "gold",
 * and a team made of "boss_" plus the id's method_12832 result. The parse helpers always return a
 * list, and it is empty when the key is missing. parseSpawnLocations stores at least one
 * SpawnLocationType, sorted by priority, so readers can try the entries front to back.
 */
package com.belnerel.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2960;

public record BossDefinition(
        class_2960 id,
        String displayName,
        class_2960 speciesId,
        String form,
        boolean shiny,
        List<String> abilities,
        List<String[]> moveGroups,
        List<class_2960> heldItems,
        List<class_2960> lootTable,
        List<String> spawnBiomes,
        int spawnWeight,
        class_124 glowColor,
        String bossTeam,
        List<SpawnLocationType> spawnLocations
) {
    
    /**
     * Spawn location types with their priority (lower number tried first)
     */
    public enum SpawnLocationType {
        /**
         * Priorities run from 1 to 7 in declaration order, so sorting by priority gives the same
         * order as ordinal().
         */
        LAND(1),           // Surface land spawning
        WATER_SURFACE(2),  // Water surface spawning
        UNDERWATER(3),     // Deep water spawning
        CAVE(4),          // Cave spawning
        UNDERGROUND(5),    // Underground spawning  
        LAVA_SURFACE(6),   // Lava surface spawning
        SKY(7);           // Sky/air spawning
        
        private final int priority;
        
        SpawnLocationType(int priority) {
            this.priority = priority;
        }
        
        public int getPriority() {
            return priority;
        }
        
        /**
         * Matches the constant name ignoring case, so "water_surface" and "WATER_SURFACE" both
         * give WATER_SURFACE. Any other text, or null, returns LAND instead of throwing.
         */
        public static SpawnLocationType fromString(String name) {
            for (SpawnLocationType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return LAND; // Default fallback
        }
    }
    
    public static BossDefinition fromJson(class_2960 bossId, JsonObject json) {
        // display_name and species are required: Gson's get returns null for a missing key, so
        // leaving out either one ends in a NullPointerException here or on the next line.
        String displayName = json.get("display_name").getAsString();
        class_2960 speciesId = class_2960.method_60654(json.get("species").getAsString());
        String form = json.has("form") ? json.get("form").getAsString() : null;
        boolean shiny = json.has("shiny") && json.get("shiny").getAsBoolean();
        // A missing spawn_weight becomes 1, and any integer given, including zero or a negative,
        // is stored as it is.
        int spawnWeight = json.has("spawn_weight") ? json.get("spawn_weight").getAsInt() : 1;
        
        List<String> abilities = parseStringList(json, "abilities");
        List<String[]> moveGroups = parseMoveGroups(json);
        List<class_2960> heldItems = parseResourceLocationList(json, "held_items");
        List<class_2960> lootTable = parseResourceLocationList(json, "loot_table");
        List<String> spawnBiomes = parseStringList(json, "spawn_biomes");
        
        class_124 glowColor = class_124.method_533(
                json.has("glow_color") ? json.get("glow_color").getAsString() : "gold"
        );
        
        String bossTeam = json.has("boss_team") ? json.get("boss_team").getAsString() : "boss_" + bossId.method_12832();
        
        // Parse spawn locations - default to LAND if not specified
        List<SpawnLocationType> spawnLocations = parseSpawnLocations(json);
        
        return new BossDefinition(bossId, displayName, speciesId, form, shiny, abilities, moveGroups, 
                                heldItems, lootTable, spawnBiomes, spawnWeight, glowColor, bossTeam, spawnLocations);
    }
    
    private static List<String> parseStringList(JsonObject json, String key) {
        List<String> list = new ArrayList<>();
        if (json.has(key)) {
            JsonArray array = json.getAsJsonArray(key);
            for (JsonElement element : array) {
                list.add(element.getAsString());
            }
        }
        return list;
    }
    
    private static List<class_2960> parseResourceLocationList(JsonObject json, String key) {
        List<class_2960> list = new ArrayList<>();
        if (json.has(key)) {
            JsonArray array = json.getAsJsonArray(key);
            for (JsonElement element : array) {
                list.add(class_2960.method_60654(element.getAsString()));
            }
        }
        return list;
    }
    
    /**
     * Each inner JSON array becomes one String[] in its original order, so getRandomMoveGroup
     * later picks a whole group. An empty inner array gives a zero-length group, and an element
     * that is not an array makes getAsJsonArray throw.
     */
    private static List<String[]> parseMoveGroups(JsonObject json) {
        List<String[]> moveGroups = new ArrayList<>();
        if (json.has("move_groups")) {
            JsonArray groupsArray = json.getAsJsonArray("move_groups");
            for (JsonElement groupElement : groupsArray) {
                JsonArray movesArray = groupElement.getAsJsonArray();
                String[] moves = new String[movesArray.size()];
                for (int i = 0; i < movesArray.size(); i++) {
                    moves[i] = movesArray.get(i).getAsString();
                }
                moveGroups.add(moves);
            }
        }
        return moveGroups;
    }
    
    /**
     * Parse spawn locations from JSON configuration
     */
    private static List<SpawnLocationType> parseSpawnLocations(JsonObject json) {
        // Example: allowed_types ["sky", "Land", "sky"] parses to [SKY, LAND, SKY] and sorts to
        // [LAND, SKY, SKY], so duplicates are kept. A missing spawn_locations object, a missing
        // allowed_types array or an empty array each end as [LAND].
        List<SpawnLocationType> locations = new ArrayList<>();
        
        if (json.has("spawn_locations")) {
            JsonObject locationsObj = json.getAsJsonObject("spawn_locations");
            if (locationsObj.has("allowed_types")) {
                JsonArray typesArray = locationsObj.getAsJsonArray("allowed_types");
                for (JsonElement element : typesArray) {
                    try {
                        locations.add(SpawnLocationType.fromString(element.getAsString()));
                    } catch (IllegalArgumentException e) {
                        // Log invalid spawn location type but continue
                        System.err.println("警告：未知的生成位置类型: " + element.getAsString());
                    }
                }
            }
        }
        
        // Default to LAND if no locations specified
        if (locations.isEmpty()) {
            locations.add(SpawnLocationType.LAND);
        }
        
        // Sort by priority (lowest number first = higher priority)
        locations.sort(Comparator.comparingInt(SpawnLocationType::getPriority));
        
        return locations;
    }
    
    /**
     * An empty spawn_biomes list lets the boss spawn in every biome. Otherwise biomeId must
     * exactly equal one listed string.
     */
    public boolean canSpawnInBiome(String biomeId) {
        return spawnBiomes.isEmpty() || spawnBiomes.contains(biomeId);
    }
    
    /**
     * Get spawn locations in priority order (highest priority first)
     */
    public List<SpawnLocationType> getPrioritizedSpawnLocations() {
        // Returns a new ArrayList, so callers can reorder or trim it without changing the stored
        // list, which is already sorted.
        return new ArrayList<>(spawnLocations);
    }
    
    /**
     * Picks uniformly with nextInt(size). Returns null when no abilities were configured, so
     * callers must handle null.
     */
    public String getRandomAbility(Random random) {
        return abilities.isEmpty() ? null : abilities.get(random.nextInt(abilities.size()));
    }
    
    /**
     * An empty pool gives a zero-length array, not null. Otherwise the stored array itself is
     * returned, so writing into it changes that group for later picks.
     */
    public String[] getRandomMoveGroup(Random random) {
        return moveGroups.isEmpty() ? new String[0] : moveGroups.get(random.nextInt(moveGroups.size()));
    }
    
    /**
     * Follows the same null-on-empty rule as getRandomAbility.
     */
    public class_2960 getRandomHeldItem(Random random) {
        return heldItems.isEmpty() ? null : heldItems.get(random.nextInt(heldItems.size()));
    }
}
