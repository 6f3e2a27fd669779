// Stand-in for Minecraft's BlockState (class_2680): one state a block.
package net.minecraft;

/**
 * Each block has just one state here, with no properties, while a Minecraft block may have many.
 */
public class class_2680 {
    private final class_2248 block;
    private final boolean solid;
    private final class_3610 fluidState;

    class_2680(class_2248 block, boolean solid, class_3611 fluid) {
        this.block = block;
        this.solid = solid;
        this.fluidState = new class_3610(fluid);
    }

    public class_2248 method_26204() {
        return block;
    }

    /** isSolid() */
    public boolean method_51367() {
        return solid;
    }

    /** isLiquid() */
    public boolean method_51176() {
        return fluidState.method_15772() != class_3612.field_15906;
    }

    /** isAir() */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** getFluidState() */
    public class_3610 method_26227() {
        return fluidState;
    }
}
