// Stand-in for Minecraft 1.20.1's Items (not the game): air and the full-size TNT item.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_41996_ = new Item(new Item.Properties());

    private Items() {}
}
