// Stand-in for Cobblemon's ExperienceGainedEvent, before (cancelable) and after a gain.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.Cancelable;
import com.cobblemon.mod.common.pokemon.Pokemon;

public interface ExperienceGainedEvent {
    Pokemon getPokemon();

    /**
     * Carries no experience amount or source here, unlike Cobblemon's event.
     */
    class Pre extends Cancelable implements ExperienceGainedEvent {
        private final Pokemon pokemon;

        public Pre(Pokemon pokemon) {
            this.pokemon = pokemon;
        }

        @Override
        public Pokemon getPokemon() {
            return pokemon;
        }
    }

    record Post(Pokemon getPokemon) implements ExperienceGainedEvent {
    }
}
