// Stand-in for Forge's ForgeRegistry: entries in registration order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<String, V> entries = new LinkedHashMap<>();

    @Override
    public void register(String key, V value) {
        // A repeated key silently replaces the entry; Forge rejects it.
        entries.put(key, value);
    }

    @Override
    public V getValue(String key) {
        return entries.get(key);
    }

    @Override
    public String getKey(V value) {
        for (Map.Entry<String, V> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
