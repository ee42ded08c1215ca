// Stand-in for Fabric API's ParticleProviderRegistry: takes the provider factory of each particle type; no particles are drawn here.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public static ParticleProviderRegistry getInstance() { return INSTANCE; }
    /**
     * Drops the factory, unlike Fabric, which keeps it.
     */
    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) { }
    @FunctionalInterface
    public interface PendingParticleFactory<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
}
