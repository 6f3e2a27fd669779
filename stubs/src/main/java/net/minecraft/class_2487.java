// Stand-in for Minecraft's NbtCompound (class_2487), holding string values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, String> values = new HashMap<>();

    /** contains(key) */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** putString(key, value) */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    /** getString(key): "" when absent. */
    public String method_10558(String key) {
        return values.getOrDefault(key, "");
    }
}
