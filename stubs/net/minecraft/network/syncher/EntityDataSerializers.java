// Stand-in for Minecraft 1.20.1's EntityDataSerializers (not the game): the synced value kinds the mod uses.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = value -> value;
    public static final EntityDataSerializer<Boolean> f_135035_ = value -> value;

    private EntityDataSerializers() {}
}
