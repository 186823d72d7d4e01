// Stand-in for Forge 47's IForgeRegistry (not Forge): named values of one registry, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    @Nullable V getValue(ResourceLocation key);
    Collection<V> getValues();
}
