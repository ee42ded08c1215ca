// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permission level.
package net.minecraft.commands;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final Entity entity;
    private final int permissionLevel;
    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, Entity entity, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.position = position;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }
    public boolean hasPermission(int level) { return this.permissionLevel >= level; }
    public MinecraftServer getServer() { return this.server; }
    public ServerLevel getLevel() { return this.level; }
    public Vec3 getPosition() { return this.position; }
    public Entity getEntity() { return this.entity; }
    public ServerPlayer getPlayer() { return this.entity instanceof ServerPlayer player ? player : null; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (this.entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { this.send(message.get()); }
    public void sendFailure(Component message) { this.send(message); }
    private void send(Component message) {
        if (this.entity instanceof ServerPlayer player) player.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
