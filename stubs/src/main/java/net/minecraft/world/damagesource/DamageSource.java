// Stand-in for Minecraft's DamageSource: a type and who dealt it.
package net.minecraft.world.damagesource;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
public record DamageSource(ResourceKey<DamageType> type, Entity getEntity) {
    public boolean is(ResourceKey<DamageType> key) { return this.type.equals(key); }
    public boolean is(TagKey<DamageType> tag) { return tag.contains(this.type.identifier()); }
}
