// Stand-in for Minecraft's ServerPlayer: a player on the server, with game mode, operator rights and what it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final boolean op;
    public boolean creative, spectator;
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<Identifier> criteria = new ArrayList<>();
    public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(ServerLevel level, String name, boolean op) {
        super(level, name);
        this.op = op;
    }

    @Override
    public boolean isCreative() { return this.creative; }

    @Override
    public boolean isSpectator() { return this.spectator; }

    public void sendSystemMessage(Component message) { this.systemMessages.add(message); }

    public CommandSourceStack createCommandSourceStack() {
        // Operators always get level 4 here, while Minecraft takes the level from its operator
        // list and server settings.
        return new CommandSourceStack((ServerLevel) this.level(), this.position(), this, this.op ? 4 : 0);
    }
}
