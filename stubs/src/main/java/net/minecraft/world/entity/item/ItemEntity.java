// Stand-in for Minecraft's ItemEntity: a dropped stack, updated by its item each tick and gone once empty.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, "item", 0.25F, 0.25F, x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() {
        return stack;
    }

    @Override
    public void tick() {
        if (stack.isEmpty() || !stack.m_41720_().onEntityItemUpdate(stack, this)) super.tick();
        if (stack.isEmpty()) removed = true;
    }
}
