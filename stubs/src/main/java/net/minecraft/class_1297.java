// Stand-in for Minecraft's Entity (class_1297): UUID, world, position, yaw, custom name and
// invulnerability.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    protected final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private boolean removed;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    /** getUuid() */
    public UUID method_5667() {
        return uuid;
    }

    /** getWorld() */
    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** setPosition(x, y, z) */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getPos() */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getBlockPos() */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getRotationVector(): where the entity looks, level (pitch 0). */
    public class_243 method_5720() {
        // With no pitch here the vector never tilts as Minecraft's does; at yaw 90 it is (-1, 0,
        // about 0).
        double radians = Math.toRadians(yaw);
        return new class_243(-Math.sin(radians), 0, Math.cos(radians));
    }

    /** getYaw() */
    public float method_36454() {
        return yaw;
    }

    /** setYaw(yaw) */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** setInvulnerable(invulnerable) */
    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerable() */
    public boolean method_5655() {
        return invulnerable;
    }

    /** setCustomName(name) */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** getCustomName() */
    public class_2561 method_5797() {
        return customName;
    }

    /** setCustomNameVisible(visible) */
    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    /** getNameForScoreboard(): an entity's UUID, a player's name. */
    public String method_5820() {
        return uuid.toString();
    }

    /** isAlive() */
    public boolean method_5805() {
        return !removed;
    }

    /** remove(reason): the entity leaves its world. */
    public void method_5650(class_5529 reason) {
        removed = true;
        if (world instanceof class_3218 serverWorld) {
            serverWorld.removeEntity(this);
        }
    }

    /** Entity.RemovalReason */
    public enum class_5529 {
        field_26999
    }
}
