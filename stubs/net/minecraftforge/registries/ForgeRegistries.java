// Stand-in for Forge 47's ForgeRegistries (not Forge): the registries, one per registry key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = registry(Registries.SOUND_EVENT);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<Item> ITEMS = registry(Registries.ITEM);

    static { registry(Registries.f_279569_); }

    private ForgeRegistries() {}

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> registry(ResourceKey<? extends Registry<V>> key) {
        // Any key, known or not, gets an empty registry made on its first request; Forge has only
        // the registries it creates.
        return (ForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public static Collection<ForgeRegistry<?>> all() { return ALL.values(); }
}
