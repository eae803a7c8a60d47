/*
 * Pulls dropped items toward any player holding the magnetic mitt. It runs on the Forge
 * player-tick event, in the END phase, only when m_5776_ is false for the player's level. Item
 * entities inside the player's box grown by 8 are drawn toward the player. A counter in the
 * player's persistent data charges one durability point each time it reaches 20 ticks.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID)
public class MagneticHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skipping the other phase keeps the pull and the counter to one step per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;

        // Check main hand and off-hand for the item
        ItemStack mainhand = player.m_21205_();
        ItemStack offhand = player.m_21206_();

        boolean hasMitten = mainhand.m_150930_(ExampleMod.MAGNETIC_MITT.get())
                || offhand.m_150930_(ExampleMod.MAGNETIC_MITT.get());

        if (hasMitten) {
            // Magnetic pull effect
            double range = 8.0;
            applyMagneticEffect(player, range);

            // Durability handling: Deduct 1 point every second (20 ticks) of each player's holding
            CompoundTag data = player.getPersistentData();
            // The counter lives on the player, not the stack, and is only written while a mitt is
            // held. Letting go keeps the partial count: 15 ticks, a pause, then 5 more ticks
            // triggers wear.
            int tickCounter = data.m_128451_("MagneticMittTicks") + 1;
            if (tickCounter >= 20) {
                // With a mitt in both hands, only the off-hand one wears.
                if (offhand.m_150930_(ExampleMod.MAGNETIC_MITT.get())) {
                    offhand.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
                } else if (mainhand.m_150930_(ExampleMod.MAGNETIC_MITT.get())) {
                    mainhand.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
                }
                tickCounter = 0;
            }
            data.m_128405_("MagneticMittTicks", tickCounter);
        }
    }

    private static void applyMagneticEffect(Player player, double range) {
        // The box is grown by range on every axis, so the reach is a cube, not a sphere.
        List<ItemEntity> items = player.m_9236_().m_45976_(
                ItemEntity.class,
                player.m_20191_().m_82400_(range)
        );

        for (ItemEntity item : items) {
            // Don't pull the Mitt itself or items that are no longer alive
            if (item.m_6084_() && !item.m_32055_().m_150930_(ExampleMod.MAGNETIC_MITT.get())) {
                // The full 0.2-length vector is added, including its vertical part, so items rise
                // or fall toward the player's position as well.
                Vec3 moveVec = player.m_20182_().m_82546_(item.m_20182_()).m_82541_().m_82490_(0.2);
                item.m_20256_(item.m_20184_().m_82549_(moveVec));
            }
        }
    }
}
