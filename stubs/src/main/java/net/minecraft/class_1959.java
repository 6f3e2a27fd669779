// Stand-in for Minecraft's Biome (class_1959). Like Minecraft's, it does not know its own id: the
// biome registry does.
package net.minecraft;

public class class_1959 {
}
