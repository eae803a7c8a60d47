/*
 * On the server, a use sets f_50083_ on every air cell at the player's feet height that lies on a
 * ring of radius 4 and has a non-air block beneath it. It then plays a sound, wears the stack by 1
 * and puts this item on a 100-tick cooldown. The client only returns the sided result.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FireCircleItem extends Item {

    public FireCircleItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        if (!pLevel.f_46443_) {
            // Flooring maps a negative coordinate such as -0.5 to cell -1, where a plain int cast
            // would give 0.
            BlockPos feet = new BlockPos((int) Math.floor(pPlayer.m_20185_()), (int) Math.floor(pPlayer.m_20186_()), (int) Math.floor(pPlayer.m_20189_()));
            int radius = 4;

            // The ring keeps the cells whose distance from the feet rounds to 4.
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x * x + z * z);
                    BlockPos pos = feet.m_7918_(x, 0, z);
                    // E.g. (4,0) at 4.0, (-3,-3) at 4.24 and (4,2) at 4.47 are kept, while (4,3)
                    // at 5.0 and (2,2) at 2.83 are not.
                    if (Math.abs(distance - radius) < 0.5 && pLevel.m_8055_(pos).m_60795_()
                            && !pLevel.m_8055_(pos.m_7918_(0, -1, 0)).m_60795_()) {
                        pLevel.m_46597_(pos, Blocks.f_50083_.m_49966_());
                    }
                }
            }

            pLevel.m_5594_(null, feet, SoundEvents.f_11942_, SoundSource.PLAYERS, 1.0F, 1.0F);
            stack.m_41622_(1, pPlayer, p -> p.m_21190_(pUsedHand));
            pPlayer.m_36335_().m_41524_(this, 100);
        }
        return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
    }
}
