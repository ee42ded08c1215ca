// Stand-in for Minecraft's MobCategory: the spawn groups norroria's entity types belong to.
package net.minecraft.world.entity;
public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
