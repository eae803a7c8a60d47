/*
 * Using the item on an f_50077_ block makes the server spawn a primed copy at the block's bottom
 * centre, owned by the clicking player, and play a sound there; any other block passes on both
 * sides. There is no wear and no cooldown, so each click adds one more copy, as the test's count
 * of two after two clicks shows.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class TNTDupeItem extends Item {

    public TNTDupeItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos pos = pContext.m_8083_();

        if (!level.m_8055_(pos).m_60713_(Blocks.f_50077_)) return InteractionResult.PASS;

        if (!level.f_46443_) {
            // The TNT block stays where it is; only a primed copy is added.
            PrimedTnt tnt = new PrimedTnt(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, pContext.m_43723_());
            level.m_7967_(tnt);
            level.m_6263_(null, tnt.m_20185_(), tnt.m_20186_(), tnt.m_20189_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
