/*
 * While this stack is selected or is the stack returned by m_21206_, it charges one m_41622_ point
 * each time m_46467_ is a multiple of 20, but only where f_46443_ is false. It stops affecting
 * motion once m_41773_ reaches m_41776_. While m_6144_ is true, it sets upward speed to 0.35.
 * Otherwise it scales downward speed by 0.85. The motion changes run whatever f_46443_ is, but
 * particles are spawned only when f_46443_ is true.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class GravityStaffItem extends Item {

    public GravityStaffItem(Properties pProperties) {
        // 145 points at one point per 20 ticks matches the tooltip's 145s.
        super(pProperties.m_41503_(145));
    }


    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {


        if (entity instanceof Player player) {

            // czy aktywne
            boolean isHeld = isSelected || player.m_21206_() == stack;

            if (!isHeld) return;



            // zuzycie 1 punktu co sekunde trzymania
            if (!level.f_46443_ && level.m_46467_() % 20 == 0) {
                stack.m_41622_(1, player, p -> {
                    p.m_21190_(player.m_7655_());

                });
            }

            // From here on the stack no longer changes motion, though the m_41622_ calls above
            // still run.
            if (stack.m_41773_() >= stack.m_41776_()) {
                return;
            }




            // shift unosi gracza w gore
            if (player.m_6144_()) {

                Vec3 motion = player.m_20184_();
                // Horizontal speed is kept, and vertical speed is replaced rather than added to,
                // so each call holds the climb at 0.35.
                player.m_20334_(motion.f_82479_, 0.35, motion.f_82481_);
                player.f_19789_ = 0;

                // czasteczki pod graczem
                if (level.f_46443_ && level.m_46467_() % 2 == 0) {
                    level.m_7106_(ParticleTypes.f_123810_,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            0.0, -0.1, 0.0);
                }

            } else {
                // spowolnione opadanie
                if (player.m_20184_().f_82480_ < 0) {
                    Vec3 motion = player.m_20184_();
                    // Each call scales falling speed by 0.85, so -0.5 becomes -0.425. Upward
                    // motion is left alone.
                    player.m_20334_(motion.f_82479_, motion.f_82480_ * 0.85, motion.f_82481_);
                    player.f_19789_ = 0;
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.m_237113_("Trzymanie roz\u0142adowuje energi\u0119 (145s)").m_130940_(ChatFormatting.RED));
        tooltipComponents.add(Component.m_237113_("Trzymaj Shift, aby lecie\u0107").m_130940_(ChatFormatting.BLUE));

    }
}
