// Stand-in for Minecraft's ParticleOptions: what a particle spawn names.
package net.minecraft.core.particles;
public interface ParticleOptions {
    ParticleType<?> getType();
}
