// Stand-in for Minecraft's ServerBossEvent: a boss bar and its viewers.
package net.minecraft.server.level;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { super(id, name, color, overlay); }
    public void addPlayer(ServerPlayer player) { if (this.players.add(player) && this.visible) player.bossBars.add(this); }
    public void removePlayer(ServerPlayer player) { if (this.players.remove(player)) player.bossBars.remove(this); }
    public void removeAllPlayers() { Set.copyOf(this.players).forEach(this::removePlayer); }
    public Collection<ServerPlayer> getPlayers() { return Set.copyOf(this.players); }
    public void setVisible(boolean visible) {
        this.visible = visible;
        this.players.forEach(player -> { if (visible) player.bossBars.add(this); else player.bossBars.remove(this); });
    }
}
