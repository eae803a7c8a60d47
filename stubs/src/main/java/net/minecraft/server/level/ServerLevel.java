// Stand-in for Minecraft's ServerLevel: the server world and its game tick.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel() {
        super(false);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(uuid) && entity.m_6084_()) return entity;
        }
        return null;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log("particles " + particle + " x" + count + " at " + new Vec3(x, y, z));
        // Returns the requested count, where Minecraft returns how many players the particles were
        // sent to.
        return count;
    }

    public void tick() {
        gameTime++;
        server.runTasks();
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof Player player && player.m_6084_()) player.tickInventory();
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_6084_()) entity.tick();
        }
        entities.removeIf(entity -> {
            if (entity.removed) log("removed " + entity);
            return entity.removed;
        });
    }
}
