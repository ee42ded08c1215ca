// Stand-in for Minecraft's ParticleTypes: the vanilla particles used.
package net.minecraft.core.particles;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
public final class ParticleTypes {
    public static final SimpleParticleType REVERSE_PORTAL = register("reverse_portal");
    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(false));
    }
}
