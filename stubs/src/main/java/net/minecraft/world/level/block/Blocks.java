// Stand-in for Minecraft's Blocks: the five kinds of block in the stand-in world.
package net.minecraft.world.level.block;

import java.util.List;

public class Blocks {
    public static final Block f_50016_ = new Block("air", 0.0F, false);
    public static final Block f_50069_ = new Block("stone", 1.5F, true);
    public static final Block f_50752_ = new Block("bedrock", -1.0F, true);
    public static final Block f_50077_ = new Block("tnt", 0.0F, true);
    public static final Block f_50083_ = new Block("fire", 0.0F, false);
    public static final List<Block> ALL = List.of(f_50016_, f_50069_, f_50752_, f_50077_, f_50083_);
}
