/*
 * Sets up the client side at startup: model layers, armor and entity renderers, particle providers
 * and the void-water look, followed by two packet receivers and an end-of-tick hook. Storm packets
 * write VoidStormClientState. The tick hook counts that state down and then lets
 * VoidMusicController read it to choose music. Collapse packets only trigger an item-activation
 * animation. Data flows one way: from server payloads into static client state, and from there
 * into sound.
 */
package com.norroria.client;

import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.renderer.EmperorHelmetArmorRenderer;
import com.norroria.client.renderer.RiftWardenRenderer;
import com.norroria.client.renderer.VoidBillboardRenderer;
import com.norroria.client.renderer.VoidBruteRenderer;
import com.norroria.client.renderer.VoidCrownArmorRenderer;
import com.norroria.client.renderer.NorroRiaRenderer;
import com.norroria.client.renderer.VoidExpansionMobRenderer;
import com.norroria.client.renderer.VoidMinionRenderer;
import com.norroria.client.renderer.VoidProjectileRenderer;
import com.norroria.client.renderer.VoidStalkerRenderer;
import com.norroria.client.renderer.VoidWispRenderer;
import com.norroria.network.VoidCollapsePayload;
import com.norroria.network.VoidStormPayload;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModExpansionRegistry;
import com.norroria.registry.ModFluids;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.particle.EndRodParticle;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.item.ItemStack;

public final class NorroRiaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModModelLayers.register();
        // These armor renderers are bound to the helmet and crown items only, so no other worn
        // stack uses these custom models.
        ArmorRenderer.register(EmperorHelmetArmorRenderer::new, ModItems.EMPEROR_HELMET);
        ArmorRenderer.register(VoidCrownArmorRenderer::new, ModItems.VOID_EMPEROR_CROWN);
        EntityRendererRegistry.register(ModEntities.VOID_EMPEROR, NorroRiaRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_MINION, VoidMinionRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_PROJECTILE, VoidProjectileRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_STALKER, VoidStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_WISP, VoidWispRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_BRUTE, VoidBruteRenderer::new);
        EntityRendererRegistry.register(ModEntities.RIFT_WARDEN, RiftWardenRenderer::new);

        // The expansion mobs borrow existing texture pairs. The riftling uses the void stalker
        // textures and the grove guardian uses the rift warden's, each with a separate glow
        // texture.
        Identifier stalker = NorroRiaMod.id("textures/entity/void_stalker.png");
        Identifier stalkerGlow = NorroRiaMod.id("textures/entity/void_stalker_glow.png");
        Identifier guardian = NorroRiaMod.id("textures/entity/rift_warden.png");
        Identifier guardianGlow = NorroRiaMod.id("textures/entity/rift_warden_glow.png");
        Identifier clone = NorroRiaMod.id("textures/entity/void_clone.png");
        Identifier cloneGlow = NorroRiaMod.id("textures/entity/void_clone_glow.png");
        // The riftling, grove guardian and void clone share one renderer class. They differ only
        // in their texture pair and in the three trailing numbers passed to
        // VoidExpansionMobRenderer.
        EntityRendererRegistry.register(ModExpansionRegistry.RIFTLING,
                ctx -> new VoidExpansionMobRenderer<>(ctx, stalker, stalkerGlow, 0.48F, 0.26F, 0));
        EntityRendererRegistry.register(ModExpansionRegistry.GROVE_GUARDIAN,
                ctx -> new VoidExpansionMobRenderer<>(ctx, guardian, guardianGlow, 1.18F, 0.88F, 2));
        EntityRendererRegistry.register(ModExpansionRegistry.VOID_CLONE,
                ctx -> new VoidExpansionMobRenderer<>(ctx, clone, cloneGlow, 0.92F, 0.48F, 1));
        // The rift anchor, void moth and lost soul are drawn with the flat billboard renderer.
        // Each takes a single texture and two numbers, passed on as they are.
        EntityRendererRegistry.register(ModExpansionRegistry.RIFT_ANCHOR,
                ctx -> new VoidBillboardRenderer<>(ctx, NorroRiaMod.id("textures/entity/rift_anchor.png"), 2.4F, 0.4F));
        EntityRendererRegistry.register(ModExpansionRegistry.VOID_MOTH,
                ctx -> new VoidBillboardRenderer<>(ctx, NorroRiaMod.id("textures/entity/void_moth.png"), 0.62F, 0.08F));
        EntityRendererRegistry.register(ModExpansionRegistry.LOST_SOUL,
                ctx -> new VoidBillboardRenderer<>(ctx, NorroRiaMod.id("textures/entity/lost_soul.png"), 1.36F, 0.18F));
        // All three mod particle types reuse the vanilla end rod particle provider, so they behave
        // like end rod particles.
        ParticleProviderRegistry.getInstance().register(ModParticles.VOID, EndRodParticle.Provider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.VOID_SPARK, EndRodParticle.Provider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.VOID_RUNE, EndRodParticle.Provider::new);
        // Void water reuses vanilla water's still, flow and overlay sprites and applies a constant
        // opaque tint. This makes it recoloured water without any textures of its own.
        FluidRenderingRegistry.register(
                ModFluids.VOID_WATER,
                ModFluids.FLOWING_VOID_WATER,
                new FluidModel.Unbaked(
                        new Material(Identifier.withDefaultNamespace("block/water_still")),
                        new Material(Identifier.withDefaultNamespace("block/water_flow")),
                        new Material(Identifier.withDefaultNamespace("block/water_overlay")),
                        BlockTintSources.constant(ARGB.opaque(0x54208E))));
        // The payload's contents are never read. Its arrival only plays the emperor core
        // activation animation, and only when a local player exists.
        ClientPlayNetworking.registerGlobalReceiver(VoidCollapsePayload.TYPE, (payload, context) -> {
            if (context.client().player != null) {
                context.client().gameRenderer.displayItemActivation(new ItemStack(ModItems.EMPEROR_CORE));
            }
        });
        // The update is routed through client.execute, so the static storm fields are written on
        // the client thread, which is the same thread that reads them in the tick hook below.
        ClientPlayNetworking.registerGlobalReceiver(VoidStormPayload.TYPE, (payload, context) ->
                context.client().execute(() -> VoidStormClientState.update(payload.active(), payload.remainingTicks())));
        // The storm countdown runs before the music controller checks isActive, so the music
        // changes on the same tick the countdown reaches zero. Passing whether a player exists
        // lets the storm state clear itself once no player is present.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            VoidStormClientState.tick(client.player != null);
            VoidMusicController.tick(client);
        });
    }
}
