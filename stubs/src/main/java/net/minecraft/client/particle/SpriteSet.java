// Stand-in for Minecraft's SpriteSet: the sprites a particle provider draws from (no atlas here).
package net.minecraft.client.particle;

public interface SpriteSet {}
