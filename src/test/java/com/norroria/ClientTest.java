/*
 * Tests the client side: server payloads reaching the client, how the void storm changes fog and
 * sky colours, which music plays near bosses, in storms and in the grove, and the order of
 * creative tab contents. Helpers send storm payloads and run client ticks, read the fog and sky
 * render state, and list the identifiers of playing sounds. Client state is only updated by client
 * ticks, so most checks tick first and then read.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.client.VoidStormClientState;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.NorroRiaEntity;
import com.norroria.network.*;
import com.norroria.registry.*;
import com.norroria.world.VoidStormManager;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.*;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

// Payloads, storm fog and sky, music, creative tabs
class ClientTest {
    private final Minecraft client = Minecraft.getInstance();

    @Test
    void collapsePayloadShowsTheCore() {
        TestGame game = TestGame.start();
        // The payload puts the Emperor Core on screen. Once the client has disconnected, the same
        // payload shows nothing.
        ServerPlayNetworking.send(game.player, new VoidCollapsePayload(1, 60));
        assertSame(ModItems.EMPEROR_CORE, this.client.gameRenderer.itemActivationItem.getItem());
        this.client.gameRenderer.itemActivationItem = null;
        this.client.disconnect();
        ServerPlayNetworking.send(game.player, new VoidCollapsePayload(1, 60));
        assertNull(this.client.gameRenderer.itemActivationItem);
    }

    @Test
    void stormPayloadRunsTheClientStorm() {
        TestGame game = TestGame.start();
        this.storm(game, false, 0);
        // Sent without a tick, so the storm only becomes active after the next two client ticks
        // and is over one tick later.
        ServerPlayNetworking.send(game.player, new VoidStormPayload(true, 3));
        assertFalse(VoidStormClientState.isActive());
        this.tracks(2);
        assertTrue(VoidStormClientState.isActive());
        this.tracks(1);
        assertFalse(VoidStormClientState.isActive());
        this.storm(game, true, 100);
        this.storm(game, false, 0);
        assertFalse(VoidStormClientState.isActive());
        this.storm(game, true, 100);
        // Disconnecting clears an active storm on the next tick, though no payload ended it.
        this.client.disconnect();
        this.tracks(1);
        assertFalse(VoidStormClientState.isActive());
    }

    @Test
    void stormDarkensFogAndSky() {
        TestGame game = TestGame.start();
        this.storm(game, false, 0);
        Vector4f clearFog = this.fog();
        SkyRenderState clear = this.sky();
        this.storm(game, true, 100);
        Vector4f fog = this.fog();
        SkyRenderState storm = this.sky();
        // Storm fog scales red by 0.52, green by 0.35 and blue by 0.68, keeping alpha.
        assertEquals(new Vector4f(clearFog.x * 0.52F, clearFog.y * 0.35F, clearFog.z * 0.68F, clearFog.w), fog);
        int c = clear.skyColor;
        // Each sky channel is scaled on its own and cut to an int: red × 0.42, green × 0.30, blue
        // × 0.58.
        assertEquals((int) ((c >> 16 & 255) * 0.42F) << 16 | (int) ((c >> 8 & 255) * 0.30F) << 8 | (int) ((c & 255) * 0.58F), storm.skyColor);
        assertEquals(clear.starBrightness + 0.42F, storm.starBrightness, 1e-6F);
        // no weather: rain brightness 1.0 stays above the 0.48 floor
        assertEquals(clear.rainBrightness, storm.rainBrightness);
    }

    @Test
    void nearestBossPlaysItsPhaseTrack() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.musicVolume = 0.5D;
        // Vanilla game music is started first so the test can see boss music replace it.
        this.client.getMusicManager().startPlaying(new SoundInstance() {
            public Identifier getIdentifier() { return Identifier.withDefaultNamespace("music.game"); }
            public float getVolume() { return 1.0F; }
        });
        NorroRiaEntity near = this.boss(game, 20.5D, 1);
        this.boss(game, 50.5D, 4);
        // Of the bosses at 20 and 50 blocks, only the nearer one's phase 1 track plays.
        assertEquals(List.of(ModSounds.BOSS_MUSIC_PHASE_1.location()), this.tracks(2));
        assertFalse(this.client.getMusicManager().isPlayingMusic());
        this.tracks(40);
        // With a music volume of 0.5 the track settles at 0.36, the same 0.72 ratio as at 1.0 in
        // the grove test.
        assertEquals(0.36F, this.volume(), 1e-6F);
        near.setPhase(3);
        // Changing the near boss's phase switches to its phase 3 track within two ticks.
        assertEquals(List.of(ModSounds.BOSS_MUSIC_PHASE_3.location()), this.tracks(2));
    }

    @Test
    void stormThenGroveThenFadeOut() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.musicVolume = 1.0D;
        game.level.setBiome(game.player.blockPosition(), VoidStormManager.VOID_GROVE);
        VoidStormClientState.update(true, 1000);
        assertEquals(List.of(ModSounds.VOID_STORM_MUSIC.location()), this.tracks(2));
        VoidStormClientState.update(false, 0);
        List<Identifier> grove = this.tracks(2);
        // After the storm ends, one grove track plays, named with the music_grove_ prefix.
        assertTrue(grove.size() == 1 && grove.get(0).getPath().startsWith("music_grove_"), grove.toString());
        assertEquals(grove, this.tracks(60));
        assertEquals(0.72F, this.volume(), 1e-6F);
        // At 40 blocks the player is out of the grove, so the track fades and then stops within 40
        // ticks.
        game.player.setPos(40.5D, 65.0D, 0.5D);
        this.tracks(2);
        assertTrue(this.volume() < 0.72F);
        assertEquals(List.of(), this.tracks(40));
    }

    @Test
    void creativeTabs() {
        TestGame.start();
        List<Item> items = tab(NorroRiaMod.id("main"));
        // The main tab holds 56 items followed by 13 more. The checks pin the last of the first
        // group at 55 and the first and last of the second group at 56 and 68.
        assertEquals(56 + 13, items.size());
        assertEquals(ModItems.RIFT_WARDEN_SPAWN_EGG, items.get(55));
        assertEquals(ModExpansionRegistry.RIFT_SHARD, items.get(56));
        assertEquals(ModExpansionRegistry.LOST_SOUL_SPAWN_EGG, items.get(68));
        assertTrue(tab(CreativeModeTabs.BUILDING_BLOCKS.identifier()).contains(ModItems.VOID_SIGN));
        assertTrue(tab(CreativeModeTabs.INGREDIENTS.identifier()).contains(ModItems.VOID_ORB));
        assertTrue(tab(CreativeModeTabs.COMBAT.identifier()).contains(ModItems.EMPEROR_BLADE));
        assertTrue(tab(CreativeModeTabs.FOOD_AND_DRINKS.identifier()).contains(ModItems.VOID_FRUIT));
    }

    /**
     * One client tick after sending lets the client apply the payload before any check reads it.
     */
    private void storm(TestGame game, boolean active, int ticks) {
        ServerPlayNetworking.send(game.player, new VoidStormPayload(active, ticks));
        this.client.tick();
    }

    private Vector4f fog() {
        Vector4f color = new Vector4f();
        new FogRenderer().computeFogColor(new Camera(), 0.0F, this.client.level, 12, 0.0F, color);
        return color;
    }

    private SkyRenderState sky() {
        SkyRenderState state = new SkyRenderState();
        new SkyRenderer().extractRenderState(this.client.level, 0.0F, new Camera(), state);
        return state;
    }

    private NorroRiaEntity boss(TestGame game, double x, int phase) {
        NorroRiaEntity boss = new NorroRiaEntity(ModEntities.VOID_EMPEROR, game.level);
        boss.setPos(x, 65.0D, 0.5D);
        boss.setPhase(phase);
        game.level.addFreshEntity(boss);
        return boss;
    }

    /**
     * Runs the given number of client ticks, then returns what the sound manager is playing.
     */
    private List<Identifier> tracks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.client.tick();
        }
        return this.client.getSoundManager().playing.stream().map(SoundInstance::getIdentifier).toList();
    }

    private float volume() {
        return this.client.getSoundManager().playing.get(0).getVolume();
    }

    /**
     * Contents are built before reading, so the display items reflect the current registry.
     */
    private static List<Item> tab(Identifier id) {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
    }
}
