// Stand-in for Cobblemon's ExperienceCandyUseEvent: before a candy is eaten (cancelable).
package com.cobblemon.mod.common.api.events.pokemon.interaction;

import com.cobblemon.mod.common.api.Cancelable;
import com.cobblemon.mod.common.pokemon.Pokemon;

public interface ExperienceCandyUseEvent {
    Pokemon getPokemon();

    class Pre extends Cancelable implements ExperienceCandyUseEvent {
        private final Pokemon pokemon;

        public Pre(Pokemon pokemon) {
            this.pokemon = pokemon;
        }

        @Override
        public Pokemon getPokemon() {
            return pokemon;
        }
    }
}
