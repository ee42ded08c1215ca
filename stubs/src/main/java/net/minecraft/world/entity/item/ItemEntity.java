// Stand-in for Minecraft's ItemEntity: a stack lying in the world that falls and despawns after five minutes.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        this.setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return this.item; }
    public void setExtendedLifetime() { this.age = -6000; }

    @Override
    public void tick() {
        super.tick();
        this.move();
        if (++this.age >= 6000 || this.item.isEmpty()) this.discard();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Refuses all damage; Minecraft's item entities lose health and are destroyed, such as by
     * explosions.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    /**
     * Saves only age; Minecraft also stores the stack and health.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putInt("Age", this.age);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        this.age = input.getIntOr("Age", 0);
    }
}
