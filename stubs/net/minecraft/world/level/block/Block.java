// Stand-in for Minecraft 1.20.1's Block (not the game): a kind of block, solid or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;
    private final String name;

    public Block(String name, boolean solid) { this.name = name; this.defaultState = new BlockState(this, solid); }

    public BlockState m_49966_() { return defaultState; }
    @Override public String toString() { return name; }
}
