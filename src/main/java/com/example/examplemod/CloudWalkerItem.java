/*
 * The two overrides share only the tag count. On the server, a use writes the count, plays a sound
 * and wears the stack by 1. Each server inventory tick then lowers the count by one and, while it
 * was still positive, zeroes the carrier's downward speed and f_19789_.
 */
package com.example.examplemod;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A use writes CloudTicks 200 into the stack tag. While it counts down, a player carrying the
 * stack does not fall unless sneaking.
 */
public class CloudWalkerItem extends Item {

    public CloudWalkerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        if (!pLevel.f_46443_) {
            // A repeat use resets the count to 200 instead of adding to it.
            stack.m_41784_().m_128405_("CloudTicks", 200);
            pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.5F);
            stack.m_41622_(1, pPlayer, p -> p.m_21190_(pUsedHand));
        }
        return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        CompoundTag tag = pStack.m_41783_();
        // A stack that was never used has no tag, so it returns here before anything is read.
        if (pLevel.f_46443_ || tag == null || !(pEntity instanceof Player player)) return;

        int ticks = tag.m_128451_("CloudTicks");
        if (ticks <= 0) return;
        // The count drops on every call, whether the player is sneaking or standing, so the hover
        // ends 200 ticks after the use.
        tag.m_128405_("CloudTicks", ticks - 1);

        // Sneaking lets the player sink through the cloud.
        Vec3 motion = player.m_20184_();
        if (!player.m_6144_() && motion.f_82480_ < 0) {
            player.m_20334_(motion.f_82479_, 0, motion.f_82481_);
            player.f_19789_ = 0;
            // Particles appear on every fifth count, e.g. 200, 195, 190; the cast holds because
            // client levels returned above.
            if (ticks % 5 == 0) {
                ((ServerLevel) pLevel).m_8767_(ParticleTypes.f_123810_,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.3, 0.0, 0.3, 0.0);
            }
        }
    }
}
