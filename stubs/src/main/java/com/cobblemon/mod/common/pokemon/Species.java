// Stand-in for Cobblemon's Species, with a short species table: name, primary type, default
// ability, first moves, and forms chosen by an aspect.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

public class Species {
    private static final Map<class_2960, Species> SPECIES = new LinkedHashMap<>();

    static {
        add("Bulbasaur", "grass", "overgrow", "tackle growl");
        add("Charmander", "fire", "blaze", "scratch ember");
        add("Squirtle", "water", "torrent", "tackle watergun");
        add("Pikachu", "electric", "static", "thundershock quickattack");
        add("Ditto", "normal", "imposter", "transform");
        add("Gastly", "ghost", "levitate", "lick hypnosis");
        add("Machop", "fighting", "guts", "lowkick leer");
        add("Geodude", "rock", "sturdy", "tackle defensecurl");
        add("Dratini", "dragon", "shedskin", "wrap leer");
        add("Magikarp", "water", "swiftswim", "splash");
        add("Abra", "psychic", "synchronize", "teleport");
        add("Vulpix", "fire", "flashfire", "ember tailwhip").forms.put("alolan", new ElementalType("ice"));
    }

    private final String name;
    private final ElementalType primaryType;
    final String ability;
    final String[] moves;
    private final Map<String, ElementalType> forms = new LinkedHashMap<>();

    private Species(String name, ElementalType primaryType, String ability, String[] moves) {
        this.name = name;
        this.primaryType = primaryType;
        this.ability = ability;
        this.moves = moves;
    }

    private static Species add(String name, String type, String ability, String moves) {
        Species species = new Species(name, new ElementalType(type), ability, moves.split(" "));
        SPECIES.put(species.getResourceIdentifier(), species);
        return species;
    }

    /** The species of that id; null when there is none. */
    public static Species getByIdentifier(class_2960 id) {
        return SPECIES.get(id);
    }

    public String getName() {
        return name;
    }

    public class_2960 getResourceIdentifier() {
        return class_2960.method_60655("cobblemon", name.toLowerCase());
    }

    /** The form named by the first aspect that names one, else "normal". */
    String formFor(Set<String> aspects) {
        return aspects.stream().filter(forms::containsKey).findFirst().orElse("normal");
    }

    /**
     * A form here holds only its primary type; Cobblemon's form data carries its own stats,
     * abilities and moves too.
     */
    ElementalType primaryTypeOf(String form) {
        return forms.getOrDefault(form, primaryType);
    }
}
