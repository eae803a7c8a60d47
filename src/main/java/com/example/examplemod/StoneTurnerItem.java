/*
 * A use on a block other than those skipped below turns it into f_50069_ on the server and plays a
 * sound there. The skip check runs on both sides, so both return PASS together. The item takes no
 * wear and no cooldown.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class StoneTurnerItem extends Item {

    public StoneTurnerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos pos = pContext.m_8083_();
        BlockState state = level.m_8055_(pos);

        // Air, stone and unbreakable blocks (m_60800_ below 0) are left as they are.
        if (state.m_60795_() || state.m_60713_(Blocks.f_50069_) || state.m_60800_(level, pos) < 0) {
            return InteractionResult.PASS;
        }

        if (!level.f_46443_) {
            // In the tests a TNT block becomes stone, while bedrock, the negative m_60800_ case,
            // stays.
            level.m_46597_(pos, Blocks.f_50069_.m_49966_());
            level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
