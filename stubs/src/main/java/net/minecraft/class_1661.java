// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] slots = new class_1799[36];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    /** insertStack(stack): fills stacks of the same item, then empty slots; false when some is left. */
    public boolean method_7394(class_1799 stack) {
        // Matching stacks are topped up in slot order only, while Minecraft's insertStack tries
        // the held and offhand stacks first.
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
                class_1799 slot = slots[i];
                if (pass == 1 && slot.method_7960()) {
                    int moved = Math.min(stack.method_7947(), stack.method_7909().method_7882());
                    slots[i] = new class_1799(stack.method_7909(), moved);
                    stack.method_7939(stack.method_7947() - moved);
                } else if (pass == 0 && !slot.method_7960() && slot.method_7909() == stack.method_7909()) {
                    int moved = Math.min(stack.method_7947(), slot.method_7909().method_7882() - slot.method_7947());
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                }
            }
        }
        return stack.method_7960();
    }
}
