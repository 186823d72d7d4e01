// Stand-in for Minecraft 1.20.1's BlockState (not the game): one state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final boolean solid;

    public BlockState(Block block, boolean solid) { this.block = block; this.solid = solid; }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean isSolid() { return solid; }
    @Override public String toString() { return "Block{" + block + "}"; }
}
