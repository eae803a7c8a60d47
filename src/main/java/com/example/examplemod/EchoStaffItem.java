/*
 * Turns a use on a block into an outward ring effect, run only when f_46443_ is false, a player is
 * present and the level is a ServerLevel. For each column offset within radius 6 of the clicked
 * position, it schedules a task on the shared static SCHEDULER. The delay grows with distance, so
 * the effect spreads outward. Each task hands its work to execute on serverLevel.m_7654_(), which
 * then calls processEchoWave. That method may launch the block at that position as a
 * FallingBlockEntity, and it lifts and hurts living entities near the position other than the
 * user. The main-hand attribute modifiers are built once in the constructor and returned by
 * m_7167_.
 */
package com.example.examplemod;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EchoStaffItem extends Item {
    /**
     * Built once per item instance and never changed, so every main-hand stack of this item shares
     * the same two modifiers.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;
    /**
     * One static thread shared by every EchoStaffItem use. It only waits out the delays; the world
     * work is passed on through execute.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public EchoStaffItem(Properties pProperties) {
        // Applies m_41503_(50) itself, which is why the registration passes plain Properties.
        super(pProperties.m_41503_(50));

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_,
                new AttributeModifier(f_41374_, "Weapon modifier", 5.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_,
                new AttributeModifier(f_41375_, "Weapon modifier", -2.4D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos centerPos = pContext.m_8083_();
        Player player = pContext.m_43723_();

        if (!level.f_46443_ && player != null && level instanceof ServerLevel serverLevel) {

            // dzwiek na poczatek fali
            serverLevel.m_5594_(null, centerPos, SoundEvents.f_215771_, SoundSource.PLAYERS, 2.0F, 1.0F);

            // The loop walks the 13x13 square of offsets from -6 to 6. The distance test trims it
            // to a disc and skips the centre, which has distance 0, so the clicked block itself is
            // never processed.
            int radius = 6;

            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + z*z);
                    if (distance <= radius && distance > 0) {

                        BlockPos targetBlock = centerPos.m_7918_(x, 0, z);
                        // Delay is 150 ms per block of distance: offset (3,4) gives distance 5 and
                        // 750 ms, and (6,0) gives 900 ms. The corner (6,6) has distance about
                        // 8.49, so it is excluded.
                        long delay = (long) (distance * 150);

                        SCHEDULER.schedule(() -> {
                            serverLevel.m_7654_().execute(() -> {
                                // Checked when the task runs, not when it is scheduled, so
                                // positions for which m_46749_ is false by then are skipped.
                                if (serverLevel.m_46749_(targetBlock)) {
                                    processEchoWave(serverLevel, targetBlock, player);
                                }
                            });
                        }, delay, TimeUnit.MILLISECONDS);
                    }
                }
            }

            // utrata durability
            pContext.m_43722_().m_41622_(1, player, p -> p.m_21190_(pContext.m_43724_()));
            // Done in the same call as the scheduling, so the tasks are already queued when this
            // is set.
            player.m_36335_().m_41524_(this, 60);
            return InteractionResult.SUCCESS;
        }

        // Reached when f_46443_ is true, when there is no player or when the level is not a
        // ServerLevel, and no tasks are scheduled.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private void processEchoWave(ServerLevel level, BlockPos pos, Player player) {
        // FALUJACY BLOK
        BlockState state = level.m_8055_(pos);
        // The block is launched only when its state fails m_60795_, its m_60800_ value is not
        // negative and the state above passes m_60795_.
        if (!state.m_60795_() && state.m_60800_(level, pos) >= 0) {
            if (level.m_8055_(pos.m_7494_()).m_60795_()) {
                // Zamieniamy blok w spadajacy byt
                FallingBlockEntity fallingBlock = FallingBlockEntity.m_201971_(level, pos, state);


                fallingBlock.m_20256_(new Vec3(0, 0.4, 0)); // silny wyrzut w gore
                // Both fields are set before the block position is changed with m_7471_.
                fallingBlock.f_31942_ = 1;
                fallingBlock.f_31943_ = false; // nie daje itemu

                // Without this the original block would stay in place under the falling entity.
                level.m_7471_(pos, false); // zrywa blok ze sceny
                level.m_5594_(null, pos, SoundEvents.f_144073_, SoundSource.BLOCKS, 0.5F, 1.5F);
            }
        }

        // DMG DLA MOBOW

        AABB area = new AABB(pos).m_82377_(0.8, 1.5, 0.8);
        // The entity part runs whether or not the block was launched. Each box is 2.6 wide, so
        // boxes of neighbouring cells overlap, and one entity can be lifted and hurt by several
        // cells at their different delays.
        List<Entity> entities = level.m_45933_(null, area);
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity && entity != player) {
                entity.m_20256_(new Vec3(0, 0.8, 0)); // Podrzuca mobki
                entity.f_19864_ = true;
                entity.m_6469_(level.m_269111_().m_269425_(), 2.0F); //  1 serce
            }
        }
    }

    // Modyfikatory obrazen i szybkosci ataku tylko dla glownej reki
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pSlot) {
        // Any other slot falls back to the superclass result.
        return pSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pSlot);
    }
}
