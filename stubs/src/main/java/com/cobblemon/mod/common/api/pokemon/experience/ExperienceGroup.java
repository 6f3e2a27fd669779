// Stand-in for Cobblemon's ExperienceGroup: one curve, level cubed.
package com.cobblemon.mod.common.api.pokemon.experience;

public class ExperienceGroup {
    public static final ExperienceGroup MEDIUM_FAST = new ExperienceGroup();

    /** The experience that reaches the level. */
    public int getExperience(int level) {
        return level * level * level;
    }

    /** The level that the experience reaches. */
    public int getLevel(int experience) {
        int level = 1;
        while (getExperience(level + 1) <= experience) {
            level++;
        }
        return level;
    }
}
