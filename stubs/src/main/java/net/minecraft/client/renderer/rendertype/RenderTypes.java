// Stand-in for Minecraft's RenderTypes: the render types norroria and the host renderers ask for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private static final Identifier GLINT = Identifier.withDefaultNamespace("textures/misc/enchanted_glint_armor.png");
    public static RenderType entityCutoutNoCull(Identifier texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType entityTranslucentEmissive(Identifier texture) { return new RenderType("entity_translucent_emissive", texture); }
    public static RenderType armorCutoutNoCull(Identifier texture) { return new RenderType("armor_cutout_no_cull", texture); }
    public static RenderType armorEntityGlint() { return new RenderType("armor_entity_glint", GLINT); }
    /**
     * The u and v arguments are ignored here. Minecraft's energy swirl scrolls its texture by
     * these offsets.
     */
    public static RenderType energySwirl(Identifier texture, float u, float v) { return new RenderType("energy_swirl", texture); }
}
