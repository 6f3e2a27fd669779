// The stand-in server's console: starts the stand-in server with the mod in RUN_DIR, then reads
// lines from standard input and plays the host's part for each (see the README for the lines).
package net.minecraft.server;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleStartedEvent;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.api.events.pokemon.interaction.ExperienceCandyUseEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.storage.pc.PCBox;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_268;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class StandInConsole {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private PokemonBattle battle;

    private StandInConsole(MinecraftServer server) {
        this.server = server;
        this.world = server.getWorld();
        this.player = server.getPlayer();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: stubs/server RUN_DIR");
            System.exit(2);
        }
        Path runDir = Path.of(args[0]).toAbsolutePath();
        MinecraftServer server = new MinecraftServer(runDir);
        try {
            server.start();
        } catch (Exception e) {
            System.out.println("[error] The server could not start: " + e.getMessage());
            System.exit(1);
        }
        System.out.println("Stand-in server started in " + runDir);
        StandInConsole console = new StandInConsole(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String raw = in.readLine(); raw != null; raw = in.readLine()) {
            String line = raw.strip();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("stop")) {
                break;
            }
            try {
                console.handle(line.startsWith("suggest") ? raw.stripLeading() : line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
        server.stop();
        console.entities();
        System.out.flush();
        System.exit(0);
    }

    private void handle(String line) {
        String[] words = line.strip().split("\\s+");
        switch (words[0]) {
            case "console" -> runCommand(line.substring("console".length()).strip(), new class_2168(null, 4));
            case "suggest" -> {
                String partial = line.substring(line.indexOf('/') + 1);
                server.getDispatcher().getCompletionSuggestions(partial, playerSource()).forEach(s -> System.out.println("[suggestion] " + s));
            }
            case "deop" -> player.permissionLevel = 0;
            case "biome" -> world.setBiome(class_2960.method_60654(words[1]));
            case "reload" -> {
                try {
                    server.reloadDataPacks();
                } catch (RuntimeException e) {
                    System.out.println("[error] " + e.getMessage());
                }
            }
            case "entities" -> entities();
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tick();
                }
            }
            case "tp" -> player.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "fill" -> fill(words);
            case "givepokemon" -> givePokemon(words);
            case "party" -> party();
            case "spawnpokemon" -> spawnPokemon(words);
            case "throwball" -> throwBall();
            case "battle" -> startBattle();
            case "win" -> win();
            case "give" -> player.method_31548().method_7394(new class_1799(item(words[1]), Integer.parseInt(words[2])));
            case "inventory" -> {
                for (class_1799 stack : player.method_31548().slots) {
                    if (!stack.method_7960()) {
                        System.out.println(stack);
                    }
                }
            }
            case "exp" -> gainExperience(partyPokemon(words[1]), Integer.parseInt(words[2]));
            case "candy" -> {
                Pokemon pokemon = partyPokemon(words[1]);
                if (CobblemonEvents.EXPERIENCE_CANDY_USE_PRE.emit(new ExperienceCandyUseEvent.Pre(pokemon)).isCanceled()) {
                    System.out.println("candy cancelled");
                } else {
                    // The experience comes from the console line rather than from the kind of
                    // candy, unlike Cobblemon, where each candy item grants a set amount.
                    gainExperience(pokemon, Integer.parseInt(words[2]));
                }
            }
            default -> {
                if (line.startsWith("/")) {
                    runCommand(line, playerSource());
                } else {
                    System.out.println("[error] Unknown console line: " + line);
                }
            }
        }
    }

    private class_2168 playerSource() {
        return new class_2168(player, player.permissionLevel);
    }

    private void runCommand(String command, class_2168 source) {
        try {
            server.getDispatcher().execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("[error] An unexpected error occurred trying to execute that command");
        }
    }

    private void fill(String[] words) {
        class_2248 block = class_2246.BY_ID.get(words[7].replace("minecraft:", ""));
        if (block == null) {
            System.out.println("[error] Unknown block: " + words[7]);
            return;
        }
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) {
            c[i] = Integer.parseInt(words[i + 1]);
        }
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    world.method_8501(new class_2338(x, y, z), block.method_9564());
                }
            }
        }
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        if (item == class_1802.field_8162) {
            throw new IllegalArgumentException("Unknown item: " + id);
        }
        return item;
    }

    /** A Pokémon of the species, with the level=, held= and moves= options of the line. */
    private static Pokemon createPokemon(String[] words) {
        PokemonProperties properties = new PokemonProperties();
        properties.setSpecies(words[1]);
        Pokemon pokemon = properties.create();
        for (String option : words) {
            if (option.startsWith("level=")) {
                pokemon.setLevel(Integer.parseInt(option.substring(6)));
            } else if (option.startsWith("held=")) {
                pokemon.swapHeldItem(new class_1799(item(option.substring(5))), false, false);
            } else if (option.startsWith("moves=")) {
                pokemon.getMoveSet().clear();
                for (String name : option.substring(6).split(",")) {
                    MoveTemplate template = Moves.getByName(name);
                    if (template == null) {
                        throw new IllegalArgumentException("Unknown move: " + name);
                    }
                    pokemon.getMoveSet().add(new Move(template, template.getPp(), 0));
                }
            }
        }
        return pokemon;
    }

    private PlayerPartyStore party(class_3222 owner) {
        return Cobblemon.INSTANCE.getStorage().getParty(owner);
    }

    private void givePokemon(String[] words) {
        Pokemon pokemon = createPokemon(words);
        if (List.of(words).contains("pc")) {
            party(player).getOverflowPC(world.method_30349()).add(pokemon);
        } else {
            party(player).add(pokemon);
        }
    }

    private void party() {
        for (int slot = 0; slot < 6; slot++) {
            Pokemon pokemon = party(player).get(slot);
            if (pokemon != null) {
                System.out.println("party " + slot + " " + summary(pokemon));
            }
        }
        List<PCBox> boxes = party(player).getOverflowPC(world.method_30349()).getBoxes();
        for (int box = 0; box < boxes.size(); box++) {
            for (Map.Entry<Integer, Pokemon> entry : boxes.get(box).getNonEmptySlots().entrySet()) {
                System.out.println("pc " + box + "/" + entry.getKey() + " " + summary(entry.getValue()));
            }
        }
    }

    private static String summary(Pokemon pokemon) {
        return "species=" + pokemon.getSpecies().getResourceIdentifier() + " level=" + pokemon.getLevel() + " exp=" + pokemon.getExperience()
                + " held=" + held(pokemon) + " moves=" + moves(pokemon);
    }

    private static String held(Pokemon pokemon) {
        return pokemon.heldItem().method_7960() ? "-" : class_7923.field_41178.method_10221(pokemon.heldItem().method_7909()).toString();
    }

    private static String moves(Pokemon pokemon) {
        StringJoiner names = new StringJoiner(",");
        pokemon.getMoveSet().forEach(move -> names.add(move.getName()));
        return names.toString();
    }

    private Pokemon partyPokemon(String slot) {
        Pokemon pokemon = party(player).get(Integer.parseInt(slot));
        if (pokemon == null) {
            throw new IllegalArgumentException("No Pokémon in party slot " + slot);
        }
        return pokemon;
    }

    private void gainExperience(Pokemon pokemon, int amount) {
        if (!pokemon.addExperience(amount)) {
            System.out.println("experience cancelled");
        }
        System.out.println(pokemon.getSpecies().getResourceIdentifier().method_12832() + " level=" + pokemon.getLevel() + " exp=" + pokemon.getExperience());
    }

    /** A wild Pokémon two blocks ahead of the player. */
    private void spawnPokemon(String[] words) {
        class_243 look = player.method_5720();
        class_243 at = new class_243(player.method_23317() + look.field_1352 * 2, player.method_23318(), player.method_23321() + look.field_1350 * 2);
        createPokemon(words).sendOut(world, at, null, entity -> null);
    }

    /** The Pokémon entity nearest to the player that passes the filter, or null. */
    private PokemonEntity nearest(boolean wildOnly) {
        List<PokemonEntity> found = new ArrayList<>();
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof PokemonEntity pokemonEntity && (!wildOnly || pokemonEntity.getPokemon().isWild())) {
                found.add(pokemonEntity);
            }
        }
        return found.stream().min(Comparator.comparingDouble(e -> distance(e, player))).orElse(null);
    }

    private static double distance(class_1297 a, class_1297 b) {
        return Math.hypot(Math.hypot(a.method_23317() - b.method_23317(), a.method_23318() - b.method_23318()), a.method_23321() - b.method_23321());
    }

    private void throwBall() {
        PokemonEntity target = nearest(false);
        if (target == null) {
            System.out.println("[error] No Pokémon to throw at");
            return;
        }
        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(world, player);
        if (CobblemonEvents.THROWN_POKEBALL_HIT.emit(new ThrownPokeballHitEvent(ball, target)).isCanceled()) {
            System.out.println("throw cancelled");
            return;
        }
        // Any throw that is not cancelled catches the target at once with no catch roll, unlike
        // Cobblemon, whose ball can fail to hold the Pokémon.
        party(player).add(target.getPokemon());
        target.method_5650(class_1297.class_5529.field_26999);
        System.out.println("caught " + target.getPokemon().getSpecies().getResourceIdentifier().method_12832());
    }

    private void startBattle() {
        PokemonEntity wild = nearest(true);
        List<BattlePokemon> team = new ArrayList<>();
        for (int slot = 0; slot < 6; slot++) {
            if (party(player).get(slot) != null) {
                team.add(new BattlePokemon(party(player).get(slot)));
            }
        }
        if (wild == null || team.isEmpty()) {
            System.out.println("[error] A battle needs a Pokémon in the party and a wild one nearby");
            return;
        }
        List<BattleActor> actors = List.of(new PlayerBattleActor(player, team), new PokemonBattleActor(new BattlePokemon(wild.getPokemon())));
        // This battle runs no turns and stays open until a win line ends it, unlike a Cobblemon
        // battle, which is fought out move by move.
        PokemonBattle started = new PokemonBattle(actors, List.of(player));
        BattleStartedEvent.Pre event = CobblemonEvents.BATTLE_STARTED_PRE.emit(new BattleStartedEvent.Pre(started));
        if (event.isCanceled()) {
            System.out.println("battle cancelled: " + (event.getReason() == null ? "-" : event.getReason().getString()));
        } else {
            battle = started;
            System.out.println("battle started");
        }
    }

    private void win() {
        if (battle == null) {
            System.out.println("[error] No battle is running");
            return;
        }
        List<BattleActor> actors = new ArrayList<>();
        battle.getActors().forEach(actors::add);
        battle = null;
        // Victory is declared for the player's side with no turn fought: the first actor always
        // wins and the second always loses.
        CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(List.of(actors.get(0)), List.of(actors.get(1))));
        Pokemon defeated = ((PokemonBattleActor) actors.get(1)).getPokemon().getOriginalPokemon();
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof PokemonEntity pokemonEntity && pokemonEntity.getPokemon() == defeated) {
                entity.method_5650(class_1297.class_5529.field_26999);
            }
        }
    }

    private void entities() {
        for (class_1297 entity : world.method_27909()) {
            System.out.println(describe(entity));
        }
    }

    private String describe(class_1297 entity) {
        String pos = " pos=" + number(entity.method_23317()) + "," + number(entity.method_23318()) + "," + number(entity.method_23321());
        if (entity instanceof class_1542 item) {
            return "item " + class_7923.field_41178.method_10221(item.method_6983().method_7909()) + " x" + item.method_6983().method_7947() + pos;
        }
        if (entity instanceof class_1657 playerEntity) {
            return "player " + playerEntity.method_5820() + pos;
        }
        if (!(entity instanceof PokemonEntity pokemonEntity)) {
            return "entity" + pos;
        }
        Pokemon pokemon = pokemonEntity.getPokemon();
        class_268 team = world.method_14170().method_1164(entity.method_5820());
        class_124 color = team == null ? null : team.method_1202();
        return "pokemon species=" + pokemon.getSpecies().getResourceIdentifier() + " form=" + pokemon.getForm()
                + " name=\"" + (entity.method_5797() == null ? "" : entity.method_5797().getString()) + "\""
                + " level=" + pokemon.getLevel() + " shiny=" + pokemon.getShiny()
                + " boss=" + (pokemon.getPersistentData().method_10545("boss") ? pokemon.getPersistentData().method_10558("boss") : "-")
                + " wild=" + pokemon.isWild() + pos + " yaw=" + number(entity.method_36454()) + " scale=" + number(pokemon.getScaleModifier())
                + " ivs=" + pokemon.getIvs().values().stream().map(String::valueOf).collect(Collectors.joining(","))
                + " evs=" + pokemon.getEvs().values().stream().map(String::valueOf).collect(Collectors.joining(","))
                + " ability=" + pokemon.getAbility().getName() + " moves=" + moves(pokemon) + " held=" + held(pokemon)
                + " invulnerable=" + entity.method_5655() + " glowing=" + pokemonEntity.method_6059(class_1294.field_5912)
                + " team=" + (team == null ? "-" : team.method_1197()) + " color=" + (color == null ? "-" : color.method_537());
    }

    private static String number(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
