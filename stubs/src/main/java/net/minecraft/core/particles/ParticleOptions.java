// Stand-in for Minecraft's ParticleOptions: what a particle call takes.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
