// Stand-in for Minecraft's LivingEntity (class_1309): body yaw and status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    private final List<class_1293> effects = new ArrayList<>();
    private float bodyYaw;

    public class_1309(class_1937 world) {
        super(world);
    }

    /** setBodyYaw(yaw) */
    public void method_5636(float yaw) {
        this.bodyYaw = yaw;
    }

    /** addStatusEffect(effect) */
    public boolean method_6092(class_1293 effect) {
        // Appends a duplicate of a type already present, where Minecraft's merges it into the
        // existing effect.
        return effects.add(effect);
    }

    /** hasStatusEffect(effect) */
    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.stream().anyMatch(instance -> instance.method_5579().comp_349() == effect.comp_349());
    }
}
