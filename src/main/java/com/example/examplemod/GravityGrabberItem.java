/*
 * Holds a living entity in front of its user for a limited time, keeping all grab state in the
 * stack's tag under IsGrabbing, TargetUUID and Timer. m_6880_ starts a grab, stores the target's
 * UUID, sets Timer to 100 and calls m_20242_(true) on the target. From then on m_6883_ moves the
 * target each call, clamped against walls and the floor, and counts Timer down. If the stack is
 * dropped, onEntityItemUpdate keeps the target above the item entity instead. m_7203_ releases
 * early and throws the target. Both m_7203_ and timeout on a held stack go through releaseEntity,
 * which sets m_41524_(this, 100), and m_6880_ refuses to start while m_41519_ reports that.
 */
package com.example.examplemod;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class GravityGrabberItem extends Item {

    public GravityGrabberItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand usedHand) {

        // Pairs with the m_41524_(this, 100) set in releaseEntity, so a new grab fails until that
        // clears.
        if (player.m_36335_().m_41519_(this)) return InteractionResult.FAIL;

        CompoundTag myNbt = stack.m_41784_();
        // Only one target per stack, so a second grab can't overwrite TargetUUID while the first
        // is still held.
        if (myNbt.m_128471_("IsGrabbing")) return InteractionResult.PASS;

        // nie mozna chwycic gracza, ktory sam kogos trzyma
        if (target instanceof Player targetPlayer) {
            // Only the target's main-hand stack is inspected.
            ItemStack targetStack = targetPlayer.m_21120_(InteractionHand.MAIN_HAND);

            if (targetStack.m_41720_() instanceof GravityGrabberItem) {
                // m_41782_ guards the m_41783_ read, so a grabber stack without a tag never counts
                // as holding.
                if (targetStack.m_41782_() && targetStack.m_41783_().m_128471_("IsGrabbing")) {
                    return InteractionResult.FAIL;
                }
            }
        }

        // All tag writes happen only when f_46443_ is false, so the tag only changes where
        // f_46443_ is false.
        if (!player.m_9236_().f_46443_) {
            myNbt.m_128379_("IsGrabbing", true);
            myNbt.m_128362_("TargetUUID", target.m_20148_());
            // Timer drops by 1 per m_6883_ call while the target stays in range. Manual release
            // needs Timer below 98, so at least three decrements (100, 99, 98, 97) must pass
            // first.
            myNbt.m_128405_("Timer", 100);

            // wylacza grawitacje przytrzymanemu
            target.m_20242_(true);
            target.f_19864_ = true;

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 2.0F);
        }

        return InteractionResult.m_19078_(player.m_9236_().m_5776_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag nbt = stack.m_41784_();

        // A non-grabbing stack, a level where f_46443_ is true, or a Timer of 98 or more falls
        // through to m_19098_ and does not release.
        if (nbt.m_128471_("IsGrabbing") && !level.f_46443_ && nbt.m_128451_("Timer") < 98) {
            releaseEntity(player, level, stack, nbt, true);
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    // co tick trzyma chwycony cel przed oczami gracza
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // The ServerLevel casts below depend on this guard.
        if (level.f_46443_) return;

        if (entity instanceof Player player) {
            CompoundTag nbt = stack.m_41783_();
            if (nbt != null && nbt.m_128471_("IsGrabbing")) {

                UUID targetUUID = nbt.m_128342_("TargetUUID");
                // May be null if no entity with that UUID is found in this level, which sends
                // control to the else branch.
                Entity target = ((ServerLevel) level).m_8791_(targetUUID);

                // Trzymaj cel, dopoki zyje i jest blisko
                if (target != null && target.m_6084_() && player.m_20270_(target) < 12.0F) {


                    Vec3 eyePos = player.m_146892_();
                    Vec3 lookDir = player.m_20154_();

                    double distance = 4.0;
                    // The target's ideal position is 4 blocks along the look vector from the eyes.
                    Vec3 idealPos = eyePos.m_82549_(lookDir.m_82490_(distance));

                    // The ray reaches 0.5 past the ideal spot, so a wall just beyond it still
                    // pulls the target back. If a wall is hit 3 blocks out, the target ends up 3 -
                    // 0.8 = 2.2 blocks from the eyes.
                    BlockHitResult hit = level.m_45547_(new ClipContext(
                            eyePos,
                            eyePos.m_82549_(lookDir.m_82490_(distance + 0.5)),
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE,
                            player
                    ));

                    if (hit.m_6662_() != HitResult.Type.MISS) {
                        idealPos = hit.m_82450_().m_82546_(lookDir.m_82490_(0.8)); // cofnij od sciany
                    }

                    // SPRAWDZENIE PODLOZA POD CELEM
                    double finalY = idealPos.f_82480_;
                    // The ray is cast from the adjusted position 5 blocks straight down and passes
                    // the target as the ClipContext entity.
                    BlockHitResult floorHit = level.m_45547_(new ClipContext(
                            idealPos,
                            idealPos.m_82492_(0, 5.0, 0), // szukaj podloza
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE,
                            target
                    ));

                    if (floorHit.m_6662_() != HitResult.Type.MISS) {

                        double floorY = floorHit.m_82450_().f_82480_;
                        // The hit lies on the downward segment, so its Y is never above idealPos.
                        // The max only lifts the target when the floor is within 0.1 below: with
                        // idealY 70.0 and floorY 69.95, finalY becomes 70.05.
                        finalY = Math.max(idealPos.f_82480_, floorY + 0.1); // nie schodz ponizej podloza

                    }

                    // Velocity is zeroed before m_6021_ so the target carries no momentum between
                    // calls, and f_19789_ is reset on every call.
                    target.m_20256_(Vec3.f_82478_);
                    target.m_6021_(idealPos.f_82479_, finalY, idealPos.f_82481_);
                    target.f_19789_ = 0.0F;

                    // ODLICZANIE TIMERA
                    int timer = nbt.m_128451_("Timer");
                    if (timer > 0) {
                        nbt.m_128405_("Timer", timer - 1);

                        // Tested on the value before decrement, so particles appear at 100, 96,
                        // down to 4: 25 bursts over one full hold.
                        if (timer % 4 == 0) {
                            ((ServerLevel) level).m_8767_(ParticleTypes.f_123760_,
                                    target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(),
                                    3, 0.1, 0.1, 0.1, 0.05);
                        }
                    } else {
                        // Reached when Timer is already 0, giving the automatic release its
                        // 1-point m_41622_ cost.
                        releaseEntity(player, level, stack, nbt, false);
                    }

                } else {
                    // RELEASE KOD
                    if (target != null) {
                        target.m_20242_(false);
                    }
                    nbt.m_128379_("IsGrabbing", false);
                }
            }
        }
    }

    // wyrzucony przedmiot dalej trzyma cel nad soba
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entityItem) {
        Level level = entityItem.m_9236_();

        // The ServerLevel cast below relies on this early return.
        if (level.f_46443_) return super.onEntityItemUpdate(stack, entityItem);


        if (stack.m_41782_()) {
            CompoundTag nbt = stack.m_41783_();

            if (nbt.m_128471_("IsGrabbing")) {
                UUID targetUUID = nbt.m_128342_("TargetUUID");
                Entity target = ((ServerLevel) level).m_8791_(targetUUID);


                if (target != null && target.m_6084_() && entityItem.m_20270_(target) < 12.0F) {
                    // The target is pinned 1.5 above the item entity and measured against the
                    // item's distance rather than a player's.
                    Vec3 targetPos = entityItem.m_20182_().m_82520_(0, 1.5, 0);
                    target.m_20256_(Vec3.f_82478_);
                    target.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
                    target.f_19789_ = 0.0F;

                    int timer = nbt.m_128451_("Timer");
                    if (timer > 0) {
                        nbt.m_128405_("Timer", timer - 1);
                    } else {
                        // With no player on hand, timeout here only clears the flag and restores
                        // m_20242_(false). It calls neither m_41622_, m_41524_ nor the throw.
                        nbt.m_128379_("IsGrabbing", false);
                        target.m_20242_(false);
                    }
                } else {

                    if (target != null) {
                        target.m_20242_(false);
                    }
                    nbt.m_128379_("IsGrabbing", false);
                }
            }
        }

        return super.onEntityItemUpdate(stack, entityItem);
    }

    private void releaseEntity(Player player, Level level, ItemStack stack, CompoundTag nbt, boolean isManual) {
        // The flag is cleared first, so it is off even when the target lookup returns null.
        nbt.m_128379_("IsGrabbing", false);
        UUID targetUUID = nbt.m_128342_("TargetUUID");
        Entity target = ((ServerLevel) level).m_8791_(targetUUID);

        if (target != null) {
            target.m_20242_(false);
            if (isManual) {
                // Only a manual release throws the target: its velocity is set to the player's
                // look vector scaled by 0.8.
                target.m_20256_(player.m_20154_().m_82490_(0.8));
                target.f_19864_ = true;

                // reczne puszczenie kosztuje wiecej durability
                stack.m_41622_(2, player, p -> {
                    p.m_21190_(player.m_7655_());
                });
            } else {
                // dla autorelease
                stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            }
        }
        // Runs even when the target was not found, so the m_41524_ timer and the sound always
        // follow a release.
        player.m_36335_().m_41524_(this, 100);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Both keys are hard-coded with the idk21 namespace, so they depend on MODID staying the
        // same.
        pTooltipComponents.add(Component.m_237115_("item.idk21.gravity_grabber.desc").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237115_("item.idk21.gravity_grabber.usage").m_130940_(ChatFormatting.BLUE));
    }
}
