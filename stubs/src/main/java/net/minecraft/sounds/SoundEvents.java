// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

/**
 * Each sound here is a bare object named after its field, unlike Minecraft, where each sound is
 * registered under a resource location.
 */
public class SoundEvents {
    public static final SoundEvent f_215771_ = new SoundEvent("f_215771_");
    public static final SoundEvent f_144073_ = new SoundEvent("f_144073_");
    public static final SoundEvent f_11738_ = new SoundEvent("f_11738_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
    public static final SoundEvent f_11700_ = new SoundEvent("f_11700_");
    public static final SoundEvent f_12018_ = new SoundEvent("f_12018_");
    public static final SoundEvent f_12009_ = new SoundEvent("f_12009_");
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final SoundEvent f_11757_ = new SoundEvent("f_11757_");
    public static final SoundEvent f_12512_ = new SoundEvent("f_12512_");
    public static final SoundEvent f_12447_ = new SoundEvent("f_12447_");
    public static final SoundEvent f_11942_ = new SoundEvent("f_11942_");
}
