// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

public class class_1294 {
    /** GLOWING */
    public static final class_6880<class_1291> field_5912 = class_6880.method_40223(new class_1291());
}
