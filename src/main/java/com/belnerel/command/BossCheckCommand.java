/*
 * Registers a checkboss command, guarded by method_9259(0), that asks BossSpawnSystem which bosses
 * are available for the calling player and replies with one line for each, giving the boss's
 * display name and spawn weight.
 */
package com.belnerel.command;

import com.belnerel.data.BossDefinition;
import com.belnerel.system.BossSpawnSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BossCheckCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("checkboss")
                .requires(source -> source.method_9259(0))
                .executes(BossCheckCommand::checkBoss));
    }

    /**
     * Returns 0 only when method_44023 yields no player. An empty boss list still counts as
     * success: it sends the no_boss message and returns 1.
     */
    private static int checkBoss(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player == null) {
            source.method_9213(class_2561.method_43471("command.boss.checkboss.only_player"));
            return 0;
        }

        List<BossDefinition> availableBosses = BossSpawnSystem.getAvailableBossesForPlayer(player);
        if (availableBosses.isEmpty()) {
            source.method_9226(() -> class_2561.method_43471("command.boss.checkboss.no_boss"), false);
        } else {
            source.method_9226(() -> class_2561.method_43471("command.boss.checkboss.title"), false);
            for (BossDefinition boss : availableBosses) {
                // Each boss becomes its own feedback message, filled from the boss_line key with
                // the display name and spawn weight as arguments, so the reply grows by one
                // message per available boss.
                source.method_9226(() -> class_2561.method_43469("command.boss.checkboss.boss_line", boss.displayName(), boss.spawnWeight()), false);
            }
        }

        return 1;
    }
}
