/*
 * Records a gravity well in the stack's tag when the item is used on a block. The well is then
 * driven every tick from two places: the carrying entity's inventory tick and a dropped stack's
 * item-entity update. Both call processGravityWell, and only when level.f_46443_ is false. The tag
 * holds the active flag, the centre and a 120-tick timer, so the well stays anchored where it was
 * placed wherever the stack goes. While the timer runs, living entities in a box around the centre
 * are nudged horizontally toward it. At zero the well collapses: entities near the core get an
 * upward push and the stack is worn.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class GravityWellItem extends Item {

    public GravityWellItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        Level level = context.m_43725_();
        ItemStack stack = context.m_43722_();
        // The centre adds 0.5 to X and Z so it sits in the middle of this block column. For
        // example, block (10, 64, -3) gives a centre of (10.5, 64, -2.5).
        BlockPos pos = context.m_8083_().m_7494_();

        // Use proceeds only with a player and when the m_36335_ check for this item is false;
        // otherwise it returns FAIL.
        if (player != null && !player.m_36335_().m_41519_(this)) {
            // The tag writes and the 200-tick m_41524_ call are made on one side only, yet both
            // sides return through the same result below.
            if (!level.f_46443_) {
                CompoundTag nbt = stack.m_41784_();
                nbt.m_128379_("WellActive", true);
                nbt.m_128347_("WellX", pos.m_123341_() + 0.5);
                nbt.m_128347_("WellY", pos.m_123342_());
                nbt.m_128347_("WellZ", pos.m_123343_() + 0.5);
                // Starts at 120, so processGravityWell runs the pulling branch 120 times and
                // collapses on the 121st call.
                nbt.m_128405_("WellTimer", 120);

                level.m_5594_(null, pos, SoundEvents.f_11738_, SoundSource.BLOCKS, 1.5f, 0.5f);
                // 200 is longer than the 120-tick well lifetime.
                player.m_36335_().m_41524_(this, 200);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }
        return InteractionResult.FAIL;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // processGravityWell re-checks the tag and the WellActive flag, so untouched stacks fall
        // out there.
        if (!level.f_46443_ && stack.m_41782_()) {
            processGravityWell(stack, level, entity);
        }
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entityItem) {
        Level level = entityItem.m_9236_();
        if (!level.f_46443_ && stack.m_41782_()) {
            processGravityWell(stack, level, entityItem);
        }
        // Returns the superclass result, so the item entity's normal update is unchanged.
        return super.onEntityItemUpdate(stack, entityItem);
    }

    private void processGravityWell(ItemStack stack, Level level, Entity owner) {
        CompoundTag nbt = stack.m_41783_();
        // Stacks that were never used, or whose well has already collapsed, do nothing here.
        if (nbt == null || !nbt.m_128471_("WellActive")) return;

        int timer = nbt.m_128451_("WellTimer");
        Vec3 center = new Vec3(nbt.m_128459_("WellX"), nbt.m_128459_("WellY"), nbt.m_128459_("WellZ"));
        // The pull box spans ±10 on X and Z around the centre, and from 2 below to 5 above it on
        // Y.
        double radius = 10.0;

        // The timer read here is the pre-decrement value, so this branch sees 120 down to 1.
        if (timer > 0) {
            nbt.m_128405_("WellTimer", timer - 1);
            ServerLevel serverLevel = (ServerLevel) level;

            for (int i = 0; i < 3; i++) {
                // Three points sit 5 radians apart on a circle of radius 2, and each tick shifts
                // them by 0.5 rad so they orbit. At timer 120 the angles are 60, 65 and 70.
                double angle = (timer + (i * 10)) * 0.5;
                double x = center.f_82479_ + Math.cos(angle) * 2.0;
                double z = center.f_82481_ + Math.sin(angle) * 2.0;
                serverLevel.m_8767_(ParticleTypes.f_123760_, x, center.f_82480_ + 0.5, z, 1, 0, 0, 0, 0);
                // This burst sits inside the loop, so the centre gets three of these per tick.
                serverLevel.m_8767_(ParticleTypes.f_123762_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0.1, 0.1, 0.1, 0.02);
            }

            AABB area = new AABB(center.f_82479_ - radius, center.f_82480_ - 2, center.f_82481_ - radius,
                    center.f_82479_ + radius, center.f_82480_ + 5, center.f_82481_ + radius);
            // The null excluder means the owner is collected too, and is pulled like any other
            // living entity.
            List<Entity> targets = level.m_45933_(null, area);

            for (Entity target : targets) {
                if (target instanceof LivingEntity) {
                    Vec3 moveVec = center.m_82546_(target.m_20182_()).m_82541_().m_82490_(0.2);
                    // Only X and Z of the 0.2-length vector are added, so vertical motion is left
                    // to the entity.
                    target.m_20256_(target.m_20184_().m_82520_(moveVec.f_82479_, 0, moveVec.f_82481_));
                    target.f_19864_ = true;

                    // Damage entities other than the owner at the core
                    if (target.m_20238_(center) < 1.5 && timer % 20 == 0) {
                        // When the stack is dropped the owner is the ItemEntity, which never
                        // passes the LivingEntity check. Every living entity at the core is then
                        // hurt. Timer values 120, 100, …, 20 give at most six hits of 1.0.
                        if (target != owner) target.m_6469_(level.m_269111_().m_269425_(), 1.0f);
                    }
                }
            }
        } else {
            // The flag is cleared first, so the collapse runs once and later calls return at the
            // tag check.
            nbt.m_128379_("WellActive", false);
            level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0f, 2.0f);

            // The collapse box is ±2 on X and Z, and from 1 below to 2 above on Y.
            AABB area = new AABB(center.f_82479_ - 2, center.f_82480_ - 1, center.f_82481_ - 2, center.f_82479_ + 2, center.f_82480_ + 2, center.f_82481_ + 2);
            List<Entity> finalTargets = level.m_45933_(null, area);
            for (Entity e : finalTargets) {
                if (e instanceof LivingEntity) {
                    e.m_20334_(0, 1.8, 0);
                    e.f_19864_ = true;
                }
            }

            // Owners that are neither a player nor an item entity cause no wear.
            if (owner instanceof Player player) {
                // If held by player, use damage system
                stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            } else if (owner instanceof ItemEntity) {
                // If thrown, manually increment damage
                stack.m_41721_(stack.m_41773_() + 1);
                // m_41774_(1) is called once the damage value reaches the m_41776_ limit.
                if (stack.m_41773_() >= stack.m_41776_()) {
                    stack.m_41774_(1);
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.idk21.gravity_well.desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.idk21.gravity_well.usage").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
