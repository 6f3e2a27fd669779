// Stand-in for Cobblemon's BattleStartedEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.Cancelable;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import net.minecraft.class_5250;

public interface BattleStartedEvent {
    PokemonBattle getBattle();

    /** Fired before a battle starts: cancelling it stops the battle, with a reason. */
    class Pre extends Cancelable implements BattleStartedEvent {
        private final PokemonBattle battle;
        private class_5250 reason;

        public Pre(PokemonBattle battle) {
            this.battle = battle;
        }

        @Override
        public PokemonBattle getBattle() {
            return battle;
        }

        public class_5250 getReason() {
            return reason;
        }

        public void setReason(class_5250 reason) {
            this.reason = reason;
        }
    }
}
