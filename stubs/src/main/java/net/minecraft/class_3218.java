// Stand-in for Minecraft's ServerWorld (class_3218): the world with its entities and scoreboard.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private final class_269 scoreboard = new class_269();

    /** spawnEntity(entity) */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** iterateEntities() */
    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities);
    }

    /** getScoreboard() */
    public class_269 method_14170() {
        return scoreboard;
    }
}
