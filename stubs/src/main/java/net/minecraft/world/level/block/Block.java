// Stand-in for Minecraft's Block: a kind of block with its hardness and whether it is solid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    public final float destroySpeed;
    public final boolean solid;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, float destroySpeed, boolean solid) {
        this.name = name;
        this.destroySpeed = destroySpeed;
        this.solid = solid;
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
