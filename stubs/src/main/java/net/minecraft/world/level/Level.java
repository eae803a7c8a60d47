// Stand-in for Minecraft's Level: the blocks and entities of the stand-in world, and a line printed for each thing that happens.
package net.minecraft.world.level;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public PrintStream out = System.out;
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private int nextId;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public void log(String line) {
        out.println(line);
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.m_6084_() && entity.m_20191_().intersects(box)) found.add(entity);
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_45933_(null, box).stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Walks the segment in short steps; the hit is where the segment enters the first solid cell. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 d = context.to.m_82546_(context.from);
        double length = d.m_82553_();
        // Samples only every 0.05 blocks, so a cell the segment crosses for a shorter stretch is
        // missed, unlike Minecraft's clip, which visits every cell the ray passes.
        for (double t = 0; length > 0 && t <= length; t += 0.05) {
            Vec3 p = context.from.m_82549_(d.m_82490_(t / length));
            BlockPos cell = BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_);
            if (m_8055_(cell).block.solid) {
                double enter = Math.max(entry(context.from.f_82479_, d.f_82479_, cell.m_123341_()),
                        Math.max(entry(context.from.f_82480_, d.f_82480_, cell.m_123342_()), entry(context.from.f_82481_, d.f_82481_, cell.m_123343_())));
                return new BlockHitResult(context.from.m_82549_(d.m_82490_(enter)), HitResult.Type.BLOCK);
            }
        }
        return new BlockHitResult(context.to, HitResult.Type.MISS);
    }

    private static double entry(double from, double delta, int cell) {
        return delta == 0 ? 0 : Math.min((cell - from) / delta, (cell + 1 - from) / delta);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // A cell never set reads as stone below y 64 and air from 64 up; Minecraft reads the
        // loaded chunk instead.
        return blocks.getOrDefault(pos, (pos.m_123342_() < 64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (m_8055_(pos) == state) return false;
        blocks.put(pos, state);
        log("block " + pos + " is " + state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_46749_(BlockPos pos) {
        // Every position counts as loaded in this stub, unlike Minecraft, which checks the chunk.
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entity.id = nextId++;
        entities.add(entity);
        log("added " + entity);
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log("sound " + sound + " at " + new Vec3(x, y, z));
    }

    /** Client particles: the stand-in world is a server, which shows none. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
