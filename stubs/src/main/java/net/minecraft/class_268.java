// Stand-in for Minecraft's Team (class_268): a name and a colour.
package net.minecraft;

public class class_268 {
    private final String name;
    private class_124 color;

    class_268(String name) {
        this.name = name;
    }

    /** getName() */
    public String method_1197() {
        return name;
    }

    /** setColor(color) */
    public void method_1141(class_124 color) {
        this.color = color;
    }

    /** getColor(): null before one is set. */
    public class_124 method_1202() {
        return color;
    }
}
