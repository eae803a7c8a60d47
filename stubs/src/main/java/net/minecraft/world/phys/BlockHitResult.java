// Stand-in for Minecraft's BlockHitResult: a ray's first block, or a miss at its end.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location, Type type) {
        super(location, type);
    }
}
