// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public interface class_2561 {
    /** The text as the player reads it, translations resolved from the English language files. */
    String getString();

    /** Text.translatable(key). */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** Text.translatable(key, args). */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** Text.literal(text). */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }
}
