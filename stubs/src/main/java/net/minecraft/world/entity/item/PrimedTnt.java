// Stand-in for Minecraft's PrimedTnt: a lit TNT entity with its owner; the stand-in does not explode it.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    public final LivingEntity owner;

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        super(level, "primed_tnt", 0.98F, 0.98F, x, y, z);
        this.owner = owner;
    }
}
