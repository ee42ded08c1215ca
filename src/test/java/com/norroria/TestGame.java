package com.norroria;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

/** The host as the stand-in game joins it: the loader, one server with a stone floor at y=64, one survival player, the client. */
public final class TestGame {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    private TestGame() {
        this.server = new MinecraftServer();
        this.level = this.server.overworld();
        // Lays the 33 by 33 stone floor from -16 to 16 at y = 64 that the tests measure.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                this.level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        // The flag grants operator rights; a player added with false is refused the command.
        this.player = this.server.addPlayer("Tester", true);
        Minecraft.getInstance().joinSingleplayer(this.level, this.player);
    }

    /** Boots the mod once per JVM (its config in a fresh folder) and starts a new world. */
    public static TestGame start() {
        // The config folder is made only once per JVM, before the boot, so later starts reuse it.
        if (System.getProperty("fabric.configDir") == null) {
            try {
                System.setProperty("fabric.configDir", Files.createTempDirectory("norroria-config").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        FabricLoaderImpl.boot();
        return new TestGame();
    }

    /** Adds a new entity of the type at the spot, as a summon does. */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(this.level, EntitySpawnReason.TRIGGERED);
        entity.setPos(x, y, z);
        this.level.addFreshEntity(entity);
        return entity;
    }

    /** Runs server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.server.tickServer();
            // Each server tick is followed by a client tick, so client state follows the server in
            // step.
            Minecraft.getInstance().tick();
        }
    }
}
