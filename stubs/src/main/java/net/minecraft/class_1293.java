// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;

    /**
     * Drops duration and amplifier, which Minecraft's keeps.
     */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = type;
    }

    /** getEffectType() */
    public class_6880<class_1291> method_5579() {
        return type;
    }
}
