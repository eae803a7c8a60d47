// Stand-in for Minecraft's Inventory: a 9-slot hotbar, the selected slot and the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int OFFHAND_SLOT = 40;
    /**
     * Hotbar only; Minecraft also has 27 storage slots and four armour slots.
     */
    public final ItemStack[] items = new ItemStack[9];
    public ItemStack offhand = ItemStack.EMPTY;
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public boolean m_36063_(ItemStack stack) {
        for (int slot = 0; slot <= items.length; slot++) {
            ItemStack carried = slot < items.length ? items[slot] : offhand;
            if (!carried.isEmpty() && carried.m_41720_() == stack.m_41720_() && Objects.equals(carried.m_41783_(), stack.m_41783_())) {
                return true;
            }
        }
        return false;
    }
}
