/*
 * On the server, a use gives every living entity other than the user within 32 blocks the f_19619_
 * effect for 200 ticks. It reports how many it found and wears the stack by 1.
 */
package com.example.examplemod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LifeSensorItem extends Item {

    public LifeSensorItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        if (!pLevel.f_46443_) {
            double radius = 32.0;
            int found = 0;
            // The box is only the search area; the distance check keeps a sphere of 32.
            for (LivingEntity living : pLevel.m_45976_(LivingEntity.class, pPlayer.m_20191_().m_82400_(radius))) {
                // E.g. mobs 5 and 10 blocks from the user count, and one 50 away is outside even
                // the box, giving 2.
                if (living != pPlayer && living.m_20270_(pPlayer) <= radius) {
                    // Amplifier 0; the last false hides the effect's particles.
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0, false, false));
                    found++;
                }
            }
            // The true flag sends the text to the action bar, which is where the tests read it.
            pPlayer.m_5661_(Component.m_237113_("Living things nearby: " + found).m_130940_(ChatFormatting.GOLD), true);
            stack.m_41622_(1, pPlayer, p -> p.m_21190_(pUsedHand));
        }
        return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
    }
}
