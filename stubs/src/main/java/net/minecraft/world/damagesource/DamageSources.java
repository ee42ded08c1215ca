// Stand-in for Minecraft's DamageSources: makes damage sources.
package net.minecraft.world.damagesource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
public class DamageSources {
    public DamageSource fall() { return new DamageSource(DamageTypes.FALL, null); }
    public DamageSource magic() { return new DamageSource(DamageTypes.MAGIC, null); }
    /**
     * indirectMagic and explosion drop the direct entity here. Minecraft keeps both the direct and
     * the causing entity.
     */
    public DamageSource indirectMagic(Entity direct, Entity causing) { return new DamageSource(DamageTypes.INDIRECT_MAGIC, causing); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource explosion(Entity direct, Entity causing) { return new DamageSource(DamageTypes.EXPLOSION, causing); }
}
