/*
 * A use scans living entities within 16 blocks, on both sides, for the nearest one ahead of the
 * eyes and close to the look line. With no target it passes at once, so a miss costs neither wear
 * nor cooldown. With a target, the server hurts it by 4, adds 0.4 upward motion, draws particles
 * along the look line, wears the stack by 1 and starts a 20-tick cooldown.
 */
package com.example.examplemod;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MagicWandItem extends Item {

    public MagicWandItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        Vec3 eyePos = pPlayer.m_146892_();
        Vec3 lookDir = pPlayer.m_20154_();
        double range = 16.0;

        // The target is the nearest living entity in front whose centre lies within 1.0 of the
        // line of sight.
        LivingEntity target = null;
        double targetDistance = range;
        for (LivingEntity living : pLevel.m_45976_(LivingEntity.class, pPlayer.m_20191_().m_82400_(range))) {
            Vec3 toCentre = living.m_20182_().m_82520_(0, living.m_20206_() / 2, 0).m_82546_(eyePos);
            double along = toCentre.m_82526_(lookDir);
            // along is the projection on the look direction and offLine is the perpendicular gap.
            // E.g. looking along +z, a mob 6 ahead and 4 to the side has along 6 and offLine 4, so
            // it is skipped.
            double offLine = toCentre.m_82546_(lookDir.m_82490_(along)).m_82553_();
            if (living != pPlayer && along > 0 && offLine < 1.0 && toCentre.m_82553_() < targetDistance) {
                target = living;
                targetDistance = toCentre.m_82553_();
            }
        }

        if (target == null) return InteractionResultHolder.m_19098_(stack);

        if (!pLevel.f_46443_) {
            target.m_6469_(pLevel.m_269111_().m_269425_(), 4.0F);
            target.m_20256_(target.m_20184_().m_82520_(0, 0.4, 0));
            target.f_19864_ = true;

            // One particle burst per whole block, e.g. a target 6.2 away gives points 1 to 6.
            for (int i = 1; i <= (int) targetDistance; i++) {
                Vec3 point = eyePos.m_82549_(lookDir.m_82490_(i));
                ((ServerLevel) pLevel).m_8767_(ParticleTypes.f_123760_, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0, 0, 0, 0);
            }

            stack.m_41622_(1, pPlayer, p -> p.m_21190_(pUsedHand));
            pPlayer.m_36335_().m_41524_(this, 20);
        }
        return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
    }
}
