/*
 * On use, tags every entity within 15 of the user's box with "TimeStopped", except the user. It
 * also halts mob AI, saves living positions in persistent data, applies two effects at amplifier
 * 255 for 110 ticks, and zeroes and flags projectiles. A 100-tick countdown and the use position
 * go into the stack tag. Each tick, processTimeStop (from the inventory tick or a dropped stack's
 * update) snaps tagged living entities near the current owner back to their saved spots. At zero,
 * stopEffect releases tagged entities around the use position, and the stack is worn or consumed.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class TimeStopItem extends Item {

    public TimeStopItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            double radius = 15.0;
            AABB area = player.m_20191_().m_82400_(radius);
            // Passing the player as the excluder keeps the user from being frozen.
            List<Entity> entities = level.m_45933_(player, area);

            // Play activation sound
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11700_, SoundSource.PLAYERS, 1.5f, 0.5f);

            for (Entity entity : entities) {
                // Every entity in range gets the tag, but only living entities and projectiles get
                // further handling.
                entity.m_20049_("TimeStopped");

                if (entity instanceof LivingEntity living) {
                    // Prevent AI movement and combat
                    if (living instanceof Mob mob) {
                        mob.m_21557_(true);
                    }

                    // Save current position for locking
                    CompoundTag data = living.getPersistentData();
                    // These are the coordinates that processTimeStop moves the entity back to on
                    // every tick of the countdown.
                    data.m_128347_("TS_X", living.m_20185_());
                    data.m_128347_("TS_Y", living.m_20186_());
                    data.m_128347_("TS_Z", living.m_20189_());

                    // Apply maximum-level status effects for the duration
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 110, 255, false, false));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 110, 255, false, false));
                }

                // Freeze projectiles
                if (entity instanceof Projectile projectile) {
                    // stopEffect reverses this with m_20242_(false) and a push of half the
                    // projectile's m_20154_ vector.
                    projectile.m_20256_(Vec3.f_82478_);
                    projectile.m_20242_(true);
                }
            }

            // Start removal logic (Set ticks to 100, 5 seconds)
            CompoundTag nbt = stack.m_41784_();
            nbt.m_128405_("TimeStopTicks", 100);
            nbt.m_128379_("IsActive", true);
            // The use position is stored so the release in stopEffect is centred here, not on
            // wherever the holder has moved.
            nbt.m_128347_("UsedX", player.m_20185_());
            nbt.m_128347_("UsedY", player.m_20186_());
            nbt.m_128347_("UsedZ", player.m_20189_());

            // Marks the stack for consumption when this use reaches its last point. With a limit
            // of 50, a damage value of 49 sets the flag.
            if (stack.m_41773_() >= stack.m_41776_() - 1) {
                nbt.m_128379_("BrokenAfterEffect", true);
            }

            // 25 second cooldown
            player.m_36335_().m_41524_(this, 500);
            player.m_5661_(Component.m_237115_("item.idk21.time_stop.active").m_130940_(ChatFormatting.AQUA), true);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    // This handles the logic for items carried in an inventory
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        if (!level.f_46443_ && stack.m_41782_()) {
            processTimeStop(stack, level, entity);
        }
    }

    // This handles the logic for thrown/dropped items
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entityItem) {
        Level level = entityItem.m_9236_();
        if (!level.f_46443_ && stack.m_41782_()) {
            processTimeStop(stack, level, entityItem);
        }
        return super.onEntityItemUpdate(stack, entityItem);
    }

    private void processTimeStop(ItemStack stack, Level level, Entity owner) {
        CompoundTag nbt = stack.m_41783_();
        if (nbt != null && nbt.m_128471_("IsActive")) {
            // The countdown runs 100 decrementing calls; the 101st call releases.
            int ticks = nbt.m_128451_("TimeStopTicks");

            if (ticks > 0) {
                nbt.m_128405_("TimeStopTicks", ticks - 1);

                // Continuous scanning to lock entities in place
                double radius = 20.0;
                // This scan is centred on the current owner with radius 20. If the holder moves
                // away, entities frozen near the use point can drop out and go unpinned until
                // release.
                List<Entity> affected = level.m_45933_(owner, owner.m_20191_().m_82400_(radius));
                for (Entity e : affected) {
                    // Tagged projectiles are not pinned here; they keep the state set at use.
                    if (e.m_19880_().contains("TimeStopped") && e instanceof LivingEntity living) {
                        CompoundTag data = living.getPersistentData();
                        // A tagged entity without stored coordinates only has its motion zeroed.
                        if (data.m_128441_("TS_X")) {
                            living.m_6021_(data.m_128459_("TS_X"), data.m_128459_("TS_Y"), data.m_128459_("TS_Z"));
                        }
                        living.m_20334_(0, 0, 0);
                        living.f_19864_ = true;
                    }
                }

                // Visual timer effect every 0.25s
                if (ticks % 5 == 0) {
                    ((ServerLevel) level).m_8767_(ParticleTypes.f_123751_, owner.m_20185_(), owner.m_20186_() + (owner instanceof Player ? 1.0 : 0.2), owner.m_20189_(), 5, 0.5, 0.5, 0.5, 0.02);
                }
            } else {
                stopEffect(level, owner, nbt);
                nbt.m_128379_("IsActive", false);

                // Apply damage to the item
                if (owner instanceof Player player) {
                    // With the flag set, m_41774_(1) is called and a sound plays; otherwise the
                    // stack takes one point through m_41622_.
                    if (nbt.m_128471_("BrokenAfterEffect")) {
                        stack.m_41774_(1);
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    } else {
                        stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
                    }
                } else if (owner instanceof ItemEntity) {
                    // Other living owners that are not players reach neither branch and cause no
                    // wear.
                    if (nbt.m_128471_("BrokenAfterEffect")) {
                        stack.m_41774_(1);
                    } else {
                        stack.m_41721_(stack.m_41773_() + 1);
                    }
                }
            }
        }
    }

    /**
     * The release reaches 35 around where the watch was used, wherever its holder is now. Tagged
     * entities further away keep the tag, the effects and the stored position.
     */
    private void stopEffect(Level level, Entity entity, CompoundTag nbt) {
        double radius = 35.0;
        double x = nbt.m_128459_("UsedX"), y = nbt.m_128459_("UsedY"), z = nbt.m_128459_("UsedZ");
        // A zero-size box at the use point grown by 35 gives a 70-block cube. The current holder
        // is excluded.
        List<Entity> allEntities = level.m_45933_(entity, new AABB(x, y, z, x, y, z).m_82400_(radius));

        for (Entity e : allEntities) {
            if (e.m_19880_().contains("TimeStopped")) {
                if (e instanceof Mob mob) mob.m_21557_(false);
                if (e instanceof LivingEntity living) {
                    living.m_21195_(MobEffects.f_19597_);
                    living.m_21195_(MobEffects.f_19603_);
                    // Removing the keys means a later pin check at TS_X finds nothing for this
                    // entity.
                    living.getPersistentData().m_128473_("TS_X");
                    living.getPersistentData().m_128473_("TS_Y");
                    living.getPersistentData().m_128473_("TS_Z");
                }
                if (e instanceof Projectile projectile) {
                    projectile.m_20242_(false);
                    projectile.m_20256_(e.m_20154_().m_82490_(0.5));
                }
                // The tag is removed last, so the type-specific restores above run first.
                e.m_20137_("TimeStopped");
            }
        }
        // The sound plays at the holder's current position, not at the stored use position.
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12009_, SoundSource.PLAYERS, 1.0f, 1.5f);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.idk21.time_stop_watch.desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.idk21.time_stop_watch.usage").m_130940_(ChatFormatting.YELLOW));
    }
}
