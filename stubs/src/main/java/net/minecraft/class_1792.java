// Stand-in for Minecraft's Item (class_1792). Like Minecraft's, it does not know its id: the item
// registry does.
package net.minecraft;

public class class_1792 {
    /** getMaxCount() */
    public int method_7882() {
        return 64;
    }
}
