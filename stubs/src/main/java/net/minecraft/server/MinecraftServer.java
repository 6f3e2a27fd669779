// Stand-in for Minecraft's dedicated server: one world, one player, the command dispatcher, and
// the data packs of the mod's data/ folder and of RUN_DIR/world/datapacks/<pack>/data/.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3324;

/**
 * Keeps one world and one connectionless player, placed at 0.5, 64, 0.5 from construction, unlike
 * the real server, which loads several worlds and starts with no players.
 */
public class MinecraftServer {
    private final Path runDir;
    private final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3222 player = new class_3222(world, "Player");
    private boolean running;

    public MinecraftServer(Path runDir) {
        this.runDir = runDir;
        player.method_5814(0.5, 64, 0.5);
        world.method_8649(player);
        playerManager.method_14571().add(player);
    }

    /** Loads the mods, registers the commands, loads the data packs and fires SERVER_STARTED. */
    public void start() throws Exception {
        FabricLoader.getInstance().setGameDir(runDir);
        FabricLoader.getInstance().initializeMods();
        // Passes null as the command registry access, where Fabric hands the callback a real one.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25421);
        reloadDataPacks();
        running = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Runs every SERVER_DATA reload listener over the data packs. */
    public void reloadDataPacks() {
        for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14190).getReloadListeners()) {
            listener.reload(this::findResources);
        }
    }

    public void tick() {
        // Fires only END_SERVER_TICK; unlike the real server, no START_SERVER_TICK event fires and
        // no world is ticked.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        // Fires only SERVER_STOPPING; the real server also fires SERVER_STOPPED once it has shut
        // down.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        running = false;
    }

    /** isRunning() */
    public boolean method_3806() {
        return running;
    }

    /** getPlayerManager() */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getWorlds() */
    public Iterable<class_3218> method_3738() {
        // Always a single world, where the real server returns every loaded dimension.
        return List.of(world);
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /** findResources: data/<namespace>/<startingPath>/** of each data folder; a later pack wins. */
    private Map<class_2960, class_3298> findResources(String startingPath, Predicate<class_2960> allowed) {
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        try {
            for (Path data : dataFolders()) {
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.sorted().toList()) {
                        Path base = namespace.resolve(startingPath);
                        if (!Files.isDirectory(base)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(base)) {
                            for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                                String path = startingPath + "/" + base.relativize(file).toString().replace('\\', '/');
                                class_2960 id = class_2960.method_60655(namespace.getFileName().toString(), path);
                                if (allowed.test(id)) {
                                    found.put(id, new class_3298(file.toUri().toURL()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the data packs", e);
        }
        return found;
    }

    /** The data/ folders of the class path (the mod's own), then each data pack's, by name. */
    private List<Path> dataFolders() throws IOException, URISyntaxException {
        List<Path> folders = new ArrayList<>();
        for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
            if (url.getProtocol().equals("file")) {
                folders.add(Path.of(url.toURI()));
            }
        }
        Path packs = runDir.resolve("world/datapacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> list = Files.list(packs)) {
                list.sorted().map(pack -> pack.resolve("data")).filter(Files::isDirectory).forEach(folders::add);
            }
        }
        return folders;
    }
}
