// Stand-in for Minecraft's Main: a tiny singleplayer game that loads the mod, reads commands from stdin and prints what the player gets.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Boots the loader, lays stone at y 64, adds one operator player, then about every 50 ms runs
 * stdin lines as commands, ticks server and client, and prints new messages, criteria and entity
 * arrivals and departures, unlike Minecraft's server Main, which reads server settings and starts
 * a dedicated server. END is compared by identity, so no typed line ends input.
 */
public final class Main {
    private static final String END = new String("end of input");

    public static void main(String[] args) throws InterruptedException {
        FabricLoaderImpl.boot();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        ServerPlayer player = server.addPlayer("Player", true);
        Minecraft.getInstance().joinSingleplayer(level, player);
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                in.lines().forEach(input::add);
            } catch (java.io.IOException ignored) {
            }
            input.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Player joined at " + player.blockPosition() + "; type commands, e.g. /voidboss give blade");
        Set<Entity> present = new HashSet<>(entities(level));
        int messages = 0, overlays = 0, criteria = 0;
        long next = System.nanoTime();
        boolean end = false;
        while (!end) {
            for (String line = input.poll(); line != null; line = input.poll()) {
                end |= line == END;
                if (line != END && !line.isBlank()) {
                    server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
                }
            }
            server.tickServer();
            Minecraft.getInstance().tick();
            messages = print("", player.systemMessages, messages);
            overlays = print("[overlay] ", player.overlayMessages, overlays);
            for (; criteria < player.criteria.size(); criteria++) {
                System.out.println("[criterion] " + player.criteria.get(criteria));
            }
            List<Entity> now = entities(level);
            now.stream().filter(e -> !present.contains(e)).forEach(e -> System.out.println("[appeared] " + describe(e)));
            present.stream().filter(e -> !now.contains(e)).forEach(e -> System.out.println("[left] " + describe(e)));
            present.clear();
            present.addAll(now);
            next += 50_000_000L;
            Thread.sleep(Math.max(0L, (next - System.nanoTime()) / 1_000_000L));
        }
        server.stopServer();
    }

    private static int print(String prefix, List<Component> list, int from) {
        for (; from < list.size(); from++) {
            System.out.println(prefix + list.get(from).getString());
        }
        return from;
    }

    private static List<Entity> entities(ServerLevel level) {
        return level.getEntities(null, new AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7), entity -> true);
    }

    private static String describe(Entity entity) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " #" + entity.getId() + " at " + entity.blockPosition();
    }
}
