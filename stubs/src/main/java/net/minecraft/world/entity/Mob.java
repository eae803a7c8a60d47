// Stand-in for Minecraft's Mob: a living creature whose AI can be switched off (it has none to run here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean noAi;

    public Mob(Level level, double x, double y, double z) {
        super(level, "mob", 0.6F, 1.95F, x, y, z);
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }
}
