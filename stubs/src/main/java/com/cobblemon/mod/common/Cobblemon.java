// Stand-in for Cobblemon's main object: its storage and its config.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;
import com.cobblemon.mod.common.config.CobblemonConfig;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();

    private final PokemonStoreManager storage = new PokemonStoreManager();
    /**
     * A fresh config with default values; Cobblemon's own is read from its config file at
     * start-up.
     */
    private final CobblemonConfig config = new CobblemonConfig();

    public PokemonStoreManager getStorage() {
        return storage;
    }

    public CobblemonConfig getConfig() {
        return config;
    }
}
