// Stand-in for Minecraft's Language: the en_us texts of the loaded mods.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(String modid) throws IOException {
        InputStream in = Language.class.getResourceAsStream("/assets/" + modid + "/lang/en_us.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            ENTRIES.putAll(new Gson().fromJson(reader, Map.class));
        }
    }

    /**
     * Static here; Minecraft reaches these lookups through Language.getInstance() instead.
     */
    public static String get(String key) {
        return ENTRIES.getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return ENTRIES.containsKey(key);
    }
}
