// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the world's biome registry.
package net.minecraft;

public class class_5455 {
    final class_2378<class_1959> biomes = new class_2378<>();

    /** get(key) */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        if (!key.id.equals(class_7924.field_41236.id)) {
            throw new IllegalArgumentException("Missing registry: " + key.id);
        }
        return (class_2378<E>) biomes;
    }
}
