// Stand-in for Forge 47's RegistryObject (not Forge): a registered value, there once its registry is filled.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    void updateReference(IForgeRegistry<?> registry) {
        @SuppressWarnings("unchecked") T found = (T) registry.getValue(name);
        value = found;
    }

    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
    public ResourceLocation getId() { return name; }
}
