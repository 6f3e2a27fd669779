// Stand-in for Minecraft's ServerCommandSource (class_2168): a player, or the server console when
// the player is null, with a permission level. Its messages are printed as [chat] and [error].
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermissionLevel(level) */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /** getPlayer(): null for the console. */
    public class_3222 method_44023() {
        return player;
    }

    /** getEntity() */
    public class_1297 method_9228() {
        return player;
    }

    /** sendError(text) */
    public void method_9213(class_2561 text) {
        System.out.println("[error] " + text.getString());
    }

    /** sendFeedback(text, broadcastToOps) */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
        System.out.println("[chat] " + text.get().getString());
    }
}
