// Stand-in for Minecraft's Profiler (class_3695): it measures nothing here.
package net.minecraft;

public interface class_3695 {
}
