// Stand-in for Forge 47's DeferredRegister (not Forge): entries named now, made and registered when the registry's RegisterEvent comes.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) { this.key = key; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry.getRegistryKey(), modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(key, modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        if (entries.putIfAbsent((RegistryObject<T>) object, supplier) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return object;
    }

    /**
     * Forge throws when this is called a second time; this stub adds another dispatcher, so each
     * entry is registered again and ForgeRegistry throws its duplicate error.
     */
    public void register(IEventBus bus) { bus.register(new EventDispatcher()); }

    public class EventDispatcher {
        @SubscribeEvent
        public void handleEvent(RegisterEvent event) {
            if (!event.getRegistryKey().equals(key)) return;
            registered = true;
            entries.forEach((object, supplier) -> event.register(key, object.getId(), () -> supplier.get()));
            ForgeRegistry<T> registry = ForgeRegistries.registry(key);
            entries.keySet().forEach(object -> object.updateReference(registry));
        }
    }
}
