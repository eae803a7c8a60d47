// Stand-in for Forge's DeferredRegister: queues entries and registers them, in order, when the loader asks.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // Ignores the key and fills a fresh registry of its own, unlike Forge, which uses the
        // registry the key names.
        return new DeferredRegister<>(new ForgeRegistry<>(), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(modid + ":" + name);
        entries.put(entry, supplier);
        return entry;
    }

    public void register(IEventBus bus) {
        ((EventBus) bus).registers.add(this);
    }

    public List<RegistryObject<? extends T>> getEntries() {
        return new ArrayList<>(entries.keySet());
    }

    @SuppressWarnings("unchecked")
    public void registerAll() {
        entries.forEach((entry, supplier) -> {
            T value = supplier.get();
            ((RegistryObject<T>) entry).bind(value);
            registry.register(entry.getId(), value);
        });
    }
}
