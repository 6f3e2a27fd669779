// Stand-in for Cobblemon's Ability.
package com.cobblemon.mod.common.api.abilities;

public record Ability(AbilityTemplate getTemplate, boolean getForced) {
    public String getName() {
        return getTemplate.getName();
    }
}
