// Stand-in for Minecraft's MobEffectInstance: an effect, duration, level.
package net.minecraft.world.effect;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    /**
     * ambient and visible are dropped here. Minecraft keeps both flags.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
    public Holder<MobEffect> getEffect() { return this.effect; }
    public int getDuration() { return this.duration; }
    public int getAmplifier() { return this.amplifier; }
    public boolean update(MobEffectInstance other) {
        if (other.amplifier < this.amplifier || other.amplifier == this.amplifier && other.duration <= this.duration) return false;
        this.amplifier = other.amplifier;
        this.duration = other.duration;
        return true;
    }
    public boolean tickServer(ServerLevel level, LivingEntity entity) {
        MobEffect type = this.effect.value();
        if (this.duration > 0 && type.shouldApplyEffectTickThisTick(this.duration, this.amplifier) && !type.applyEffectTick(level, entity, this.amplifier)) this.duration = 0;
        // Every duration counts down here. Minecraft treats a duration of -1 as infinite and never
        // expires it.
        return --this.duration > 0;
    }
}
