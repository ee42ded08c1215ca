package com.norroria.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Void damage over time: one point of magic damage every 40 ticks, halved per amplifier level (at least every 10).
 */
public final class VoidCorruptionEffect extends MobEffect {
    public VoidCorruptionEffect() {
        super(MobEffectCategory.HARMFUL, 0x3B1260);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % (40 >> Math.min(amplifier, 2)) == 0;
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        entity.hurtServer(level, entity.damageSources().magic(), 1.0F);
        return true;
    }
}
