// Stand-in for Minecraft's UntintedParticleLeavesBlock: leaves with a fixed particle.
package net.minecraft.world.level.block;
import net.minecraft.core.particles.ParticleOptions;
public class UntintedParticleLeavesBlock extends LeavesBlock {
    public UntintedParticleLeavesBlock(float leafParticleChance, ParticleOptions leafParticle, Properties properties) { super(leafParticleChance, properties); }
}
