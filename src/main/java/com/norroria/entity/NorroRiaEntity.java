/*
 * Runs a multi-phase boss on the server: phase, current action, shield and rage live in synced
 * entity data, and private counters drive the timing, all advanced once per tick by
 * customServerAiStep. Public begin, cast and summon methods start an attack by stamping an action
 * and durations through lockAbility. The per-tick step then plays that action's timed stages off
 * the shared abilityTicks countdown until it reaches zero and the boss drops back to idle.
 * Configured health above the native cap is held in reserveHealth, which hurtServer spends before
 * real health, and the phase, boss bar and collapse checks all read the combined ratio. Save data
 * stores these counters so a reload can resume the spawn sequence or a timed action.
 */
package com.norroria.entity;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.ai.NorroRiaCombatGoal;
import com.norroria.network.VoidCollapsePayload;
import com.norroria.registry.ModCriteria;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModExpansionRegistry;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;
import com.norroria.world.TerrainConversionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class NorroRiaEntity extends Monster {
    /**
     * Ceiling for the native MAX_HEALTH attribute; any configured health above it is carried in
     * reserveHealth instead. Example: bossHealth 3000 gives a native max of 1024 and a reserve of
     * 1976.
     */
    private static final float MAX_NATIVE_HEALTH = 1024.0f;
    /**
     * Codes written into the synced ACTION field. The abilityTicks countdown in customServerAiStep
     * never clears ACTION_DEATH, and ACTION_COLLAPSE keeps isBusy true no matter what abilityTicks
     * holds.
     */
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_ATTACK = 1;
    public static final int ACTION_CAST = 2;
    public static final int ACTION_TELEPORT = 3;
    public static final int ACTION_SHOCKWAVE = 4;
    public static final int ACTION_DEATH = 5;
    public static final int ACTION_SPAWN = 6;
    public static final int ACTION_COLLAPSE = 7;
    public static final int ACTION_RAGE = 8;
    public static final int ACTION_CROWNFALL = 9;
    public static final int ACTION_BEAM = 10;
    public static final int ACTION_ANCHOR = 11;
    public static final int ACTION_CLONE = 12;

    /**
     * A damaging floor patch left under a player. expiresAt is an absolute level game time
     * compared with level.getGameTime(), not with this entity's tickCount.
     */
    private record VoidRift(BlockPos pos, long expiresAt) {
    }

    /**
     * These accessors are registered as entity data, so the server's values are mirrored to
     * clients. The plain fields below exist only on the side that sets them, which here is the
     * server tick.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.defineId(NorroRiaEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> ACTION = SynchedEntityData.defineId(NorroRiaEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> SHIELDED = SynchedEntityData.defineId(NorroRiaEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> SPAWN_TICKS = SynchedEntityData.defineId(NorroRiaEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> RAGING = SynchedEntityData.defineId(NorroRiaEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> RAGE_TICKS = SynchedEntityData.defineId(NorroRiaEntity.class, EntityDataSerializers.INT);
    /**
     * Length of the arrival sequence and the divisor in getSpawnProgress, so 160 remaining ticks
     * reads as progress 0 and 0 remaining reads as 1.
     */
    private static final int SPAWN_SEQUENCE_TICKS = 160;
    /**
     * abilityTicks given to the rage transformation; shielding and the ACTION_RAGE pose last this
     * long, while rage itself lasts bossRageDurationTicks.
     */
    private static final int RAGE_TRANSFORM_TICKS = 36;
    /**
     * Full crownfall duration; updateCrownfall measures elapsed time as this minus abilityTicks,
     * so every stage lands at a fixed offset from the cast.
     */
    private static final int CROWNFALL_TICKS = 80;

    /**
     * Boss bar shown to nearby players; membership is managed by hand in updateBossBar,
     * startSeenByPlayer, stopSeenByPlayer and die.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(UUID.randomUUID(), Component.translatable("entity.norroria.void_emperor"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * Active rifts, appended by createVoidRifts and pruned by updateRifts once their expiry time
     * passes.
     */
    private final List<VoidRift> rifts = new ArrayList<>();
    /**
     * Ticks until abilityReady can report true again. It counts down only after the spawn
     * sequence, because customServerAiStep returns early while that runs.
     */
    private int abilityCooldown;
    /**
     * Remaining ticks of the current action. Timed stages key off exact values (shockwave damage
     * at 5, beam hit at 6, melee follow-up at 8), so a changed duration shifts every stage.
     */
    private int abilityTicks;
    /**
     * Ticks until rage may trigger again; it only counts down while the boss has a live target.
     */
    private int rageCooldown;
    /**
     * Set once the collapse starts, so the below-7% trigger fires at most once per entity, even
     * across reloads.
     */
    private boolean collapseStarted;
    private boolean collapseDone;
    /**
     * Guards the terrain corruption request so it is queued once per spawn sequence rather than on
     * all 160 ticks.
     */
    private boolean spawnCorruptionQueued;
    /**
     * Crownfall centre and ring rotation, captured at cast time so the telegraph, shards and final
     * hit all use the spot where the target stood, not where it moves afterwards.
     */
    private double crownfallX;
    private double crownfallY;
    private double crownfallZ;
    private float crownfallRotation;
    /**
     * Beam aim point, fixed when the beam is cast; updateVoidBeam draws and hits along the line
     * from the current eye position toward it.
     */
    private double beamX;
    private double beamY;
    private double beamZ;
    /**
     * Radius chosen by castShockwave, read later by updateTelegraphedShockwave for the growing
     * ring and the damage pass.
     */
    private double shockwaveRadius;
    /**
     * One-shot flags so entering phase 2 and phase 3 spawns anchors (and clones at phase 3) only
     * once, even if the phase changes back and forth.
     */
    private boolean phaseTwoAnchors;
    private boolean phaseThreeAnchors;
    /**
     * Health beyond the native cap. getEffectiveHealth adds it to getHealth, and hurtServer
     * refills native health from it after each hit until it is empty.
     */
    private float reserveHealth;

    public NorroRiaEntity(EntityType<? extends NorroRiaEntity> type, Level level) {
        super(type, level);
        this.xpReward = 500;
        this.setPersistenceRequired();
        this.bossEvent.setDarkenScreen(true);
        this.bossEvent.setCreateWorldFog(true);
        // Rage starts on its full interval, so a freshly created boss cannot rage immediately.
        this.rageCooldown = NorroRiaConfig.INSTANCE.bossRageIntervalTicks;
        // Computed from config at construction; readAdditionalSaveData replaces it with the saved
        // value when an existing boss loads.
        this.reserveHealth = this.fullReserveHealth();
    }

    /**
     * Builds the base attributes. MAX_HEALTH is capped at MAX_NATIVE_HEALTH, and the rest of
     * bossHealth lives in reserveHealth. Speed and attack damage given here are later overwritten
     * per phase by refreshCombatAttributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, Math.min(MAX_NATIVE_HEALTH, NorroRiaConfig.INSTANCE.bossHealth))
                .add(Attributes.ATTACK_DAMAGE, NorroRiaConfig.INSTANCE.bossDamage)
                .add(Attributes.MOVEMENT_SPEED, 0.32D)
                .add(Attributes.FOLLOW_RANGE, 64.0D)
                .add(Attributes.ARMOR, 14.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 8.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.2D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.92D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority: staying afloat comes first, then the combat goal, with
        // looking around only when nothing higher runs.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new NorroRiaCombatGoal(this));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Retaliation outranks proximity, so whoever last hurt the boss becomes the target before
        // the nearest player does.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Targets players only, skipping creative and spectator. The arguments 5 and true are the
        // random check interval and the must-see requirement.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 5, true, false,
                (entity, level) -> entity instanceof Player player && !player.isCreative() && !player.isSpectator()));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Phase starts at 1 and is recomputed from the health ratio every tick by updatePhase.
        builder.define(PHASE, 1);
        builder.define(ACTION, ACTION_IDLE);
        builder.define(SHIELDED, false);
        builder.define(SPAWN_TICKS, 0);
        builder.define(RAGING, false);
        builder.define(RAGE_TICKS, 0);
    }

    /**
     * Starts the 160-tick arrival: full health and reserve, shielded, ACTION_SPAWN, rage reset to
     * a full interval. While SPAWN_TICKS is positive, customServerAiStep runs only
     * updateSpawnSequence, and hurtServer zeroes all damage that does not bypass invulnerability.
     */
    public void beginSpawnSequence() {
        this.restoreFullBossHealth();
        this.setAction(ACTION_SPAWN);
        this.setShielded(true);
        this.setSpawnTicks(SPAWN_SEQUENCE_TICKS);
        // abilityTicks mirrors the spawn countdown so isBusy stays true for the whole sequence.
        this.abilityTicks = SPAWN_SEQUENCE_TICKS;
        // The 80-tick cooldown still does nothing during the sequence, since cooldown only
        // decreases afterwards; updateSpawnSequence then raises it to at least 40 at the end.
        this.abilityCooldown = 80;
        this.rageCooldown = NorroRiaConfig.INSTANCE.bossRageIntervalTicks;
        this.setRaging(false);
        this.setRageTicks(0);
        this.spawnCorruptionQueued = false;
        if (this.level() instanceof ServerLevel server) {
            server.playSound(null, this.blockPosition(), ModSounds.BOSS_SPAWN, SoundSource.HOSTILE, 2.0F, 0.8F);
            server.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 1.8D, this.getZ(), 48, 1.8D, 2.0D, 1.8D, 0.05D);
            // Blinds every server player within 48 blocks of the bounding box for 180 ticks,
            // longer than the sequence itself.
            for (ServerPlayer player : server.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(48.0D), candidate -> true)) {
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 180, 0));
            }
        }
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        // The superclass step runs first, then this step: phase, boss bar and rifts update every
        // tick, including during the spawn sequence.
        super.customServerAiStep(level);
        this.updatePhase();
        this.updateBossBar(level);
        this.updateRifts(level);
        // While arriving, the boss skips rage, cooldowns, action updates and the collapse check;
        // rifts and the boss bar still update above.
        if (this.getAction() == ACTION_SPAWN && this.getSpawnTicks() > 0) {
            this.updateSpawnSequence(level);
            return;
        }
        this.updateRage(level);
        // Cooldown decreases before the action updates, so abilityReady can turn true on the same
        // tick an action ends.
        if (this.abilityCooldown > 0) {
            this.abilityCooldown--;
        }
        // Only the branch matching the current action runs; actions with no branch here (cast,
        // teleport, rage, anchor, clone) are just timed holds ended by the countdown below.
        if (this.getAction() == ACTION_COLLAPSE) {
            this.updateCollapse(level);
        }
        if (this.getAction() == ACTION_CROWNFALL) {
            this.updateCrownfall(level);
        }
        if (this.getAction() == ACTION_SHOCKWAVE) {
            this.updateTelegraphedShockwave(level);
        }
        if (this.getAction() == ACTION_BEAM) {
            this.updateVoidBeam(level);
        }
        if (this.getAction() == ACTION_ATTACK) {
            this.updateMeleeCombo(level);
        }
        // Shared countdown for every timed action. At zero it returns to idle and drops the
        // shield, except after death so ACTION_DEATH stays visible.
        if (this.abilityTicks > 0) {
            this.abilityTicks--;
            if (this.abilityTicks == 0 && this.getAction() != ACTION_DEATH) {
                this.setAction(ACTION_IDLE);
                this.setShielded(false);
            }
        }
        // Below 7% effective health the collapse starts once; collapseStarted stays true
        // afterwards, so later healing and dropping again does not repeat it.
        if (!this.collapseStarted && this.getEffectiveHealthRatio() < 0.07F) {
            this.beginVoidCollapse(level);
        }
        // Ambient particles every 5 ticks, more per phase and with rage; e.g. phase 3 raging emits
        // 4+3 void particles, 3 sparks and 5 extra sparks.
        if (this.tickCount % 5 == 0) {
            int phaseParticles = this.getPhase() + 1;
            int rageParticles = this.isRaging() ? 3 : 0;
            level.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 1.8D, this.getZ(), phaseParticles + rageParticles, 0.65D, 1.3D, 0.65D, 0.0D);
            if (this.getPhase() >= 2) {
                level.sendParticles(this.getPhase() >= 3 ? ModParticles.VOID_SPARK : ModParticles.VOID_RUNE, this.getX(), this.getY() + 2.0D, this.getZ(), this.getPhase(), 0.9D, 1.5D, 0.9D, 0.015D);
            }
            if (this.isRaging()) {
                level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 2.0D, this.getZ(), 5, 1.15D, 1.8D, 1.15D, 0.045D);
            }
            // Nested inside the %5 block, so in phase 4 this short darkness pulse reaches players
            // within 42 blocks once every 20 ticks.
            if (this.getPhase() == 4 && this.tickCount % 20 == 0) {
                for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(42.0D), candidate -> true)) {
                    player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 36, 0, false, false));
                }
            }
        }
    }

    /**
     * Maps the effective health ratio to a phase. Example: 0.55 is below 0.70 but at least 0.40,
     * so phase 2; 0.10 gives phase 4. setPhase is only called when the value changes.
     */
    private void updatePhase() {
        float ratio = this.getEffectiveHealthRatio();
        int next = ratio >= 0.70F ? 1 : ratio >= 0.40F ? 2 : ratio >= 0.15F ? 3 : 4;
        if (next != this.getPhase()) {
            this.setPhase(next);
        }
    }

    /**
     * Pushes progress, colour and name every tick, but refreshes the viewer list only every 20
     * ticks.
     */
    private void updateBossBar(ServerLevel level) {
        this.bossEvent.setProgress(this.getEffectiveHealthRatio());
        this.bossEvent.setVisible(NorroRiaConfig.INSTANCE.bossbarEnabled);
        this.bossEvent.setColor(this.isRaging() ? BossEvent.BossBarColor.RED : this.phaseBossBarColor());
        // While raging the title becomes a translated rage label that takes the display name as
        // its argument.
        this.bossEvent.setName(this.isRaging()
                ? Component.translatable("boss.norroria.rage", this.getDisplayName())
                : this.getDisplayName());
        if (this.tickCount % 20 != 0) {
            return;
        }
        // Adds each non-spectator player in this level within 96 blocks and removes the rest, so
        // the bar follows proximity rather than visibility alone.
        for (ServerPlayer player : level.players()) {
            if (!player.isSpectator() && this.distanceToSqr(player) <= 96.0D * 96.0D) {
                this.bossEvent.addPlayer(player);
            } else {
                this.bossEvent.removePlayer(player);
            }
        }
        // Iterates a copy because removePlayer changes the live set. This pass also drops viewers
        // who are now in another level, since the loop above only sees this level's players.
        for (ServerPlayer watcher : List.copyOf(this.bossEvent.getPlayers())) {
            if (watcher.level() != level || this.distanceToSqr(watcher) > 96.0D * 96.0D) {
                this.bossEvent.removePlayer(watcher);
            }
        }
    }

    public int getPhase() {
        return this.entityData.get(PHASE);
    }

    /**
     * Native health plus reserve, each floored at 0, so a negative value in either cannot pull the
     * total down.
     */
    public float getEffectiveHealth() {
        return Math.max(0.0F, this.getHealth()) + Math.max(0.0F, this.reserveHealth);
    }

    /**
     * Uses bossHealth itself, not the capped attribute, so ratios compare against the full
     * configured pool. The floor of 1 keeps the ratio from dividing by zero.
     */
    public float getEffectiveMaxHealth() {
        return Math.max(1.0F, (float) NorroRiaConfig.INSTANCE.bossHealth);
    }

    /**
     * Shared health fraction in 0..1 for phases, the boss bar and the collapse trigger. Example:
     * health 1024 plus reserve 476 of 3000 gives 0.5, so phase 2.
     */
    public float getEffectiveHealthRatio() {
        return Mth.clamp(this.getEffectiveHealth() / this.getEffectiveMaxHealth(), 0.0F, 1.0F);
    }

    /**
     * The part of the configured maximum that exceeds MAX_NATIVE_HEALTH, or 0 when bossHealth is
     * at or under the cap. Example: 3000 gives 1976 and 800 gives 0.
     */
    private float fullReserveHealth() {
        return Math.max(0.0F, this.getEffectiveMaxHealth() - Math.min(MAX_NATIVE_HEALTH, this.getEffectiveMaxHealth()));
    }

    private void restoreFullBossHealth() {
        this.setHealth(this.getMaxHealth());
        this.reserveHealth = this.fullReserveHealth();
    }

    /**
     * Clamps to 1..4, syncs the phase, then recolours the bar and retunes speed and damage on
     * every call, even when the phase is unchanged.
     */
    public void setPhase(int phase) {
        int clamped = Mth.clamp(phase, 1, 4);
        int previous = this.getPhase();
        this.entityData.set(PHASE, clamped);
        this.bossEvent.setColor(this.isRaging() ? BossEvent.BossBarColor.RED : this.phaseBossBarColor());
        this.refreshCombatAttributes();
        // Presentation and summons run only on a real change while tickCount is above 0, so a call
        // on a fresh instance with tickCount still 0 updates data without effects.
        if (previous != clamped && this.tickCount > 0 && this.level() instanceof ServerLevel level) {
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 2.1D, this.getZ(), 54 + clamped * 12, 2.2D, 2.5D, 2.2D, 0.12D);
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 1.0D, this.getZ(), 22 + clamped * 6, 3.2D, 0.3D, 3.2D, 0.02D);
            level.playSound(null, this.blockPosition(), ModSounds.BOSS_PHASE_CHANGE, SoundSource.HOSTILE, 2.1F, clamped == 4 ? 0.5F : 0.72F);
            level.playSound(null, this.blockPosition(), ModSounds.BOSS_ROAR, SoundSource.HOSTILE, 1.7F, 0.72F - clamped * 0.04F);
            for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(42.0D), candidate -> true)) {
                // Darkness length grows with phase: 34 + phase × 5, e.g. 54 ticks on entering
                // phase 4.
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 34 + clamped * 5, 0, false, false));
            }
            // Phase 2 and phase 3 each spawn anchors once, guarded by their flags; phase 3 also
            // summons clones. Phase 4 adds neither.
            if (clamped == 2 && !this.phaseTwoAnchors) {
                this.phaseTwoAnchors = true;
                this.spawnRiftAnchors();
            } else if (clamped == 3 && !this.phaseThreeAnchors) {
                this.phaseThreeAnchors = true;
                this.spawnRiftAnchors();
                this.summonClones();
            }
        }
    }

    public int getAction() {
        return this.entityData.get(ACTION);
    }

    private void setAction(int action) {
        this.entityData.set(ACTION, action);
    }

    public boolean isShielded() {
        return this.entityData.get(SHIELDED);
    }

    private void setShielded(boolean value) {
        this.entityData.set(SHIELDED, value);
    }

    public int getSpawnTicks() {
        return this.entityData.get(SPAWN_TICKS);
    }

    /**
     * Client-side interpolation of the arrival: with 80 ticks left and partialTick 0.5 it gives 1
     * − 79.5/160 ≈ 0.503, clamped to 0..1.
     */
    public float getSpawnProgress(float partialTick) {
        return Mth.clamp(1.0F - (this.getSpawnTicks() - partialTick) / SPAWN_SEQUENCE_TICKS, 0.0F, 1.0F);
    }

    private void setSpawnTicks(int ticks) {
        // Negative counts are stored as 0, which is why the countdowns test for 0 or ≤0.
        this.entityData.set(SPAWN_TICKS, Math.max(0, ticks));
    }

    public boolean isRaging() {
        return this.entityData.get(RAGING);
    }

    private void setRaging(boolean value) {
        this.entityData.set(RAGING, value);
    }

    public int getRageTicks() {
        return this.entityData.get(RAGE_TICKS);
    }

    private void setRageTicks(int ticks) {
        this.entityData.set(RAGE_TICKS, Math.max(0, ticks));
    }

    /**
     * Envelope of rage visuals: rises over the first 30 ticks and falls over the last 20, taking
     * the lower of the two and smoothing it. Example: duration 200 with 190 ticks left gives grow
     * 10/30 ≈ 0.33 and fade 1, so smoothstep(0.33).
     */
    public float getRageProgress(float partialTick) {
        if (!this.isRaging()) {
            return 0.0F;
        }
        float grow = Mth.clamp((NorroRiaConfig.INSTANCE.bossRageDurationTicks - this.getRageTicks() + partialTick) / 30.0F, 0.0F, 1.0F);
        float fade = Mth.clamp((this.getRageTicks() - partialTick) / 20.0F, 0.0F, 1.0F);
        return (float) Mth.smoothstep(Math.min(grow, fade));
    }

    /**
     * Read straight from config, so it reflects the current config and is not synced per entity.
     */
    public float getRageScale() {
        return (float) NorroRiaConfig.INSTANCE.bossRageScale;
    }

    private BossEvent.BossBarColor phaseBossBarColor() {
        return this.getPhase() == 1 ? BossEvent.BossBarColor.PURPLE
                : this.getPhase() == 2 ? BossEvent.BossBarColor.BLUE
                : this.getPhase() == 3 ? BossEvent.BossBarColor.YELLOW
                : BossEvent.BossBarColor.RED;
    }

    /**
     * Sets speed and attack damage from phase and rage. Example: bossDamage 20, multiplier 1,
     * phase 4 (×1.30) while raging with rage multiplier 1.5 gives 20 × 1.3 × 1.5 = 39. Must be
     * called again whenever phase or rage changes.
     */
    private void refreshCombatAttributes() {
        int phase = this.getPhase();
        AttributeInstance speed = this.getAttribute(Attributes.MOVEMENT_SPEED);
        speed.setBaseValue(phase == 4 ? 0.48D : phase == 3 ? 0.43D : phase == 2 ? 0.36D : 0.32D);
        double phaseDamage = phase == 4 ? 1.30D : phase == 3 ? 1.15D : 1.0D;
        double damage = NorroRiaConfig.INSTANCE.bossDamage * NorroRiaConfig.INSTANCE.bossDamageMultiplier * phaseDamage;
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage * (this.isRaging() ? NorroRiaConfig.INSTANCE.bossRageDamageMultiplier : 1.0D));
    }

    /**
     * Scales the direct magic hits (beam, crownfall, waves, rifts) that bypass the ATTACK_DAMAGE
     * attribute, which refreshCombatAttributes already scales for melee.
     */
    private float rageDamage(float baseDamage) {
        return this.isRaging() ? (float) (baseDamage * NorroRiaConfig.INSTANCE.bossRageDamageMultiplier) : baseDamage;
    }

    private void updateRage(ServerLevel level) {
        LivingEntity target = this.getTarget();
        // Rage cooldown runs only while a living target exists, so an idle boss never builds up to
        // rage.
        boolean hasTarget = target != null && target.isAlive();
        if (hasTarget && this.rageCooldown > 0) {
            this.rageCooldown--;
        }
        // While raging, the tick counter runs down and every 20 remaining ticks a 4.5-block wave
        // deals 3 damage (scaled by rage).
        if (this.isRaging()) {
            int remaining = this.getRageTicks() - 1;
            this.setRageTicks(remaining);
            if (remaining > 0) {
                if (remaining % 20 == 0) {
                    this.damageWave(level, 4.5D, 3.0F, 0.35D);
                }
                return;
            }
            // On the tick rage reaches 0, the flag clears and damage drops back to the non-rage
            // value via refreshCombatAttributes.
            this.setRaging(false);
            this.refreshCombatAttributes();
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 1.4D, this.getZ(), 36, 1.6D, 1.6D, 1.6D, 0.025D);
            return;
        }
        // A new rage starts only when the cooldown has elapsed, a target is alive and no action or
        // collapse is running.
        if (hasTarget && this.rageCooldown <= 0 && !this.isBusy()) {
            this.beginRage(level);
        }
    }

    /**
     * Starts rage: full duration, fresh cooldown, a 36-tick shielded ACTION_RAGE hold, and at
     * least 50 ticks of ability cooldown so the boss does not act during the transformation.
     */
    private void beginRage(ServerLevel level) {
        this.setRaging(true);
        this.setRageTicks(NorroRiaConfig.INSTANCE.bossRageDurationTicks);
        this.rageCooldown = NorroRiaConfig.INSTANCE.bossRageIntervalTicks;
        this.setAction(ACTION_RAGE);
        this.abilityTicks = RAGE_TRANSFORM_TICKS;
        this.abilityCooldown = Math.max(this.abilityCooldown, 50);
        this.setShielded(true);
        this.getNavigation().stop();
        this.refreshCombatAttributes();
        level.playSound(null, this.blockPosition(), ModSounds.BOSS_SPAWN, SoundSource.HOSTILE, 2.2F, 0.48F);
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY() + 1.8D, this.getZ(), 120, 2.2D, 2.6D, 2.2D, 0.16D);
        level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 2.1D, this.getZ(), 96, 1.8D, 2.2D, 1.8D, 0.15D);
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(40.0D), candidate -> true)) {
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 44, 0));
        }
    }

    /**
     * Plays the arrival timeline from elapsed ticks: rune rings every 5, portal particles between
     * 35 and 104, spark bursts at 72 and 92, void particles from 105, and a knockback wave at 150.
     * The boss is held in place throughout.
     */
    private void updateSpawnSequence(ServerLevel level) {
        int remaining = this.getSpawnTicks();
        int elapsed = SPAWN_SEQUENCE_TICKS - remaining;
        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
        // Corruption is requested on the first sequence tick under the block below the boss. The
        // flag resets on load, so a reloaded sequence queues it again.
        if (!this.spawnCorruptionQueued) {
            TerrainConversionManager.queueBossCorruption(level, this.blockPosition().below(), NorroRiaConfig.INSTANCE.bossCorruptionRadius);
            this.spawnCorruptionQueued = true;
        }
        if (elapsed % 5 == 0) {
            // Rune ring radius grows linearly from 1.5 to 7 blocks; at elapsed 80 it is 1.5 + 0.5
            // × 5.5 = 4.25, and the angle offset makes the ring turn slowly.
            double pulseRadius = 1.5D + (elapsed / (double) SPAWN_SEQUENCE_TICKS) * 5.5D;
            for (int point = 0; point < 12; point++) {
                double angle = Math.PI * 2.0D * point / 12.0D + elapsed * 0.035D;
                level.sendParticles(ModParticles.VOID_RUNE, this.getX() + Math.cos(angle) * pulseRadius,
                        this.getY() + 0.12D, this.getZ() + Math.sin(angle) * pulseRadius, 1, 0.03D, 0.04D, 0.03D, 0.0D);
            }
        }
        if (elapsed >= 35 && elapsed < 105 && elapsed % 3 == 0) {
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY() + 1.4D,
                    this.getZ(), 7, 1.25D, 1.6D, 1.25D, 0.035D);
        }
        if (elapsed == 72) {
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getEyeY(), this.getZ(),
                    28, 0.34D, 0.18D, 0.34D, 0.045D);
        }
        if (elapsed == 92) {
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 2.0D, this.getZ(),
                    46, 0.60D, 0.65D, 0.60D, 0.060D);
        }
        if (elapsed >= 105 && elapsed % 4 == 0) {
            level.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 1.8D, this.getZ(),
                    12, 1.80D, 2.20D, 1.80D, 0.070D);
        }
        if (elapsed == 150) {
            this.spawnArrivalWave(level, 11.0D);
            level.playSound(null, this.blockPosition(), ModSounds.SHOCKWAVE, SoundSource.HOSTILE, 2.4F, 0.62F);
        }
        // Counting down after the effects means elapsed 0 is seen on the first tick. abilityTicks
        // tracks the same value so isBusy stays true until the end.
        remaining--;
        this.setSpawnTicks(remaining);
        this.abilityTicks = remaining;
        // The sequence itself ends the spawn action here, since the main countdown is bypassed
        // while it runs; cooldown becomes at least 40.
        if (remaining <= 0) {
            this.setAction(ACTION_IDLE);
            this.setShielded(false);
            this.abilityCooldown = Math.max(this.abilityCooldown, 40);
        }
    }

    /**
     * Ring of 72 points at the given radius, every third a spark, and pushes non-creative,
     * non-spectator players inside the inflated box horizontally away from the boss with a fixed
     * 0.32 lift.
     */
    private void spawnArrivalWave(ServerLevel level, double radius) {
        for (int point = 0; point < 72; point++) {
            double angle = Math.PI * 2.0D * point / 72.0D;
            level.sendParticles(point % 3 == 0 ? ModParticles.VOID_SPARK : ModParticles.VOID,
                    this.getX() + Math.cos(angle) * radius, this.getY() + 0.35D, this.getZ() + Math.sin(angle) * radius,
                    1, 0.02D, 0.06D, 0.02D, 0.0D);
        }
        for (Player player : level.getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(radius),
                candidate -> !candidate.isCreative() && !candidate.isSpectator())) {
            Vec3 direction = player.position().subtract(this.position()).normalize();
            player.push(direction.x * 1.1D, 0.32D, direction.z * 1.1D);
        }
    }

    /**
     * True during any timed action and for the whole collapse, even if abilityTicks is 0.
     */
    public boolean isBusy() {
        return this.abilityTicks > 0
                || this.getAction() == ACTION_COLLAPSE;
    }

    public boolean abilityReady() {
        return this.abilityCooldown <= 0 && !this.isBusy();
    }

    /**
     * Overwrites the action and both timers outright. It leaves the shield alone, so callers that
     * shield set it separately, and the countdown clears it at zero.
     */
    private void lockAbility(int action, int ticks, int cooldownTicks) {
        this.setAction(action);
        this.abilityTicks = ticks;
        this.abilityCooldown = cooldownTicks;
    }

    /**
     * Hits immediately and locks for 14 ticks; updateMeleeCombo may then add follow-ups. Cooldown
     * shortens from 28 to 18 ticks from phase 3.
     */
    public void beginMelee(LivingEntity target) {
        this.lockAbility(ACTION_ATTACK, 14, this.getPhase() >= 3 ? 18 : 28);
        this.doHurtTarget((ServerLevel) this.level(), target);
    }

    /**
     * Follow-up swings at abilityTicks 8 (6 ticks after the first hit) and, in phase 4 only, also
     * at 4, each needing the target alive within 5 blocks.
     */
    private void updateMeleeCombo(ServerLevel level) {
        if (this.abilityTicks != 8 && !(this.getPhase() == 4 && this.abilityTicks == 4)) {
            return;
        }
        Entity target = this.getTarget();
        if (target instanceof LivingEntity victim && victim.isAlive() && this.distanceToSqr(victim) <= 25.0D) {
            this.swing(InteractionHand.MAIN_HAND);
            this.doHurtTarget(level, victim);
            level.playSound(null, this.blockPosition(), ModSounds.BLADE_SWING, SoundSource.HOSTILE, 1.0F, 0.72F + this.random.nextFloat() * 0.12F);
        }
    }

    /**
     * Fires pattern projectiles in a horizontal fan centred on the line to the target's eyes.
     * Example: pattern 3 gives offsets −1, 0, +1, rotated by 0.16 rad each; pattern 0 fires none
     * but still locks the cast.
     */
    public void castProjectiles(LivingEntity target, int pattern) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.lockAbility(ACTION_CAST, 24, cooldown(0.90D));
        Vec3 direction = target.getEyePosition().subtract(this.getEyePosition()).normalize();
        for (int index = 0; index < pattern; index++) {
            Vec3 spread = direction.yRot((index - (pattern - 1) / 2.0F) * 0.16F);
            VoidProjectileEntity projectile = VoidProjectileEntity.fromShooter(level, this, spread, false);
            projectile.setPos(this.getX(), this.getEyeY() - 0.2D, this.getZ());
            level.addFreshEntity(projectile);
        }
        level.playSound(null, this.blockPosition(), ModSounds.VOID_PROJECTILE, SoundSource.HOSTILE, 1.5F, 0.85F);
    }

    /**
     * Tries to land 3 blocks behind the target's facing at the target's height. Effects and a
     * strike follow only if randomTeleport succeeds and the boss ends within 5 blocks; the lock
     * and cooldown apply either way.
     */
    public void teleportStrike(LivingEntity target) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.lockAbility(ACTION_TELEPORT, 18, cooldown(0.80D));
        Vec3 behind = target.position().subtract(target.getLookAngle().multiply(3.0D, 0.0D, 3.0D));
        Vec3 origin = this.position();
        if (this.randomTeleport(behind.x, target.getY(), behind.z, true)) {
            level.sendParticles(ModParticles.VOID, origin.x, origin.y + 1.0D, origin.z, 55, 0.8D, 1.2D, 0.8D, 0.05D);
            level.sendParticles(ModParticles.VOID_RUNE, origin.x, origin.y + 1.0D, origin.z, 18, 0.9D, 1.0D, 0.9D, 0.02D);
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 1.4D, this.getZ(), 38, 0.7D, 1.2D, 0.7D, 0.09D);
            level.playSound(null, this.blockPosition(), ModSounds.TELEPORT, SoundSource.HOSTILE, 1.4F, 0.8F);
            if (this.distanceToSqr(target) < 25.0D) {
                this.doHurtTarget(level, target);
            }
        }
    }

    /**
     * Starts a 30-tick telegraphed shockwave with the given radius and stops movement; the damage
     * comes later from updateTelegraphedShockwave.
     */
    public void castShockwave(double radius) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.lockAbility(ACTION_SHOCKWAVE, 30, cooldown(1.15D));
        this.shockwaveRadius = radius;
        this.getNavigation().stop();
        level.playSound(null, this.blockPosition(), ModSounds.RIFT_OPEN, SoundSource.HOSTILE, 1.6F, 0.72F);
    }

    /**
     * Draws a growing rune ring every 3 ticks over the first 23 ticks, then deals damage at
     * abilityTicks 5. Example: radius 8 at elapsed 12 draws the ring at 8 × 12/23 ≈ 4.17; the
     * 1-block floor keeps the first ring visible.
     */
    private void updateTelegraphedShockwave(ServerLevel level) {
        int elapsed = 30 - this.abilityTicks;
        if (elapsed >= 0 && elapsed <= 23 && elapsed % 3 == 0) {
            double currentRadius = Math.max(1.0D, this.shockwaveRadius * elapsed / 23.0D);
            int points = 24;
            for (int point = 0; point < points; point++) {
                double angle = Math.PI * 2.0D * point / points;
                level.sendParticles(ModParticles.VOID_RUNE,
                        this.getX() + Math.cos(angle) * currentRadius,
                        this.getY() + 0.16D,
                        this.getZ() + Math.sin(angle) * currentRadius,
                        1, 0.01D, 0.02D, 0.01D, 0.0D);
            }
        }
        if (this.abilityTicks == 5) {
            // Wave damage by phase: 10, 13 from phase 3, 15 in phase 4, before rage scaling.
            float damage = this.getPhase() == 4 ? 15.0F : this.getPhase() == 3 ? 13.0F : 10.0F;
            this.damageWave(level, this.shockwaveRadius, damage, 1.35D);
            level.playSound(null, this.blockPosition(), ModSounds.SHOCKWAVE, SoundSource.HOSTILE, 2.0F, 0.7F);
        }
    }

    /**
     * Beam is phase 3+ only. It fixes the aim at the target's eyes now, so a target that moves
     * during the 40-tick wind-up can step out of the line.
     */
    public void castVoidBeam(LivingEntity target) {
        if (this.getPhase() < 3 || !(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.beamX = target.getX();
        this.beamY = target.getEyeY();
        this.beamZ = target.getZ();
        this.lockAbility(ACTION_BEAM, 40, cooldown(1.55D));
        this.getNavigation().stop();
        level.playSound(null, this.blockPosition(), ModSounds.RIFT_OPEN, SoundSource.HOSTILE, 1.7F, 0.56F);
    }

    /**
     * Builds the beam from the current eye position toward the saved aim point, capped at 34
     * blocks. Draws it on even ticks above 7, then resolves the hit at abilityTicks 6.
     */
    private void updateVoidBeam(ServerLevel level) {
        Vec3 start = this.getEyePosition();
        Vec3 requested = new Vec3(this.beamX, this.beamY, this.beamZ).subtract(start);
        double distance = Math.min(34.0D, requested.length());
        // An aim point inside the eye position gives no direction to normalise, so the beam is
        // skipped for that tick.
        if (distance < 0.01D) {
            return;
        }
        Vec3 end = start.add(requested.normalize().scale(distance));
        if (this.abilityTicks > 7 && this.abilityTicks % 2 == 0) {
            // 1.25 points per block clamped to 8..28; e.g. a 20-block beam draws 25 points and a
            // 34-block beam 28.
            int points = Math.min(28, Math.max(8, (int) (distance * 1.25D)));
            for (int point = 1; point <= points; point++) {
                Vec3 position = start.lerp(end, point / (double) points);
                level.sendParticles(point % 4 == 0 ? ModParticles.VOID_SPARK : ModParticles.VOID_RUNE,
                        position.x, position.y, position.z, 1, 0.025D, 0.025D, 0.025D, 0.0D);
            }
        }
        if (this.abilityTicks == 6) {
            AABB search = new AABB(start, end).inflate(2.0D);
            for (Player player : level.getEntitiesOfClass(Player.class, search,
                    candidate -> !candidate.isCreative() && !candidate.isSpectator() && candidate.isAlive())) {
                // A player is hit when their eye lies within 1.5 blocks (squared 2.25) of the beam
                // segment; the AABB only narrows the candidate search.
                if (distanceToSegmentSqr(player.getEyePosition(), start, end) <= 2.25D) {
                    player.hurtServer(level, this.damageSources().magic(),
                            this.rageDamage(this.getPhase() == 4 ? 17.0F : 14.0F));
                }
            }
            // Impact burst of two points per block, at most 44; e.g. a 10-block beam places 20
            // bursts at evenly spaced fractions of the segment.
            int burstPoints = Math.min(44, (int) (distance * 2.0D));
            for (int point = 1; point <= burstPoints; point++) {
                Vec3 position = start.lerp(end, point / Math.min(44.0D, distance * 2.0D));
                level.sendParticles(ModParticles.VOID_SPARK, position.x, position.y, position.z,
                        2, 0.09D, 0.09D, 0.09D, 0.015D);
            }
            level.playSound(null, this.blockPosition(), ModSounds.VOID_BEAM, SoundSource.HOSTILE, 2.0F, 0.82F);
        }
    }

    /**
     * Projects the point onto the segment, clamps the fraction to 0..1 so ends count as the
     * nearest spot, and returns the squared distance. Near-zero segments fall back to distance
     * from start.
     */
    private static double distanceToSegmentSqr(Vec3 point, Vec3 start, Vec3 end) {
        Vec3 segment = end.subtract(start);
        double lengthSqr = segment.lengthSqr();
        if (lengthSqr <= 1.0E-6D) {
            return point.distanceToSqr(start);
        }
        double amount = Mth.clamp(point.subtract(start).dot(segment) / lengthSqr, 0.0D, 1.0D);
        return point.distanceToSqr(start.add(segment.scale(amount)));
    }

    /**
     * Phase 2+ only. Tops up anchors within 40 blocks to at most 4, summoning max(1,
     * riftAnchorCount) but never more than the gap. Example: count 3 with 2 alive summons 2; with
     * 4 alive nothing happens and no lock is taken.
     */
    public void spawnRiftAnchors() {
        if (!(this.level() instanceof ServerLevel level) || this.getPhase() < 2) {
            return;
        }
        int alive = level.getEntitiesOfClass(RiftAnchorEntity.class, this.getBoundingBox().inflate(40.0D), RiftAnchorEntity::isAlive).size();
        int needed = Math.min(4 - alive, Math.max(1, NorroRiaConfig.INSTANCE.riftAnchorCount));
        if (needed <= 0) {
            return;
        }
        this.lockAbility(ACTION_ANCHOR, 38, cooldown(1.50D));
        for (int index = 0; index < needed; index++) {
            RiftAnchorEntity anchor = ModExpansionRegistry.RIFT_ANCHOR.create(level, EntitySpawnReason.MOB_SUMMONED);
            if (anchor != null) {
                // Spreads anchors evenly around the boss with a small random angle jitter, 8 to 12
                // blocks out.
                double angle = Math.PI * 2.0D * index / needed + this.random.nextDouble() * 0.45D;
                double distance = 8.0D + this.random.nextDouble() * 4.0D;
                anchor.setPos(this.getX() + Math.cos(angle) * distance, this.getY() + 0.25D, this.getZ() + Math.sin(angle) * distance);
                level.addFreshEntity(anchor);
            }
        }
        level.playSound(null, this.blockPosition(), ModSounds.RIFT_ANCHOR_SPAWN, SoundSource.HOSTILE, 2.0F, 0.66F);
    }

    /**
     * Phase 3+ only. Adds up to 2 clones (3 in phase 4) while keeping at most 4 alive within 32
     * blocks. Each clone gets the boss's current target and a circle spot 4.5 blocks away.
     */
    public void summonClones() {
        if (!(this.level() instanceof ServerLevel level) || this.getPhase() < 3) {
            return;
        }
        int alive = level.getEntitiesOfClass(VoidCloneEntity.class, this.getBoundingBox().inflate(32.0D), VoidCloneEntity::isAlive).size();
        int needed = Math.max(0, Math.min(this.getPhase() == 4 ? 3 : 2, 4 - alive));
        if (needed == 0) {
            return;
        }
        this.lockAbility(ACTION_CLONE, 32, cooldown(1.35D));
        for (int index = 0; index < needed; index++) {
            VoidCloneEntity clone = ModExpansionRegistry.VOID_CLONE.create(level, EntitySpawnReason.MOB_SUMMONED);
            if (clone != null) {
                double angle = Math.PI * 2.0D * index / needed + this.random.nextDouble();
                clone.setPos(this.getX() + Math.cos(angle) * 4.5D, this.getY(), this.getZ() + Math.sin(angle) * 4.5D);
                clone.setTarget(this.getTarget());
                level.addFreshEntity(clone);
                level.sendParticles(ModParticles.VOID_RUNE, clone.getX(), clone.getY() + 1.0D, clone.getZ(),
                        18, 0.35D, 0.75D, 0.35D, 0.02D);
            }
        }
        level.playSound(null, this.blockPosition(), ModSounds.GROVE_WHISPER, SoundSource.HOSTILE, 1.7F, 0.58F);
    }

    /**
     * Summons minions in an even 4-block ring, all aimed at the boss's target. Elite waves use
     * half the configured amount but at least 2; e.g. amount 6 gives 3 elites and amount 2 gives
     * 2.
     */
    public void summonMinions(boolean elite) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.lockAbility(ACTION_CAST, 38, cooldown(1.45D));
        int count = elite ? Math.max(2, NorroRiaConfig.INSTANCE.minionAmount / 2) : NorroRiaConfig.INSTANCE.minionAmount;
        for (int index = 0; index < count; index++) {
            VoidMinionEntity minion = ModEntities.VOID_MINION.create(level, EntitySpawnReason.MOB_SUMMONED);
            if (minion == null) {
                continue;
            }
            double angle = Math.PI * 2.0D * index / count;
            minion.setPos(this.getX() + Math.cos(angle) * 4.0D, this.getY(), this.getZ() + Math.sin(angle) * 4.0D);
            minion.setElite(elite);
            minion.setTarget(this.getTarget());
            level.addFreshEntity(minion);
            level.sendParticles(ModParticles.VOID, minion.getX(), minion.getY() + 1.0D, minion.getZ(), 22, 0.5D, 0.8D, 0.5D, 0.04D);
        }
    }

    /**
     * Shields for 50 ticks; the main countdown removes the shield when they run out.
     */
    public void raiseShield() {
        this.lockAbility(ACTION_CAST, 50, cooldown(1.30D));
        this.setShielded(true);
    }

    /**
     * Drops three straight-down projectiles from 14, 16 and 18 blocks above points scattered by a
     * Gaussian around the target's feet.
     */
    public void castMeteor(LivingEntity target) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.lockAbility(ACTION_CAST, 32, cooldown(1.30D));
        for (int index = 0; index < 3; index++) {
            Vec3 source = target.position().add(this.random.nextGaussian() * 2.5D, 0.0D, this.random.nextGaussian() * 2.5D);
            VoidProjectileEntity projectile = VoidProjectileEntity.fromShooter(level, this, new Vec3(0.0D, -1.0D, 0.0D), true);
            projectile.setPos(source.x, source.y + 14.0D + index * 2.0D, source.z);
            level.addFreshEntity(projectile);
        }
        level.playSound(null, target.blockPosition(), ModSounds.VOID_METEOR, SoundSource.HOSTILE, 2.0F, 0.65F);
    }

    /**
     * Leaves a rift under every survival or adventure player within 24 blocks, lasting 140 game
     * ticks, with damage applied by updateRifts.
     */
    public void createVoidRifts() {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.lockAbility(ACTION_CAST, 36, cooldown(1.35D));
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(24.0D), candidate -> !candidate.isCreative() && !candidate.isSpectator())) {
            BlockPos pos = player.blockPosition();
            this.rifts.add(new VoidRift(pos, level.getGameTime() + 140L));
            level.sendParticles(ModParticles.VOID, pos.getX() + 0.5D, pos.getY() + 0.15D, pos.getZ() + 0.5D, 45, 1.2D, 0.15D, 1.2D, 0.03D);
        }
    }

    /**
     * Phase 3+ only. Fixes the crownfall centre on the target and randomises the ring rotation,
     * which also places the two safe gaps, then locks for 80 ticks.
     */
    public void castCrownfall(LivingEntity target) {
        if (this.getPhase() < 3 || !(this.level() instanceof ServerLevel level)) {
            return;
        }
        this.crownfallX = target.getX();
        this.crownfallY = target.getY();
        this.crownfallZ = target.getZ();
        this.crownfallRotation = this.random.nextFloat() * Mth.TWO_PI;
        this.lockAbility(ACTION_CROWNFALL, CROWNFALL_TICKS, cooldown(2.10D));
        this.getNavigation().stop();
        level.playSound(null, BlockPos.containing(this.crownfallX, this.crownfallY, this.crownfallZ),
                ModSounds.VOID_METEOR, SoundSource.HOSTILE, 2.2F, 1.15F);
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class,
                this.getBoundingBox().inflate(36.0D), candidate -> true)) {
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 52, 0));
        }
    }

    /**
     * Timeline by elapsed ticks: counter-rotating telegraph rings every 4 ticks up to 48, shards
     * at set remaining counts, and the release at remaining 8.
     */
    private void updateCrownfall(ServerLevel level) {
        int remaining = this.abilityTicks;
        int elapsed = CROWNFALL_TICKS - remaining;
        this.getNavigation().stop();

        if (elapsed <= 48 && elapsed % 4 == 0) {
            this.drawCrownfallTelegraph(level, 5.8D, elapsed * 0.025F);
            this.drawCrownfallTelegraph(level, 10.6D, -elapsed * 0.018F);
        }

        // Each listed count maps to a distinct shard index: 54, 46, 38, 30, 22 give (54−r)/8 =
        // 0..4, and 18, 14, 10 give (38−r)/4 = 5..7, one shard per eighth of a turn.
        if (remaining == 54 || remaining == 46 || remaining == 38 || remaining == 30
                || remaining == 22 || remaining == 18 || remaining == 14 || remaining == 10) {
            this.spawnCrownfallShard(level, remaining >= 22 ? (54 - remaining) / 8 : (38 - remaining) / 4);
        }

        if (remaining == 8) {
            this.releaseCrownfall(level);
        }
    }

    /**
     * Draws 48 points on the ring but leaves out those in the safe gaps, so players can see where
     * to stand.
     */
    private void drawCrownfallTelegraph(ServerLevel level, double radius, float spin) {
        for (int point = 0; point < 48; point++) {
            double angle = this.crownfallRotation + spin + Mth.TWO_PI * point / 48.0D;
            if (this.isCrownfallSafeGap(angle)) {
                continue;
            }
            level.sendParticles(point % 3 == 0 ? ModParticles.VOID_SPARK : ModParticles.VOID_RUNE,
                    this.crownfallX + Math.cos(angle) * radius,
                    this.crownfallY + 0.16D,
                    this.crownfallZ + Math.sin(angle) * radius,
                    1, 0.025D, 0.035D, 0.025D, 0.0D);
        }
    }

    /**
     * Even indices fall on the inner 5.8-block ring and odd on the outer 10.6. Each starts 12 to
     * 15.2 blocks up and 2.4 blocks nearer the centre, aimed down and outward at the ground spot.
     */
    private void spawnCrownfallShard(ServerLevel level, int index) {
        double ring = index % 2 == 0 ? 5.8D : 10.6D;
        double angle = this.crownfallRotation + index * (Mth.TWO_PI / 8.0D);
        double x = this.crownfallX + Math.cos(angle) * ring;
        double z = this.crownfallZ + Math.sin(angle) * ring;
        double startHeight = 12.0D + index % 3 * 1.6D;
        Vec3 start = new Vec3(x - Math.cos(angle) * 2.4D, this.crownfallY + startHeight, z - Math.sin(angle) * 2.4D);
        Vec3 target = new Vec3(x, this.crownfallY + 0.2D, z);
        VoidProjectileEntity projectile = VoidProjectileEntity.fromCrownfall(level, this, target.subtract(start).normalize());
        projectile.setPos(start.x, start.y, start.z);
        level.addFreshEntity(projectile);
        level.sendParticles(ModParticles.VOID_SPARK, start.x, start.y, start.z, 18, 0.35D, 0.45D, 0.35D, 0.04D);
    }

    /**
     * Hits players in the ring band between 3.1 and 11.7 blocks horizontally from the centre,
     * outside both safe gaps, for 18 magic damage with an outward push. Players near the centre or
     * beyond the outer edge are spared.
     */
    private void releaseCrownfall(ServerLevel level) {
        AABB area = new AABB(this.crownfallX - 12.0D, this.crownfallY - 4.0D, this.crownfallZ - 12.0D,
                this.crownfallX + 12.0D, this.crownfallY + 7.0D, this.crownfallZ + 12.0D);
        for (Player player : level.getEntitiesOfClass(Player.class, area,
                candidate -> !candidate.isCreative() && !candidate.isSpectator() && candidate.isAlive())) {
            double dx = player.getX() - this.crownfallX;
            double dz = player.getZ() - this.crownfallZ;
            double distance = Math.sqrt(dx * dx + dz * dz);
            double angle = Math.atan2(dz, dx);
            if (distance < 3.1D || distance > 11.7D || this.isCrownfallSafeGap(angle)) {
                continue;
            }
            player.hurtServer(level, this.damageSources().magic(), this.rageDamage(18.0F));
            Vec3 push = new Vec3(dx, 0.0D, dz).normalize();
            player.push(push.x * 1.25D, 0.55D, push.z * 1.25D);
        }
        this.drawCrownfallTelegraph(level, 5.8D, 0.0F);
        this.drawCrownfallTelegraph(level, 10.6D, 0.0F);
        level.sendParticles(ModParticles.VOID_SPARK, this.crownfallX, this.crownfallY + 0.4D, this.crownfallZ,
                120, 6.0D, 0.7D, 6.0D, 0.12D);
        level.playSound(null, BlockPos.containing(this.crownfallX, this.crownfallY, this.crownfallZ),
                ModSounds.SHOCKWAVE, SoundSource.HOSTILE, 2.5F, 0.48F);
    }

    private boolean isCrownfallSafeGap(double angle) {
        // atan2 of sin and cos wraps the angle difference into −π..π, so the gap test works across
        // the 0/2π seam. The second gap is the same test shifted by π.
        double firstGap = Math.atan2(Math.sin(angle - this.crownfallRotation), Math.cos(angle - this.crownfallRotation));
        double secondGap = Math.atan2(Math.sin(angle - this.crownfallRotation - Math.PI),
                Math.cos(angle - this.crownfallRotation - Math.PI));
        // Each gap spans ±0.24 rad (about ±14°) around the rotation and its opposite side.
        return Math.abs(firstGap) < 0.24D || Math.abs(secondGap) < 0.24D;
    }

    /**
     * Teleports nearby survival or adventure players to random spots roughly 5 to 10 blocks away,
     * then calls an elite minion wave.
     */
    public void scatterPlayersAndSummonElites() {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class,
                this.getBoundingBox().inflate(22.0D), candidate -> !candidate.isCreative() && !candidate.isSpectator())) {
            double angle = this.random.nextDouble() * Math.PI * 2.0D;
            player.randomTeleport(this.getX() + Math.cos(angle) * (5.0D + this.random.nextDouble() * 5.0D),
                    this.getY() + 1.0D,
                    this.getZ() + Math.sin(angle) * (5.0D + this.random.nextDouble() * 5.0D), true);
        }
        // summonMinions locks ACTION_CAST for 38 ticks; the lockAbility after it overwrites that
        // with a 44-tick shielded teleport hold.
        this.summonMinions(true);
        this.lockAbility(ACTION_TELEPORT, 44, cooldown(1.60D));
        this.setShielded(true);
    }

    /**
     * Scales the configured base cooldown by the ability's multiplier and a phase factor (1, 0.82,
     * 0.65, 0.48), floored at 18 ticks. Example: base 100, multiplier 1.15, phase 3 gives 100 ×
     * 1.15 × 0.65 = 74.75, truncated to 74.
     */
    private int cooldown(double multiplier) {
        return Math.max(18, (int) (NorroRiaConfig.INSTANCE.baseAbilityCooldownTicks
                * multiplier
                * (this.getPhase() == 4 ? 0.48D : this.getPhase() == 3 ? 0.65D : this.getPhase() == 2 ? 0.82D : 1.0D)));
    }

    /**
     * The box query is only a prefilter; the distanceTo check then limits hits to a true sphere of
     * the radius. Players are pushed horizontally away with a fixed 0.45 lift.
     */
    private void damageWave(ServerLevel level, double radius, float damage, double knockback) {
        for (Player player : level.getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(radius),
                candidate -> !candidate.isCreative() && !candidate.isSpectator() && candidate.isAlive())) {
            if (this.distanceTo(player) <= radius) {
                player.hurtServer(level, this.damageSources().magic(), this.rageDamage(damage));
                Vec3 push = player.position().subtract(this.position()).normalize();
                player.push(push.x * knockback, 0.45D, push.z * knockback);
            }
        }
        for (int point = 0; point < 96; point++) {
            double angle = Math.PI * 2.0D * point / 96.0D;
            // Particles sit at random radii between 75% and 100% of the wave, forming a band
            // rather than a thin line.
            double bandRadius = radius * (0.75D + this.random.nextDouble() * 0.25D);
            level.sendParticles(ModParticles.VOID, this.getX() + Math.cos(angle) * bandRadius, this.getY() + 0.4D, this.getZ() + Math.sin(angle) * bandRadius, 1, 0.05D, 0.1D, 0.05D, 0.0D);
            if (point % 4 == 0) {
                level.sendParticles(ModParticles.VOID_SPARK, this.getX() + Math.cos(angle) * bandRadius, this.getY() + 0.45D, this.getZ() + Math.sin(angle) * bandRadius, 1, 0.02D, 0.08D, 0.02D, 0.0D);
            }
        }
    }

    /**
     * Drops expired rifts first, then draws each live rift every 5 ticks and hurts players
     * standing on it every 20 ticks.
     */
    private void updateRifts(ServerLevel level) {
        long now = level.getGameTime();
        Iterator<VoidRift> iterator = this.rifts.iterator();
        while (iterator.hasNext()) {
            VoidRift rift = iterator.next();
            if (rift.expiresAt <= now) {
                iterator.remove();
                continue;
            }
            if (this.tickCount % 5 == 0) {
                level.sendParticles(ModParticles.VOID, rift.pos.getX() + 0.5D, rift.pos.getY() + 0.15D, rift.pos.getZ() + 0.5D, 8, 1.0D, 0.08D, 1.0D, 0.01D);
            }
            if (this.tickCount % 20 == 0) {
                // The trigger reaches 1.6 blocks past the rift block horizontally and 1 block
                // vertically.
                AABB trigger = new AABB(rift.pos).inflate(1.6D, 1.0D, 1.6D);
                for (Player player : level.getEntitiesOfClass(Player.class, trigger, candidate -> !candidate.isCreative() && !candidate.isSpectator())) {
                    player.hurtServer(level, this.damageSources().magic(), this.rageDamage(5.0F));
                }
            }
        }
    }

    /**
     * Starts the 100-tick collapse: fully shielded, with at least 140 ticks of cooldown. Every
     * player within 48 blocks gets darkness and a payload carrying this entity's id and the
     * duration.
     */
    private void beginVoidCollapse(ServerLevel level) {
        this.collapseStarted = true;
        this.setAction(ACTION_COLLAPSE);
        this.setShielded(true);
        this.abilityTicks = 100;
        this.abilityCooldown = 140;
        level.playSound(null, this.blockPosition(), ModSounds.VOID_METEOR, SoundSource.HOSTILE, 2.5F, 0.45F);
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY() + 1.8D, this.getZ(), 250, 4.0D, 3.0D, 4.0D, 0.25D);
        level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 1.2D, this.getZ(), 100, 4.0D, 0.5D, 4.0D, 0.05D);
        level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 2.5D, this.getZ(), 180, 2.5D, 3.0D, 2.5D, 0.20D);
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(48.0D), candidate -> true)) {
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 120, 0));
            ServerPlayNetworking.send(player, new VoidCollapsePayload(this.getId(), 100));
        }
    }

    /**
     * Three waves fire at abilityTicks 80, 50 and 20: two 11-block, 8-damage waves and a final
     * 15-block, 12-damage wave. Sound pitch rises with the remaining count (0.95, 0.80, 0.65).
     */
    private void updateCollapse(ServerLevel level) {
        if (this.abilityTicks == 80 || this.abilityTicks == 50 || this.abilityTicks == 20) {
            float damage = this.abilityTicks == 20 ? 12.0F : 8.0F;
            this.damageWave(level, this.abilityTicks == 20 ? 15.0D : 11.0D, damage, 1.0D);
            level.playSound(null, this.blockPosition(), ModSounds.SHOCKWAVE, SoundSource.HOSTILE, 2.5F, 0.55F + this.abilityTicks / 200.0F);
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 0.7D, this.getZ(), 48, 4.0D, 0.25D, 4.0D, 0.04D);
        }
        // One tick before the countdown ends, the flag is set and the shield dropped; the main
        // countdown then returns the boss to idle on the next decrement.
        if (this.abilityTicks == 1) {
            this.collapseDone = true;
            this.setShielded(false);
        }
    }

    /**
     * Filters and scales damage before the native pipeline, then moves the health loss into the
     * reserve. Example: 40 damage while shielded in a cast, from an explosion, with anchor
     * resistance 0.5, becomes 40 × 0.2 × 0.25 × 0.5 = 1.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Fall and drowning damage are ignored outright.
        if (source.is(DamageTypes.FALL) || source.is(DamageTypes.DROWN)) {
            return false;
        }
        // The shield zeroes damage during the collapse and the arrival and cuts it to 20%
        // otherwise; sources that bypass invulnerability are not reduced.
        if (this.isShielded() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            amount *= this.getAction() == ACTION_COLLAPSE || this.getAction() == ACTION_SPAWN ? 0.0F : 0.20F;
        }
        if (source.is(DamageTypeTags.IS_EXPLOSION)) {
            amount *= 0.25F;
        }
        // While any living anchor is within 40 blocks, damage is reduced by riftAnchorResistance,
        // clamped to at most 75%.
        if (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)
                && level.getEntitiesOfClass(RiftAnchorEntity.class, this.getBoundingBox().inflate(40.0D), RiftAnchorEntity::isAlive).size() > 0) {
            amount *= 1.0F - (float) Mth.clamp(NorroRiaConfig.INSTANCE.riftAnchorResistance, 0.0D, 0.75D);
        }
        // Fully absorbed hits return false without reaching the superclass.
        if (amount <= 0.0F) {
            return false;
        }

        float previousHealth = this.getHealth();
        boolean damaged = super.hurtServer(level, source, amount);
        if (damaged && this.reserveHealth > 0.0F) {
            // The native hurt handling has already run against the real health pool.
            // The health it lost is now taken from the virtual reserve instead, while any remains.
            float absorbedByNative = Math.max(0.0F, previousHealth - this.getHealth());
            // Example: health 1024, reserve 1976, a 30-damage hit drops health to 994; overflow is
            // 30, so the reserve becomes 1946 and health returns to 1024. Once the reserve is
            // empty, real health takes the loss.
            float overflow = Math.min(this.reserveHealth, absorbedByNative);
            if (overflow > 0.0F) {
                this.reserveHealth -= overflow;
                this.setHealth(this.getHealth() + overflow);
            }
        }
        return damaged;
    }

    /**
     * Fall damage is refused here as well as being filtered in hurtServer.
     */
    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    /**
     * Resets the idle timer instead of running despawn checks, so the boss stays in the world.
     */
    @Override
    public void checkDespawn() {
        this.noActionTime = 0;
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.BOSS_HIT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.BOSS_DEATH;
    }

    /**
     * Each special drop rolls independently on top of the normal loot: three configurable chances
     * plus two fixed 1% rolls.
     */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        if (this.random.nextDouble() < NorroRiaConfig.INSTANCE.bladeDropChance) {
            this.spawnAtLocation(level, ModItems.EMPEROR_BLADE);
        }
        if (this.random.nextDouble() < NorroRiaConfig.INSTANCE.staffDropChance) {
            this.spawnAtLocation(level, ModItems.VOID_STAFF);
        }
        if (this.random.nextDouble() < NorroRiaConfig.INSTANCE.crownDropChance) {
            this.spawnAtLocation(level, ModItems.VOID_EMPEROR_CROWN);
        }
        if (this.random.nextFloat() < 0.01F) {
            this.spawnAtLocation(level, ModItems.ECLIPSE_TROPHY);
        }
        if (this.random.nextInt(100) == 0) {
            this.spawnAtLocation(level, ModItems.VOID_MAKER);
        }
    }

    /**
     * Keeps the boss bar title in step with a renamed boss.
     */
    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Adds the viewer only within 96 blocks, matching the range used in updateBossBar.
        if (this.distanceToSqr(player) <= 96.0D * 96.0D) {
            this.bossEvent.addPlayer(player);
        }
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    /**
     * Sets the death action first so the countdown in customServerAiStep cannot reset it. It
     * clears the bar and triggers the slayer criterion for every non-spectator player within 96
     * blocks before the normal death logic.
     */
    @Override
    public void die(DamageSource source) {
        this.setAction(ACTION_DEATH);
        this.bossEvent.removeAllPlayers();
        if (this.level() instanceof ServerLevel server) {
            server.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 2.0D, this.getZ(), 240, 2.8D, 3.0D, 2.8D, 0.22D);
            server.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 1.0D, this.getZ(), 72, 3.5D, 0.5D, 3.5D, 0.06D);
            for (ServerPlayer player : server.getEntitiesOfClass(ServerPlayer.class,
                    this.getBoundingBox().inflate(96.0D), candidate -> !candidate.isSpectator())) {
                ModCriteria.EMPEROR_SLAYER.trigger(player);
            }
        }
        super.die(source);
    }

    /**
     * Stores every counter and captured target needed to resume timed actions, including the
     * reserve that the native health does not cover.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("Phase", this.getPhase());
        output.putInt("AbilityCooldown", this.abilityCooldown);
        output.putInt("AbilityTicks", this.abilityTicks);
        output.putInt("Action", this.getAction());
        output.putInt("SpawnTicks", this.getSpawnTicks());
        output.putBoolean("Shielded", this.isShielded());
        output.putBoolean("CollapseStarted", this.collapseStarted);
        output.putBoolean("CollapseDone", this.collapseDone);
        output.putBoolean("Raging", this.isRaging());
        output.putInt("RageTicks", this.getRageTicks());
        output.putInt("RageCooldown", this.rageCooldown);
        output.putDouble("CrownfallX", this.crownfallX);
        output.putDouble("CrownfallY", this.crownfallY);
        output.putDouble("CrownfallZ", this.crownfallZ);
        output.putFloat("CrownfallRotation", this.crownfallRotation);
        output.putDouble("BeamX", this.beamX);
        output.putDouble("BeamY", this.beamY);
        output.putDouble("BeamZ", this.beamZ);
        output.putDouble("ShockwaveRadius", this.shockwaveRadius);
        output.putBoolean("PhaseTwoAnchors", this.phaseTwoAnchors);
        output.putBoolean("PhaseThreeAnchors", this.phaseThreeAnchors);
        output.putFloat("ReserveHealth", this.reserveHealth);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Captures the health ratio against the old max before the cap is reapplied, so a config
        // change keeps the same fraction. Example: 500 of 1000 is 0.5; with a new 1024 cap health
        // becomes 512.
        float oldMaxHealth = this.getMaxHealth();
        float oldHealthRatio = oldMaxHealth > 0.0F ? Mth.clamp(this.getHealth() / oldMaxHealth, 0.0F, 1.0F) : 1.0F;
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Math.min(MAX_NATIVE_HEALTH, NorroRiaConfig.INSTANCE.bossHealth));
        // A dead boss keeps 0 health rather than being revived by the rescale.
        if (this.getHealth() > 0.0F) {
            this.setHealth(this.getMaxHealth() * oldHealthRatio);
        }
        float defaultReserveHealth = this.fullReserveHealth();
        // A saved reserve is clamped to what the current config allows; without one, the reserve
        // is filled to the same ratio as native health.
        this.reserveHealth = Mth.clamp(input.getFloatOr("ReserveHealth", defaultReserveHealth * oldHealthRatio), 0.0F, defaultReserveHealth);
        // Runs the normal phase setter, which also refreshes the attributes.
        this.setPhase(input.getIntOr("Phase", 1));
        this.abilityCooldown = input.getIntOr("AbilityCooldown", 20);
        this.abilityTicks = input.getIntOr("AbilityTicks", 0);
        this.collapseStarted = input.getBooleanOr("CollapseStarted", false);
        this.collapseDone = input.getBooleanOr("CollapseDone", false);
        this.setRaging(input.getBooleanOr("Raging", false));
        this.setRageTicks(input.getIntOr("RageTicks", 0));
        // A rage flag with no ticks left is dropped so the boss does not load stuck in rage.
        if (this.getRageTicks() <= 0) {
            this.setRaging(false);
        }
        this.rageCooldown = input.getIntOr("RageCooldown", NorroRiaConfig.INSTANCE.bossRageIntervalTicks);
        this.crownfallX = input.getDoubleOr("CrownfallX", this.getX());
        this.crownfallY = input.getDoubleOr("CrownfallY", this.getY());
        this.crownfallZ = input.getDoubleOr("CrownfallZ", this.getZ());
        this.crownfallRotation = input.getFloatOr("CrownfallRotation", 0.0F);
        this.beamX = input.getDoubleOr("BeamX", this.getX());
        this.beamY = input.getDoubleOr("BeamY", this.getEyeY());
        this.beamZ = input.getDoubleOr("BeamZ", this.getZ());
        this.shockwaveRadius = input.getDoubleOr("ShockwaveRadius", 6.0D);
        // When the flags are absent they default from the saved phase, so an older save past phase
        // 2 or 3 does not summon those waves again.
        this.phaseTwoAnchors = input.getBooleanOr("PhaseTwoAnchors", this.getPhase() >= 2);
        this.phaseThreeAnchors = input.getBooleanOr("PhaseThreeAnchors", this.getPhase() >= 3);
        int action = input.getIntOr("Action", ACTION_IDLE);
        int remainingSpawn = input.getIntOr("SpawnTicks", 0);
        // An unfinished arrival resumes with its remaining ticks and shield, and corruption is
        // queued again on the next tick.
        if (action == ACTION_SPAWN && remainingSpawn > 0) {
            this.setAction(ACTION_SPAWN);
            this.setSpawnTicks(remainingSpawn);
            this.abilityTicks = remainingSpawn;
            this.setShielded(true);
            this.spawnCorruptionQueued = false;
        } else {
            // Only actions with their own per-tick presentation, or the collapse, are restored,
            // and only while abilityTicks remain; any other action loads as idle.
            boolean hasTemporaryPresentation = action == ACTION_COLLAPSE || action == ACTION_CROWNFALL
                    || action == ACTION_RAGE || action == ACTION_BEAM || action == ACTION_SHOCKWAVE;
            this.setAction(hasTemporaryPresentation && this.abilityTicks > 0 ? action : ACTION_IDLE);
            this.setSpawnTicks(0);
            // The shield is restored only for a collapse in progress; other shielded states load
            // unshielded.
            this.setShielded(input.getBooleanOr("Shielded", false) && action == ACTION_COLLAPSE);
        }
        // Runs again after rage is restored so damage includes the rage multiplier.
        this.refreshCombatAttributes();
        if (this.hasCustomName()) {
            this.bossEvent.setName(this.getDisplayName());
        }
    }
}
