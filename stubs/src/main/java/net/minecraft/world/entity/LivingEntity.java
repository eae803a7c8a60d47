// Stand-in for Minecraft's LivingEntity: health, hurt time, status effects and hands.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /**
     * Every living entity here has the same maximum of 20, where Minecraft takes it from each
     * entity's max health attribute.
     */
    private static final float MAX_HEALTH = 20.0F;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = MAX_HEALTH;

    public LivingEntity(Level level, String kind, float width, float height, double x, double y, double z) {
        super(level, kind, width, height, x, y, z);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(MAX_HEALTH, health));
    }

    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any running effect of the same kind and always returns true; Minecraft merges
        // it with the running one.
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public ItemStack m_21205_() {
        return ItemStack.EMPTY;
    }

    public ItemStack m_21206_() {
        return ItemStack.EMPTY;
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    /**
     * Empty here; Minecraft starts the arm swing and tells tracking clients.
     */
    public void m_21190_(InteractionHand hand) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Refuses any hit in the first ten ticks after being hurt, where Minecraft still deals the
        // part above the previous hit.
        if (removed || health <= 0 || f_19802_ > 10) return false;
        m_21153_(health - amount);
        f_19802_ = 20;
        level.log(this + " hurt by " + source + " for " + amount + ", health " + health);
        return true;
    }

    @Override
    public void tick() {
        if (f_19802_ > 0) f_19802_--;
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance effect = it.next();
            if (effect.effect == MobEffects.f_19614_ && effect.duration % Math.max(1, 25 >> effect.amplifier) == 0 && health > 1) {
                m_6469_(level.m_269111_().m_269425_(), 1.0F);
            }
            if (--effect.duration <= 0) it.remove();
        }
        super.tick();
        if (health <= 0) removed = true;
    }
}
