// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, how privileged; feedback to the player or stdout.
package net.minecraft.commands;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
public record CommandSourceStack(ServerLevel getLevel, Vec3 getPosition, Entity getEntity, int permissionLevel) {
    public boolean hasPermission(int level) { return this.permissionLevel >= level; }
    public ServerPlayer getPlayer() { return this.getEntity instanceof ServerPlayer player ? player : null; }
    /**
     * broadcastToOps is ignored here. Minecraft also relays the message to operators when it is
     * true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { this.send(message.get()); }
    public void sendFailure(Component message) { this.send(message); }
    private void send(Component message) {
        if (this.getPlayer() != null) this.getPlayer().sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
