// Stand-in for Minecraft's Projectile: here an arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    public Projectile(Level level, double x, double y, double z) {
        super(level, "arrow", 0.5F, 0.5F, x, y, z);
    }
}
