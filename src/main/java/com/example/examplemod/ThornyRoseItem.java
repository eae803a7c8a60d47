/*
 * On a hit, the server gives the target f_19614_ for 100 ticks at amplifier 0 with its particles
 * shown, and the method returns true on both sides. The test sees the target's health keep
 * dropping over 30 ticks.
 */
package com.example.examplemod;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ThornyRoseItem extends Item {

    public ThornyRoseItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The rose has no durability, so a hit costs nothing.
        if (!pAttacker.m_9236_().f_46443_) {
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, false, true));
        }
        return true;
    }
}
