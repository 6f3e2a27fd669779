// Stand-in for Minecraft's Fluid (class_3611).
package net.minecraft;

public class class_3611 {
    /** matchesType(fluid) */
    public boolean method_15780(class_3611 fluid) {
        return this == fluid;
    }
}
