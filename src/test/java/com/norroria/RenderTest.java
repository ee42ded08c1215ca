/*
 * Renders every mod entity type, and the head armor, into a fresh SubmitNodeCollector through the
 * registered renderers. It then checks the submitted texture names, scales, light values and
 * render-state fields. render and renderWorn each replace the collector field before drawing, and
 * textures and scale read whatever the last of them submitted, so each check must follow its own
 * render call. For the emperor, the config rage values, boss phase, loaded rage state and spawn
 * sequence decide which glow layers and scale are expected.
 */
package com.norroria;

import static com.norroria.registry.ModEntities.*;
import static com.norroria.registry.ModExpansionRegistry.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.client.state.VoidGroveMobRenderState;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.*;
import com.norroria.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

// Entity renderers and armor renderers
class RenderTest {
    /**
     * Replaced on every render; the helpers below read the submits of the most recent draw only.
     */
    private SubmitNodeCollector collector;

    @Test
    void everyTypeRenders() {
        TestGame game = TestGame.start();
        // texture, glow and grove-mob kind, or billboard quad size
        Map.<EntityType<?>, List<Object>>ofEntries(
                Map.entry(VOID_EMPEROR, List.of("void_emperor", "void_emperor_glow_phase1")),
                Map.entry(VOID_MINION, List.of("void_minion", "void_minion_glow")),
                Map.entry(VOID_WISP, List.of("void_wisp", "void_wisp_glow")),
                Map.entry(VOID_STALKER, List.of("void_stalker", "void_stalker_glow", 0)),
                Map.entry(VOID_BRUTE, List.of("void_brute", "void_brute_glow", 1)),
                Map.entry(RIFT_WARDEN, List.of("rift_warden", "rift_warden_glow", 2)),
                Map.entry(RIFTLING, List.of("void_stalker", "void_stalker_glow", 0)),
                Map.entry(VOID_CLONE, List.of("void_clone", "void_clone_glow", 1)),
                Map.entry(GROVE_GUARDIAN, List.of("rift_warden", "rift_warden_glow", 2)),
                Map.entry(VOID_PROJECTILE, List.of("void_projectile", 0.9F)),
                Map.entry(RIFT_ANCHOR, List.of("rift_anchor", 2.4F)),
                Map.entry(VOID_MOTH, List.of("void_moth", 0.62F)),
                Map.entry(LOST_SOUL, List.of("lost_soul", 1.36F))).forEach((type, want) -> {
            EntityRenderState state = this.render(type.create(game.level, EntitySpawnReason.MOB_SUMMONED));
            // A Float in the second slot marks a billboard entity with one texture. The first quad
            // must span from -size/2 at the base to size/2 at height size, e.g. 0.9 for the
            // projectile gives corners (-0.45, 0, 0) and (0.45, 0.9, 0).
            if (want.get(1) instanceof Float size) {
                assertEquals(want.subList(0, 1), this.textures(), type.toString());
                List<SubmitNodeCollector.Vertex> quad = this.collector.submits.get(0).vertices();
                assertEquals(new Vector3f(-size / 2, 0, 0), quad.get(0).pos);
                assertEquals(new Vector3f(size / 2, size, 0), quad.get(2).pos);
            } else {
                assertEquals(want.subList(0, 2), this.textures(), type.toString());
                // A third element is the expected grove-mob kind, read from the render state,
                // which must then be a VoidGroveMobRenderState or the cast fails.
                if (want.size() > 2) assertEquals(want.get(2), ((VoidGroveMobRenderState) state).kind, type.toString());
            }
        });
    }

    @Test
    void emperorAndEliteMinionLooks() {
        TestGame game = TestGame.start();
        // Rage settings are set before rendering because the raging look reads them; 1.52 times
        // the 1.25 rage scale is the height expected further down.
        NorroRiaConfig.INSTANCE.bossRageDurationTicks = 200;
        NorroRiaConfig.INSTANCE.bossRageScale = 1.25D;
        NorroRiaEntity boss = new NorroRiaEntity(VOID_EMPEROR, game.level);
        // Phase 2 uses the phase-2 glow at scale 1.54, while phase 4 is expected to show the
        // phase-3 glow plus the aura layer.
        boss.setPhase(2);
        this.render(boss);
        assertEquals(List.of("void_emperor", "void_emperor_glow_phase2"), this.textures());
        assertEquals(1.54F, this.scale(), 1e-5F);
        boss.setPhase(4);
        this.render(boss);
        assertEquals(List.of("void_emperor", "void_emperor_glow_phase3", "void_emperor_aura"), this.textures());
        // Loading saved data with Raging true and 100 rage ticks left resets the glow to phase 1
        // but keeps the aura, and multiplies the base scale 1.52 by the configured rage scale.
        boss.load(new ValueInput(Map.of("Raging", true, "RageTicks", 100)));
        this.render(boss);
        assertEquals(List.of("void_emperor", "void_emperor_glow_phase1", "void_emperor_aura"), this.textures());
        assertEquals(1.52F * 1.25F, this.scale(), 1e-5F);
        // An empty load clears the rage, so the spawn-sequence render below is not also scaled by
        // it.
        boss.load(new ValueInput(Map.of()));
        boss.beginSpawnSequence();
        this.render(boss);
        // spawn start: shielded, no glow yet, smaller
        assertEquals(List.of("void_emperor", "void_emperor_aura"), this.textures());
        assertEquals(1.52F * 0.58F, this.scale(), 1e-5F);

        VoidMinionEntity minion = new VoidMinionEntity(VOID_MINION, game.level);
        minion.setElite(true);
        this.render(minion);
        assertEquals(List.of("void_minion_elite", "void_minion_elite_glow"), this.textures());
        assertEquals(1.18F, this.scale(), 1e-5F);
    }

    @Test
    void wornHelmetAndCrown() {
        TestGame game = TestGame.start();
        game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.EMPEROR_HELMET));
        this.renderWorn(game);
        assertEquals(List.of("emperor_helmet_geometry", "emperor_helmet_geometry_glow"), this.textures());
        // The helmet body is drawn at the light passed to renderWorn, 0x500050, while its glow
        // layer is drawn at the fixed value 15728880.
        assertEquals(List.of(0x500050, 15728880), this.collector.submits.stream().map(SubmitNodeCollector.Submit::light).toList());
        ItemStack crown = new ItemStack(ModItems.VOID_EMPEROR_CROWN);
        // Forcing the glint override adds the enchanted armor glint as a third layer after the
        // crown and its glow.
        crown.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        game.player.setItemSlot(EquipmentSlot.HEAD, crown);
        this.renderWorn(game);
        assertEquals(List.of("void_crown_geometry", "void_crown_geometry_glow", "enchanted_glint_armor"), this.textures());
        game.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        // The crown worn in the chest slot must submit nothing at all.
        game.player.setItemSlot(EquipmentSlot.CHEST, crown);
        this.renderWorn(game);
        assertEquals(List.of(), this.collector.submits);
    }

    @SuppressWarnings("unchecked")
    private EntityRenderState render(Entity entity) {
        this.collector = new SubmitNodeCollector();
        // The raw cast lets one helper render any entity, since the registry's renderer factory is
        // typed on EntityType<Entity>.
        return EntityRendererRegistry.create((EntityType<Entity>) entity.getType(), new EntityRendererProvider.Context())
                .render(entity, 0.0F, new PoseStack(), this.collector, new CameraRenderState());
    }

    private void renderWorn(TestGame game) {
        this.collector = new SubmitNodeCollector();
        ArmorRenderer.renderWorn(game.player, new PoseStack(), this.collector, new HumanoidRenderState(), 0x500050,
                new HumanoidModel<>(LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64).bakeRoot()));
    }

    private List<String> textures() {
        // Reduces each texture path to its bare file name by deleting everything up to the last
        // slash and the .png suffix, e.g. "textures/entity/void_minion.png" becomes "void_minion".
        return this.collector.submits.stream().map(s -> s.renderType().texture().getPath().replaceAll(".*/|\\.png", "")).toList();
    }

    private float scale() {
        // Reads the y component of the scale from the first submit's pose, so it reflects only the
        // first layer drawn.
        return this.collector.submits.get(0).pose().getScale(new Vector3f()).y;
    }
}
