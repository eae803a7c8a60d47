/*
 * Implements an item that saves the player's position and health into the stack's tag on first
 * use, then puts the player back there on a second use or when a countdown of about 200 updates
 * runs out. All state lives in that tag under the keys IsActive, SavedX/Y/Z, SavedHP, Owner and
 * Timer. The countdown is driven by processTimeWeaver, called from the server-side inventory tick
 * and from the dropped-item update. Both the manual and the automatic rewind go through
 * teleportBack, which clears IsActive, sets a 400 cooldown and damages the stack.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class TimeWeaverItem extends Item {

    public TimeWeaverItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        CompoundTag tag = stack.m_41784_();

        // While the cooldown set in teleportBack is running, return early so nothing is saved or
        // rewound.
        if (pPlayer.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!tag.m_128471_("IsActive")) {
            // Activation logic
            tag.m_128379_("IsActive", true);
            tag.m_128347_("SavedX", pPlayer.m_20185_());
            tag.m_128347_("SavedY", pPlayer.m_20186_());
            tag.m_128347_("SavedZ", pPlayer.m_20189_());
            tag.m_128350_("SavedHP", pPlayer.m_21223_());
            tag.m_128362_("Owner", pPlayer.m_20148_());
            // processTimeWeaver lowers this by one per call, so 200 calls bring it to 0 and the
            // 201st triggers the automatic rewind.
            tag.m_128405_("Timer", 200); // 10 seconds

            pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.0f);
            return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
        } else {
            // Manual Rewind / Deactivation logic
            teleportBack(pPlayer, pLevel, stack, tag, true);
            return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
        }
    }

    /**
     * The f_46443_ guard keeps this on the server side, which is what makes the ServerLevel cast
     * in processTimeWeaver hold.
     */
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (!pLevel.f_46443_ && pEntity instanceof Player player) {
            processTimeWeaver(pStack, pLevel, player);
        }
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        Level level = entity.m_9236_();
        // A dropped stack with a tag keeps counting down and can still rewind the player who
        // activated it, while that player is within 64.
        if (!level.f_46443_ && stack.m_41782_() && stack.m_41783_().m_128403_("Owner")) {
            // If no entity matches the stored Owner, owner is null and the instanceof test fails,
            // so the countdown pauses.
            Entity owner = ((ServerLevel) level).m_8791_(stack.m_41783_().m_128342_("Owner"));
            if (owner instanceof Player player && entity.m_20270_(player) < 64.0F) {
                processTimeWeaver(stack, level, player);
            }
        }
        return super.onEntityItemUpdate(stack, entity);
    }

    /**
     * Does nothing without a tag or with IsActive unset. Particles appear at the saved spot,
     * raised 1.1, on every Timer value divisible by 5 (200, 195, and so on down to 0), marking
     * where the rewind will land.
     */
    private void processTimeWeaver(ItemStack stack, Level level, Player player) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128471_("IsActive")) {
            int timer = tag.m_128451_("Timer");

            if (timer % 5 == 0) {
                ((ServerLevel) level).m_8767_(ParticleTypes.f_175830_,
                        tag.m_128459_("SavedX"), tag.m_128459_("SavedY") + 1.1, tag.m_128459_("SavedZ"),
                        10, 0.2, 0.4, 0.2, 0.02);
            }

            // Timer never goes below 0, because at 0 the rewind runs instead and clears IsActive,
            // and later calls then stop at the check above.
            if (timer > 0) {
                tag.m_128405_("Timer", timer - 1);
            } else {
                // Auto Rewind
                teleportBack(player, level, stack, tag, false);
            }
        }
    }

    /**
     * The IsActive check makes a repeat call a no-op once a rewind has already run for this
     * activation.
     */
    private void teleportBack(Player player, Level level, ItemStack stack, CompoundTag tag, boolean isManual) {
        if (tag.m_128471_("IsActive")) {
            player.m_6021_(tag.m_128459_("SavedX"), tag.m_128459_("SavedY"), tag.m_128459_("SavedZ"));
            player.m_21153_(tag.m_128457_("SavedHP"));
            tag.m_128379_("IsActive", false);

            player.m_36335_().m_41524_(this, 400); // 20s cooldown

            // A manual rewind costs 2 damage, an automatic one 1.
            int damage = isManual ? 2 : 1;
            // The first branch passes the damage and a callback to m_41622_. The other branch,
            // reachable by the dropped stack, adds the damage directly and shrinks the stack by
            // one once damage reaches m_41776_.
            if (player.m_150109_().m_36063_(stack)) {
                stack.m_41622_(damage, player, e -> e.m_21190_(player.m_7655_()));
            } else {
                stack.m_41721_(stack.m_41773_() + damage);
                if (stack.m_41773_() >= stack.m_41776_()) {
                    stack.m_41774_(1);
                }
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 1.2f);
        }
    }

    /**
     * Adds two translated lines, a gray description and a yellow usage line.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237115_("item.idk21.time_weaver.desc").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237115_("item.idk21.time_weaver.manual").m_130940_(ChatFormatting.YELLOW));
    }
}
