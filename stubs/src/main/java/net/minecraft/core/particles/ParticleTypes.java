// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * These particle kinds join no registry, unlike Minecraft's registered particles.
     */
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("f_123760_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123751_ = new SimpleParticleType("f_123751_");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("f_175830_");
}
