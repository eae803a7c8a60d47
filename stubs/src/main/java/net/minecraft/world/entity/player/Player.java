// Stand-in for Minecraft's Player: a living entity with an inventory, cooldowns and messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, double x, double y, double z) {
        super(level, "player", 0.6F, 1.8F, x, y, z);
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Only logged here; Minecraft shows the message in chat or above the hotbar on the
        // player's client.
        level.log((actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.items[inventory.selected];
    }

    @Override
    public ItemStack m_21206_() {
        return inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items[inventory.selected] = stack;
        } else {
            inventory.offhand = stack;
        }
    }

    /** The player's part of a game tick: the tick events around the update of each stack it carries. */
    public void tickInventory() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        for (int slot = 0; slot <= inventory.items.length; slot++) {
            ItemStack stack = slot < inventory.items.length ? inventory.items[slot] : inventory.offhand;
            int index = slot < inventory.items.length ? slot : Inventory.OFFHAND_SLOT;
            if (!stack.isEmpty()) stack.m_41720_().m_6883_(stack, level, this, index, index == inventory.selected);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
        cooldowns.tick();
    }
}
