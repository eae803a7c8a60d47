// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19619_ = new MobEffect("glowing");
}
