// Stand-in for Minecraft's client: singleplayer player and level, sound and music managers, game renderer, client tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public final GameRenderer gameRenderer = new GameRenderer();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(this.soundManager);
    private final List<Runnable> tasks = new ArrayList<>();
    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return this.soundManager; }
    public MusicManager getMusicManager() { return this.musicManager; }
    // host: the singleplayer client joins the integrated server's level as that player
    public void joinSingleplayer(ServerLevel level, ServerPlayer player) { this.level = new ClientLevel(level); this.player = new LocalPlayer(player); }
    public void disconnect() { this.level = null; this.player = null; }
    // scheduled tasks (e.g. from payload receivers) run at the start of the next client tick
    public void execute(Runnable task) {
        synchronized (this.tasks) { this.tasks.add(task); }
    }
    public void tick() {
        List<Runnable> pending;
        synchronized (this.tasks) { pending = new ArrayList<>(this.tasks); this.tasks.clear(); }
        pending.forEach(Runnable::run);
        this.gameRenderer.tick();
        this.soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
