// Stand-in for Minecraft's RegistryKey (class_5321).
package net.minecraft;

public class class_5321<T> {
    final class_2960 id;

    class_5321(class_2960 id) {
        this.id = id;
    }
}
