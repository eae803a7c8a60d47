// Stand-in for Minecraft's Entity: position, motion, tags and the plain physics of the stand-in world.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final String kind;
    public int id;
    public boolean removed;
    public boolean onGround;
    public boolean sneaking;
    public boolean noGravity;
    public Vec3 look = new Vec3(0, 0, 1);
    public float f_19789_;
    public boolean f_19864_;
    public int f_19802_;
    protected final Level level;
    private final float width;
    private final float height;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new LinkedHashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position;
    private Vec3 motion = Vec3.f_82478_;

    public Entity(Level level, String kind, float width, float height, double x, double y, double z) {
        this.level = level;
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.position = new Vec3(x, y, z);
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_146892_() {
        // Puts the eyes at 0.9 of the height for every kind of entity; Minecraft gives each kind
        // its own eye height, by default 0.85 of the height.
        return position.m_82520_(0, height * 0.9, 0);
    }

    public Vec3 m_20154_() {
        return look;
    }

    public AABB m_20191_() {
        return boxAt(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    private AABB boxAt(double x, double y, double z) {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float m_20206_() {
        return height;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.motion = new Vec3(x, y, z);
    }

    public void m_6021_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public double m_20238_(Vec3 pos) {
        Vec3 d = position.m_82546_(pos);
        return d.m_82526_(d);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20238_(other.position));
    }

    public UUID m_20148_() {
        return uuid;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public Entity m_146895_() {
        // Always null, as entities here carry no passengers; Minecraft returns the first
        // passenger, if any.
        return null;
    }

    public boolean m_20049_(String tag) {
        // Adds tags without limit, where Minecraft refuses a new tag once an entity has 1024.
        return tags.add(tag);
    }

    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** Moves by the motion axis by axis, stopping on solid blocks, then falls by 0.08 and slows by drag. */
    public void tick() {
        double x = position.f_82479_, y = position.f_82480_, z = position.f_82481_;
        double mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_;
        double ny = y + my;
        onGround = false;
        if (blocked(x, ny, z)) {
            onGround = my < 0;
            // A box that falls into a block with free space above it is lifted onto that block;
            // Minecraft clips the fall so the box never enters it.
            ny = onGround && !blocked(x, Math.floor(ny) + 1, z) ? Math.floor(ny) + 1 : y;
            my = 0;
        }
        double nx = x + mx;
        if (blocked(nx, ny, z)) {
            nx = x;
            mx = 0;
        }
        double nz = z + mz;
        if (blocked(nx, ny, nz)) {
            nz = z;
            mz = 0;
        }
        position = new Vec3(nx, ny, nz);
        if (!noGravity) my -= 0.08;
        double friction = onGround ? 0.6 * 0.98 : 0.98;
        motion = new Vec3(mx * friction, my * 0.98, mz * friction);
    }

    private boolean blocked(double x, double y, double z) {
        AABB box = boxAt(x, y, z);
        for (int bx = (int) Math.floor(box.minX); bx <= Math.floor(box.maxX - 1.0E-7); bx++) {
            for (int by = (int) Math.floor(box.minY); by <= Math.floor(box.maxY - 1.0E-7); by++) {
                for (int bz = (int) Math.floor(box.minZ); bz <= Math.floor(box.maxZ - 1.0E-7); bz++) {
                    if (level.m_8055_(new BlockPos(bx, by, bz)).block.solid) return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "#" + id + " " + kind + " at " + position;
    }
}
