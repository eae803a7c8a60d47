// Stand-in for Minecraft's BlockState: a block as it stands in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * One state per block, with no properties, unlike Minecraft's.
 */
public class BlockState {
    public final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.destroySpeed;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    @Override
    public String toString() {
        return block.name;
    }
}
