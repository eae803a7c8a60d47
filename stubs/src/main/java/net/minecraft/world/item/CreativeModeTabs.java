// Stand-in for Minecraft's CreativeModeTabs: the game's own tab keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256869_ = new ResourceKey<>("minecraft:tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = new ResourceKey<>("minecraft:combat");
}
