/*
 * On each hit, the server side heals the attacker by 4 and wears the stack by 1. It names the main
 * hand for the break whichever hand held the stack, and the method returns true on both sides.
 */
package com.example.examplemod;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LifeStealerItem extends Item {

    public LifeStealerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        if (!pAttacker.m_9236_().f_46443_) {
            // m_5634_ never lifts health above the maximum.
            pAttacker.m_5634_(4.0F);
            pStack.m_41622_(1, pAttacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
}
