// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

public class class_3222 extends class_1657 {
    /** Operator permission level: 4 until the console's deop. */
    public int permissionLevel = 4;

    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    /** getServerWorld() */
    public class_3218 method_51469() {
        return (class_3218) world;
    }

    /** sendMessage(text) */
    public void method_43496(class_2561 text) {
        method_7353(text, false);
    }
}
