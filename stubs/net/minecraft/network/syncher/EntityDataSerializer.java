// Stand-in for Minecraft 1.20.1's EntityDataSerializer (not the game): how one kind of synced value is copied.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);
}
