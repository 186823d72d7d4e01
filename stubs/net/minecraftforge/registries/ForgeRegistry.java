// Stand-in for Forge 47's ForgeRegistry (not Forge): a registry filled by RegisterEvent; a name is taken once.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    public void register(ResourceLocation name, V value) {
        if (entries.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name + " in " + key);
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    /**
     * Unknown names give null here; Forge's defaulted registries, such as items, give their
     * default value.
     */
    @Override public V getValue(ResourceLocation name) { return entries.get(name); }
    @Override public Collection<V> getValues() { return entries.values(); }
}
