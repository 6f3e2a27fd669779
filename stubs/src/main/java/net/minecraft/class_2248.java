// Stand-in for Minecraft's Block (class_2248): whether it is solid, and its fluid.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState;

    class_2248(boolean solid, class_3611 fluid) {
        this.defaultState = new class_2680(this, solid, fluid);
    }

    /** getDefaultState() */
    public class_2680 method_9564() {
        return defaultState;
    }
}
