// Stand-in for Minecraft 1.20.1's Blocks (not the game): the blocks of the flat world and the TNT the mod draws.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block WATER = new Block("water", false);
    public static final Block f_50077_ = new Block("tnt", true);

    private Blocks() {}
}
