// Stand-in for Minecraft's PlayerEntity (class_1657): name, inventory and messages, printed as the
// console's [chat] and [actionbar] lines.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String method_5820() {
        return name;
    }

    /** isSpectator() */
    public boolean method_7325() {
        return false;
    }

    /** getInventory() */
    public class_1661 method_31548() {
        return inventory;
    }

    /** sendMessage(text, overlay): on the action bar when overlay is set. */
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + text.getString());
    }
}
