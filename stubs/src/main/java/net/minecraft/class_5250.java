// Stand-in for Minecraft's MutableText (class_5250): a literal or a translatable text. A key is
// looked up in every assets/<namespace>/lang/en_us.json on the class path; a key that no file
// holds stands for itself, as in Minecraft.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Holds no style and no sibling texts, so getString gives this text alone, where Minecraft's
 * MutableText also appends its siblings.
 */
public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** MutableText.copy(). */
    public class_5250 method_27661() {
        return new class_5250(literal, key, args.clone());
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        String format = language().getOrDefault(key, key);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(format, resolved);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                for (URL root : Collections.list(loader.getResources("assets"))) {
                    for (String name : langFiles(root)) {
                        try (InputStream in = loader.getResource(name).openStream()) {
                            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                                language.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An unreadable or malformed language file makes the first lookup throw, and later
                // lookups see whatever was loaded before it, since the map is already set;
                // Minecraft's Language logs such a file and goes on.
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }

    /** The resource names of assets/<namespace>/lang/en_us.json under one class path root. */
    private static List<String> langFiles(URL assets) throws Exception {
        if (assets.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) assets.openConnection()).getJarFile();
            return jar.stream().map(e -> e.getName()).filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json")).toList();
        }
        try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
            return namespaces.filter(ns -> Files.exists(ns.resolve("lang/en_us.json")))
                    .map(ns -> "assets/" + ns.getFileName() + "/lang/en_us.json").toList();
        }
    }
}
