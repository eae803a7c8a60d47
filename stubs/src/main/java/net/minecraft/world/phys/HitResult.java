// Stand-in for Minecraft's HitResult: what a ray met and where.
package net.minecraft.world.phys;

public abstract class HitResult {
    private final Vec3 location;
    private final Type type;

    protected HitResult(Vec3 location, Type type) {
        this.location = location;
        this.type = type;
    }

    public Type m_6662_() {
        return type;
    }

    public Vec3 m_82450_() {
        return location;
    }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
