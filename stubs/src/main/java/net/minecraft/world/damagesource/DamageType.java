// Stand-in for Minecraft's DamageType: what a kind of damage is called.
package net.minecraft.world.damagesource;
public record DamageType(String msgId) {
}
