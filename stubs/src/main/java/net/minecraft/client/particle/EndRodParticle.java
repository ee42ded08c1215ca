// Stand-in for Minecraft's EndRodParticle: only its Provider, made from a sprite set.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class EndRodParticle {
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        public Provider(SpriteSet sprites) {}
    }
}
