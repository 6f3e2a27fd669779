package com.belnerel.util;

import com.belnerel.data.BossDefinition;

/**
 * Checks BossPokemonCreator makes before it builds a boss.
 */
public class BossValidationUtil {

    /**
     * A level within BossConfig's bounds, the same range the /spawnboss level argument takes.
     */
    public static boolean isValidLevel(int level) {
        return level >= BossConfig.MIN_LEVEL && level <= BossConfig.MAX_LEVEL;
    }

    /**
     * A definition a Pokemon can be built from: it names a species.
     */
    public static boolean isValidBossDefinition(BossDefinition bossDefinition) {
        return bossDefinition != null && bossDefinition.speciesId() != null;
    }
}
