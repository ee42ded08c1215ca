// Stand-in for Minecraft's MinecraftServer: one overworld, its players and commands, and a plain tick loop.
package net.minecraft.server;

import java.util.Random;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.levelgen.Heightmap;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(new Random().nextLong());
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;
    private final FuelValues fuelValues;

    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.invoker().register(this.commands.getDispatcher(), new CommandBuildContext() {
        }, Commands.CommandSelection.INTEGRATED);
        FuelValues.Builder fuel = new FuelValues.Builder();
        FuelValueEvents.BUILD.invoker().build(fuel, new FuelValueEvents.Context() {
        });
        this.fuelValues = fuel.build();
    }

    public ServerLevel overworld() { return this.overworld; }
    public PlayerList getPlayerList() { return this.playerList; }
    public Commands getCommands() { return this.commands; }
    public int getTickCount() { return this.tickCount; }
    public FuelValues fuelValues() { return this.fuelValues; }

    public ServerPlayer addPlayer(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(this.overworld, name, op);
        player.setPos(0.5D, this.overworld.getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5D);
        this.playerList.placeNewPlayer(player);
        return player;
    }

    public void tickServer() {
        this.overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        // Counted after the level tick and its end event, while Minecraft increments first, so
        // listeners there see the new count.
        this.tickCount++;
    }

    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
