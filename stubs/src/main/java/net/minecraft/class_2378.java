// Stand-in for Minecraft's Registry (class_2378): values by id, ids by value.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public T register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /** getId(value): null for a value that is not registered. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** get(id): null for an unknown id. */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }
}
