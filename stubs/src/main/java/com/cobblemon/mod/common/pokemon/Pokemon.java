// Stand-in for Cobblemon's Pokemon: species and form, level and experience, shiny, nickname,
// scale, IVs, EVs, ability, moves, held item, persistent data and owner.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.LevelUpEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceGroup;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class Pokemon {
    private static final Random RANDOM = new Random();

    private final Species species;
    private String form = "normal";
    private Set<String> forcedAspects = new HashSet<>();
    private int level = 1;
    private int experience = 1;
    private boolean shiny;
    private class_5250 nickname;
    private float scaleModifier = 1.0f;
    private final Map<Stat, Integer> ivs = new LinkedHashMap<>();
    private final Map<Stat, Integer> evs = new LinkedHashMap<>();
    private Ability ability;
    private final MoveSet moveSet = new MoveSet();
    private class_1799 heldItem = class_1799.field_8037;
    private final class_2487 persistentData = new class_2487();
    private class_3222 owner;

    public Pokemon(Species species) {
        this.species = species;
        for (Stats stat : Stats.values()) {
            ivs.put(stat, RANDOM.nextInt(32));
            evs.put(stat, 0);
        }
        ability = Abilities.get(species.ability).create(false, Priority.LOWEST);
        for (String move : species.moves) {
            MoveTemplate template = Moves.getByName(move);
            moveSet.add(new Move(template, template.getPp(), 0));
        }
    }

    public Species getSpecies() {
        return species;
    }

    public String getForm() {
        return form;
    }

    public ElementalType getPrimaryType() {
        return species.primaryTypeOf(form);
    }

    public void setForcedAspects(Set<String> aspects) {
        this.forcedAspects = aspects;
    }

    /** Picks the form that the aspects name. */
    public void updateForm() {
        form = species.formFor(forcedAspects);
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    public ExperienceGroup getExperienceGroup() {
        return ExperienceGroup.MEDIUM_FAST;
    }

    private static int clampLevel(int level) {
        return Math.max(1, Math.min(level, Cobblemon.INSTANCE.getConfig().getMaxPokemonLevel()));
    }

    /** Sets the level, within 1 and Cobblemon's maximum, and the experience of that level. */
    public void setLevel(int level) {
        this.level = clampLevel(level);
        this.experience = getExperienceGroup().getExperience(this.level);
    }

    /** Sets the experience and the level it reaches, within 1 and Cobblemon's maximum. */
    public void setExperienceAndUpdateLevel(int experience) {
        this.experience = experience;
        this.level = clampLevel(getExperienceGroup().getLevel(experience));
    }

    /**
     * A gain of experience as the host runs it: EXPERIENCE_GAINED_EVENT_PRE (cancelled: no gain,
     * false), then the experience, LEVEL_UP_EVENT for each level passed, then
     * EXPERIENCE_GAINED_EVENT_POST.
     */
    public boolean addExperience(int amount) {
        if (CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.emit(new ExperienceGainedEvent.Pre(this)).isCanceled()) {
            return false;
        }
        int oldLevel = level;
        experience += amount;
        int newLevel = clampLevel(getExperienceGroup().getLevel(experience));
        for (int reached = oldLevel + 1; reached <= newLevel; reached++) {
            level = reached;
            CobblemonEvents.LEVEL_UP_EVENT.emit(new LevelUpEvent(this, reached - 1, reached));
        }
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_POST.emit(new ExperienceGainedEvent.Post(this));
        return true;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public void setNickname(class_5250 nickname) {
        this.nickname = nickname;
    }

    /** The nickname when one is set, else the species name. */
    public class_5250 getDisplayName(boolean showTitle) {
        return nickname != null ? nickname.method_27661() : class_2561.method_43470(species.getName());
    }

    public float getScaleModifier() {
        return scaleModifier;
    }

    public void setScaleModifier(float scaleModifier) {
        this.scaleModifier = scaleModifier;
    }

    public Map<Stat, Integer> getIvs() {
        return ivs;
    }

    public void setIV(Stat stat, int value) {
        ivs.put(stat, value);
    }

    public Map<Stat, Integer> getEvs() {
        return evs;
    }

    public void setEV(Stat stat, int value) {
        evs.put(stat, value);
    }

    public Ability getAbility() {
        return ability;
    }

    public void updateAbility(Ability ability) {
        this.ability = ability;
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    public class_1799 heldItem() {
        return heldItem;
    }

    /** Gives the Pokémon the stack to hold and returns what it held before. */
    public class_1799 swapHeldItem(class_1799 stack, boolean decrement, boolean playSound) {
        class_1799 previous = heldItem;
        heldItem = stack;
        return previous;
    }

    public class_2487 getPersistentData() {
        return persistentData;
    }

    /** Tells the Pokémon's observers of a change: nothing observes a Pokémon here. */
    public void onChange(Object packet) {
    }

    /** The player whose party or PC holds the Pokémon; null for a wild one. */
    public class_3222 getOwnerPlayer() {
        return owner;
    }

    public void setOwnerPlayer(class_3222 owner) {
        this.owner = owner;
    }

    public boolean isWild() {
        return owner == null;
    }

    /** Puts a Pokémon entity into the world at the position and runs the mutation on it. */
    public PokemonEntity sendOut(class_3218 world, class_243 position, Object illusion, Function1<PokemonEntity, Unit> mutation) {
        PokemonEntity entity = new PokemonEntity(world, this);
        entity.method_5814(position.field_1352, position.field_1351, position.field_1350);
        world.method_8649(entity);
        mutation.invoke(entity);
        return entity;
    }
}
