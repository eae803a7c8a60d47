// Stand-in for Minecraft's TooltipFlag: passed through to the tooltip.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
