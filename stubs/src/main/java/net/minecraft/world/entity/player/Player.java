// Stand-in for Minecraft's Player: inventory, cooldowns, overlay messages, and the host's use/attack actions.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    static {
        FabricDefaultAttributeRegistry.register(EntityType.PLAYER, createAttributes());
    }

    private final String name;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final List<Component> overlayMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0D).add(Attributes.MOVEMENT_SPEED, 0.1D);
    }

    public abstract boolean isCreative();

    @Override
    public abstract boolean isSpectator();

    public boolean hasInfiniteMaterials() { return this.isCreative(); }
    public Inventory getInventory() { return this.inventory; }
    public ItemCooldowns getCooldowns() { return this.cooldowns; }
    public void sendOverlayMessage(Component message) { this.overlayMessages.add(message); }

    @Override
    public Component getName() { return Component.literal(this.name); }

    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public void tick() {
        super.tick();
        this.cooldowns.tick();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if ((this.isCreative() || this.isSpectator()) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        return super.hurtServer(level, source, amount);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? this.inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) this.inventory.setItem(this.inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    public InteractionResult useItem(InteractionHand hand) {
        return this.getItemInHand(hand).use(this.level(), this, hand);
    }

    public InteractionResult useItemOn(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        BlockState state = this.level().getBlockState(pos);
        InteractionResult result = state.useItemOn(this.getItemInHand(InteractionHand.MAIN_HAND), this.level(), this, InteractionHand.MAIN_HAND, hit);
        // Stops after the block's own handlers, whereas Minecraft then lets the held item act
        // through its useOn when the block does not consume the click.
        return result == InteractionResult.TRY_WITH_EMPTY_HAND ? state.useWithoutItem(this.level(), this, hit) : result;
    }

    public boolean attack(Entity target) {
        if (!(this.level() instanceof ServerLevel level)) return false;
        this.swing(InteractionHand.MAIN_HAND);
        ItemStack weapon = this.getItemInHand(InteractionHand.MAIN_HAND);
        // Damage is the attribute plus the weapon bonus only, without the attack-strength charge,
        // critical hits or knockback Minecraft applies.
        boolean hurt = target.hurtServer(level, this.damageSources().playerAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE) + weapon.getAttackDamage());
        if (hurt && target instanceof LivingEntity living) weapon.hurtEnemy(living, this);
        return hurt;
    }
}
