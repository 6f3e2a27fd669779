// Stand-in for Minecraft's Formatting (class_124): the sixteen colours.
package net.minecraft;

/**
 * Without Minecraft's styles such as bold or reset, so byName gives null for those names.
 */
public enum class_124 {
    field_1074("black"), field_1058("dark_blue"), field_1077("dark_green"), field_1062("dark_aqua"),
    field_1079("dark_red"), field_1064("dark_purple"), field_1065("gold"), field_1080("gray"),
    field_1063("dark_gray"), field_1078("blue"), field_1060("green"), field_1075("aqua"),
    field_1061("red"), field_1076("light_purple"), field_1054("yellow"), field_1068("white");

    private final String formattingName;

    class_124(String formattingName) {
        this.formattingName = formattingName;
    }

    /** Formatting.getName(). */
    public String method_537() {
        return formattingName;
    }

    /** Formatting.byName(name): null for a name that is no formatting. */
    public static class_124 method_533(String name) {
        for (class_124 formatting : values()) {
            if (formatting.formattingName.equalsIgnoreCase(name)) {
                return formatting;
            }
        }
        return null;
    }
}
