/*
 * Keeps a two-ended portal in the stack's tag. On the side where f_46443_ is false, the first use
 * stores portal 1 at the user's position along with the user's UUID. The second use stores portal
 * 2 and starts a 200-tick timer. While Portal2Active is set, both the inventory tick and a dropped
 * stack's update call runPortalLogic, which runs handleSide once in each direction. Only the
 * inventory tick counts down and clears both flags at zero. A dropped stack keeps its portals
 * active with the timer frozen.
 */
package com.example.examplemod;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class PocketWormholeItem extends Item {
    public PocketWormholeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag nbt = stack.m_41784_();

        if (!level.f_46443_) {
            // Once both flags are set, further uses change nothing until the inventory tick clears
            // them.
            if (!nbt.m_128471_("Portal1Active")) {
                savePortal(nbt, "P1", player.m_20182_());
                nbt.m_128379_("Portal1Active", true);
                // The owner is written only with portal 1, so whoever set portal 1 is exempt, even
                // if another player sets portal 2.
                nbt.m_128362_("OwnerUUID", player.m_20148_());
                player.m_5661_(Component.m_237113_("Portal 1 Set").m_130940_(ChatFormatting.AQUA), true);
            } else if (!nbt.m_128471_("Portal2Active")) {
                savePortal(nbt, "P2", player.m_20182_());
                nbt.m_128379_("Portal2Active", true);
                nbt.m_128405_("PortalTimer", 200);
                player.m_5661_(Component.m_237113_("Portal 2 Set - Active!").m_130940_(ChatFormatting.DARK_AQUA), true);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private void savePortal(CompoundTag nbt, String prefix, Vec3 pos) {
        nbt.m_128347_(prefix + "X", pos.f_82479_);
        nbt.m_128347_(prefix + "Y", pos.f_82480_);
        nbt.m_128347_(prefix + "Z", pos.f_82481_);
    }

    // Continuous ticking for players holding the item
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        if (!level.f_46443_ && stack.m_41782_()) {
            CompoundTag nbt = stack.m_41783_();
            if (nbt.m_128471_("Portal2Active")) {
                int timer = nbt.m_128451_("PortalTimer");
                if (timer > 0) {
                    // The decrement happens before the logic runs, so an active pair works for 200
                    // ticks; the 201st call clears the flags instead.
                    nbt.m_128405_("PortalTimer", timer - 1);
                    runPortalLogic(level, nbt, entity);
                } else {
                    // Only the flags are cleared and the old coordinates stay in the tag; the next
                    // use overwrites them starting from portal 1.
                    nbt.m_128379_("Portal1Active", false);
                    nbt.m_128379_("Portal2Active", false);
                }
            }
        }
    }

    // Ticking logic for dropped items
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entityItem) {
        // No timer decrement here, so the portals stay open as long as the dropped stack exists.
        if (!entityItem.m_9236_().f_46443_ && stack.m_41782_() && stack.m_41783_().m_128471_("Portal2Active")) {
            runPortalLogic(entityItem.m_9236_(), stack.m_41783_(), entityItem);
        }
        return super.onEntityItemUpdate(stack, entityItem);
    }

    private void runPortalLogic(Level level, CompoundTag nbt, Entity source) {
        Vec3 p1 = new Vec3(nbt.m_128459_("P1X"), nbt.m_128459_("P1Y"), nbt.m_128459_("P1Z"));
        Vec3 p2 = new Vec3(nbt.m_128459_("P2X"), nbt.m_128459_("P2Y"), nbt.m_128459_("P2Z"));
        // Without a stored UUID the value is null, and no entity is treated as the owner.
        UUID ownerUUID = nbt.m_128403_("OwnerUUID") ? nbt.m_128342_("OwnerUUID") : null;

        handleSide(level, p1, p2, ownerUUID);
        // An entity moved to p2 by the first call can be found near p2 by this call. The f_19802_
        // value of 20 set on the move keeps it from being sent straight back.
        handleSide(level, p2, p1, ownerUUID);
    }

    private void handleSide(Level level, Vec3 from, Vec3 to, UUID ownerUUID) {
        // A zero-size box at the portal point grown by 5 gives a 10-block cube around each end.
        AABB area = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, from.f_82479_, from.f_82480_, from.f_82481_).m_82400_(5.0);
        List<Entity> targets = level.m_45933_(null, area);

        for (Entity e : targets) {
            // Owner: cancel upward motion, never pulled or teleported
            if (ownerUUID != null && e.m_20148_().equals(ownerUUID)) {
                Vec3 vel = e.m_20184_();
                if (vel.f_82480_ > 0) {
                    e.m_20334_(vel.f_82479_, 0, vel.f_82481_);
                }
                continue;
            }

            // Entities whose m_146895_ result carries the owner's UUID are left alone too.
            if (e.m_146895_() != null && e.m_146895_().m_20148_().equals(ownerUUID)) continue;

            // Intake logic
            double distSq = e.m_20238_(from);
            // 1.3 on the squared distance is a reach of about 1.14 blocks. Any entity type can be
            // moved, but only when its f_19802_ is zero; the move then sets it to 20.
            if (distSq < 1.3 && e.f_19802_ == 0) {
                e.m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);
                e.f_19802_ = 20;
            } else if (e instanceof LivingEntity) {
                // Only living entities are pulled, and only on X and Z, at 0.2 per tick toward the
                // portal.
                Vec3 pull = from.m_82546_(e.m_20182_()).m_82541_().m_82490_(0.2);
                e.m_20256_(e.m_20184_().m_82520_(pull.f_82479_, 0, pull.f_82481_));
                e.f_19864_ = true;
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Owner is immune to pull and gravity shifts.").m_130940_(ChatFormatting.GOLD));
    }
}
