// Stand-in for Minecraft's Scoreboard (class_269): teams and who is on them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamOf = new HashMap<>();

    /** getTeam(name): null when there is none. */
    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    /** addTeam(name) */
    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    /** addScoreHolderToTeam(holder, team) */
    public boolean method_1172(String holder, class_268 team) {
        teamOf.put(holder, team);
        return true;
    }

    /** getScoreHolderTeam(holder) */
    public class_268 method_1164(String holder) {
        return teamOf.get(holder);
    }
}
