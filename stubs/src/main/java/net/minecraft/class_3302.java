// Stand-in for Minecraft's ResourceReloader (class_3302), reloaded in one step by the server.
package net.minecraft;

public interface class_3302 {
    void reload(class_3300 manager);
}
