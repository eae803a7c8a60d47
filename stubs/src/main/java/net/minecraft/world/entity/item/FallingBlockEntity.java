// Stand-in for Minecraft's FallingBlockEntity: a block that flies and sets itself back where it lands.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    public int f_31942_;
    public boolean f_31943_ = true;
    private final BlockState state;

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        super(level, "falling_block", 0.98F, 0.98F, x, y, z);
        this.state = state;
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, state);
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        level.m_7967_(entity);
        return entity;
    }

    @Override
    public void tick() {
        f_31942_++;
        super.tick();
        if (onGround) {
            BlockPos pos = BlockPos.containing(m_20185_(), m_20186_(), m_20189_());
            // When the spot is solid, the block just vanishes; Minecraft drops it as an item if
            // f_31943_ is set.
            if (!level.m_8055_(pos).block.solid) level.m_46597_(pos, state);
            removed = true;
        }
    }
}
