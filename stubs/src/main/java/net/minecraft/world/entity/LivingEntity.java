// Stand-in for Minecraft's LivingEntity: only what norroria calls, with plain behaviour.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    protected int noActionTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private int swingTime = -1;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot;
    public int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = FabricDefaultAttributeRegistry.DEFAULTS.get(type);
        this.attributes = (supplier != null ? supplier : createLivingAttributes().build()).createInstances();
        this.health = this.getMaxHealth();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS).add(Attributes.KNOCKBACK_RESISTANCE);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.swingTime >= 0 && ++this.swingTime >= 6) this.swingTime = -1;
        if (this.level() instanceof ServerLevel level && this.isAlive()) {
            this.tickEffects(level);
            this.updateUsingItem(level);
            this.noActionTime++;
            this.serverAiStep(level);
        }
        if (this.isDeadOrDying() && ++this.deathTime >= 20 && !(this instanceof Player)) this.discard();
        double x = this.getX(), z = this.getZ();
        this.move();
        this.walkAnimation.update((float) Math.sqrt((this.getX() - x) * (this.getX() - x) + (this.getZ() - z) * (this.getZ() - z)));
        this.yBodyRot = this.getYRot();
    }

    public float getYHeadRot() { return this.getYRot(); }

    protected void serverAiStep(ServerLevel level) {
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return this.attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.getValue() : attribute.value().getDefaultValue();
    }

    public float getHealth() { return this.health; }
    public float getMaxHealth() { return (float) this.getAttributeValue(Attributes.MAX_HEALTH); }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth())); }
    public boolean isDeadOrDying() { return this.health <= 0.0F; }

    @Override
    public boolean isAlive() { return super.isAlive() && !this.isDeadOrDying(); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!this.isAlive() || amount <= 0.0F) return false;
        this.noActionTime = 0;
        if (source.getEntity() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
            this.lastHurtByMobTimestamp = this.tickCount;
        }
        // Damage comes straight off health here, with no armor, effect or invulnerability-tick
        // reduction as Minecraft applies.
        this.setHealth(this.health - amount);
        if (this.isDeadOrDying()) {
            this.die(source);
        } else {
            SoundEvent sound = this.getHurtSound(source);
            if (sound != null) this.playSound(sound, 1.0F, 1.0F);
        }
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        // The safe fall distance is fixed at 3 blocks here, while Minecraft takes it from the
        // entity's safe fall distance attribute.
        int damage = (int) Math.ceil((fallDistance - 3.0D) * damageMultiplier);
        return damage > 0 && this.level() instanceof ServerLevel level && this.hurtServer(level, source, damage);
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    /**
     * Dying here only plays the sound and calls dropCustomDeathLoot, while Minecraft also drops
     * loot-table items and experience.
     */
    public void die(DamageSource source) {
        if (this.dead) return;
        this.dead = true;
        SoundEvent sound = this.getDeathSound();
        if (sound != null) this.playSound(sound, 1.0F, 1.0F);
        if (this.level() instanceof ServerLevel level) {
            // recentlyHit is true only when this killing source came from a player, while
            // Minecraft uses whether a player hurt the entity within a recent time window.
            this.dropCustomDeathLoot(level, source, source.getEntity() instanceof Player);
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    public LivingEntity getLastHurtByMob() { return this.lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return this.lastHurtByMobTimestamp; }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = this.effects.get(effect.getEffect());
        if (old != null) return old.update(effect);
        this.effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return this.effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return this.effects.get(effect); }

    private void tickEffects(ServerLevel level) {
        for (MobEffectInstance effect : new ArrayList<>(this.effects.values())) {
            if (!effect.tickServer(level, this)) this.effects.remove(effect.getEffect());
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return this.equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { this.equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return this.getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = this.getItemInHand(hand);
        if (stack.isEmpty() || this.isUsingItem()) return;
        this.useItem = stack;
        this.useItemRemaining = stack.getUseDuration(this);
        this.usedItemHand = hand;
    }

    private void updateUsingItem(ServerLevel level) {
        if (!this.isUsingItem()) return;
        if (this.getItemInHand(this.usedItemHand) != this.useItem) {
            this.stopUsingItem();
            return;
        }
        this.useItem.onUseTick(level, this, this.useItemRemaining);
        if (--this.useItemRemaining <= 0 && !this.useItem.useOnRelease()) {
            ItemStack result = this.useItem.finishUsingItem(level, this);
            this.setItemInHand(this.usedItemHand, result);
            this.stopUsingItem();
        }
    }

    public void releaseUsingItem() {
        if (this.isUsingItem()) this.useItem.releaseUsing(this.level(), this, this.useItemRemaining);
        this.stopUsingItem();
    }

    public void stopUsingItem() {
        this.useItem = ItemStack.EMPTY;
        this.useItemRemaining = 0;
    }

    public boolean isUsingItem() { return !this.useItem.isEmpty(); }
    public InteractionHand getUsedItemHand() { return this.usedItemHand; }

    public void swing(InteractionHand hand) { this.swingTime = 0; }
    public float getAttackAnim(float partialTick) { return this.swingTime < 0 ? 0.0F : (this.swingTime + partialTick) / 6.0F; }

    /**
     * The particles flag is ignored in this stub, while Minecraft sends a teleport particle event
     * when it is true.
     */
    public boolean randomTeleport(double x, double y, double z, boolean particles) {
        BlockPos pos = BlockPos.containing(x, y, z);
        while (pos.getY() > this.level().getMinY() && !this.level().getBlockState(pos.below()).blocksMotion()) pos = pos.below();
        if (pos.getY() <= this.level().getMinY()) return false;
        for (int i = 0; i < Math.ceil(this.getBbHeight()); i++) {
            if (this.level().getBlockState(pos.above(i)).blocksMotion()) return false;
        }
        this.setPos(x, pos.getY(), z);
        this.setDeltaMovement(Vec3.ZERO);
        return true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", this.health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        this.health = input.getFloatOr("Health", this.getMaxHealth());
    }
}
