// Stand-in for Cobblemon's PokemonProperties: builds a Pokémon of a known species.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.class_2960;

public class PokemonProperties {
    private String species;
    private Integer level;
    private Boolean shiny;

    public void setSpecies(String species) {
        this.species = species;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setShiny(Boolean shiny) {
        this.shiny = shiny;
    }

    /** A species without a namespace is looked up in cobblemon's; an unknown one fails. */
    public Pokemon create() {
        Species found = species == null ? null
                : Species.getByIdentifier(species.contains(":") ? class_2960.method_60654(species) : class_2960.method_60655("cobblemon", species));
        if (found == null) {
            throw new IllegalArgumentException("Unknown species: " + species);
        }
        Pokemon pokemon = new Pokemon(found);
        if (level != null) {
            pokemon.setLevel(level);
        }
        if (shiny != null) {
            pokemon.setShiny(shiny);
        }
        return pokemon;
    }
}
