/*
 * Manages short-lived gravity rifts that pull nearby hostile mobs toward a point for 80 ticks,
 * then deal magic damage when they collapse. create registers the tick and stop handlers through
 * initialize, whose flag makes repeated calls register them only once. It then adds a Rift with an
 * absolute end time to a shared static list. Each end-of-level tick draws a widening rune ring,
 * pulls monsters in, and collapses and removes expired rifts of that level. The list is cleared
 * when the server stops.
 */
package com.norroria.world;

import com.norroria.entity.NorroRiaEntity;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class GravityRiftManager {
    private static final List<Rift> RIFTS = new ArrayList<>();
    private static boolean initialized;

    private GravityRiftManager() {
    }

    public static void initialize() {
        if (initialized) return;
        initialized = true;
        ServerTickEvents.END_LEVEL_TICK.register(GravityRiftManager::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> RIFTS.clear());
    }

    public static void create(ServerLevel level, Vec3 center, UUID owner) {
        initialize();
        // A rift created at game time 1000 ends at 1080.
        RIFTS.add(new Rift(level, center, owner, level.getGameTime() + 80L));
        level.playSound(null, BlockPos.containing(center), ModSounds.GRAVITY_RIFT, SoundSource.PLAYERS, 1.0F, 0.82F);
    }

    private static void tick(ServerLevel level) {
        var iterator = RIFTS.iterator();
        while (iterator.hasNext()) {
            Rift rift = iterator.next();
            if (rift.level != level) continue;
            long remaining = rift.endsAt - level.getGameTime();
            // Using <= instead of == still collapses a rift whose exact end tick was not seen for
            // this level.
            if (remaining <= 0) {
                collapse(rift);
                iterator.remove();
                continue;
            }
            if (remaining % 4L == 0L) {
                // The radius grows linearly from 1.0 to 3.0 over the rift's life: remaining 80
                // gives 1.0, 40 gives 2.0 and 4 gives 2.9. The remaining * 0.08 term turns the
                // ten-point ring between draws.
                double radius = 1.0D + (80L - remaining) * 0.025D;
                for (int i = 0; i < 10; i++) {
                    double angle = Math.PI * 2.0D * i / 10.0D + remaining * 0.08D;
                    level.sendParticles(ModParticles.VOID_RUNE, rift.center.x + Math.cos(angle) * radius, rift.center.y + 0.2D, rift.center.z + Math.sin(angle) * radius, 1, 0.02, 0.03, 0.02, 0.0D);
                }
            }
            // Pulls monsters in a 12 by 7 by 12 box, except the mod's own NorroRiaEntity mobs. The
            // step is 0.32 / distance capped at 0.13, with distance floored at 1: a mob 2 blocks
            // away gets 0.13 (from 0.16), and one 5 blocks away gets 0.064.
            for (Monster mob : level.getEntitiesOfClass(Monster.class, AABB.ofSize(rift.center, 12.0D, 7.0D, 12.0D), mob -> mob.isAlive() && !(mob instanceof NorroRiaEntity))) {
                Vec3 pull = rift.center.subtract(mob.position());
                double distance = Math.max(1.0D, pull.length());
                mob.addDeltaMovement(pull.normalize().scale(Math.min(0.13D, 0.32D / distance)));
            }
        }
    }

    private static void collapse(Rift rift) {
        ServerLevel level = rift.level;
        level.sendParticles(ModParticles.VOID_SPARK, rift.center.x, rift.center.y + 0.2D, rift.center.z, 38, 1.6, 0.7, 1.6, 0.09);
        level.playSound(null, BlockPos.containing(rift.center), ModSounds.SHOCKWAVE, SoundSource.PLAYERS, 0.85F, 1.3F);
        // The collapse box is smaller than the pull box, 8 by 6 by 8, so only monsters drawn close
        // take the 10 magic damage.
        for (LivingEntity mob : level.getEntitiesOfClass(LivingEntity.class, AABB.ofSize(rift.center, 8.0D, 6.0D, 8.0D), e -> e instanceof Monster && !(e instanceof NorroRiaEntity))) {
            mob.hurtServer(level, level.damageSources().magic(), 10.0F);
        }
    }

    private record Rift(ServerLevel level, Vec3 center, UUID owner, long endsAt) {
    }
}
