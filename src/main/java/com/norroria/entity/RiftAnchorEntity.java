/*
 * A stationary, persistent mob that is pinned in place every server AI step and pulses a sound and
 * rune particles every 40 ticks. When it dies it plays a breaking sound and sprays spark
 * particles. If the responsible entity is a server player, it also triggers the RIFTBREAKER
 * criterion for that player.
 */
package com.norroria.entity;

import com.norroria.registry.ModCriteria;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A floating rift crystal that feeds the Void Emperor. While one lives nearby the emperor resists damage
 * (see {@link NorroRiaEntity#hurtServer}); it pulses until destroyed.
 */
public final class RiftAnchorEntity extends Mob {
    private static final int PULSE_INTERVAL = 40;

    public RiftAnchorEntity(EntityType<? extends RiftAnchorEntity> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
        // Keeps natural despawning from ever removing it.
        this.setPersistenceRequired();
        this.xpReward = 6;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero movement speed and full knockback resistance keep hits from moving it.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Clears velocity every AI step, so pushes and any leftover motion are cancelled.
        this.setDeltaMovement(Vec3.ZERO);
        if (this.tickCount % PULSE_INTERVAL == 0) {
            // Pitch varies between 0.85 and 1.05, so repeated pulses do not sound identical.
            level.playSound(null, this.blockPosition(), ModSounds.RIFT_ANCHOR_PULSE, SoundSource.HOSTILE, 1.4F, 0.85F + this.random.nextFloat() * 0.2F);
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 0.7D, this.getZ(), 16, 0.6D, 0.6D, 0.6D, 0.03D);
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // The effects and the criterion run on the server only; on a client level this whole block
        // is skipped.
        if (this.level() instanceof ServerLevel level) {
            level.playSound(null, this.blockPosition(), ModSounds.RIFT_ANCHOR_DESTROY, SoundSource.HOSTILE, 1.8F, 0.9F);
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 0.7D, this.getZ(), 40, 0.5D, 0.7D, 0.5D, 0.12D);
            // getEntity is the responsible entity rather than the direct one, so a kill by a
            // player's projectile still counts for the player.
            if (source.getEntity() instanceof ServerPlayer player) {
                ModCriteria.RIFTBREAKER.trigger(player);
            }
        }
    }
}
