/*
 * Exercises the grove mobs in the test world and the void grove spawn table. Mobs are placed
 * through the level's natural spawning. hitBy resets the player to 20 health and ticks until it
 * drops or 200 ticks pass, then discards the mob and reports whether it was the last attacker.
 * Each hitBy check therefore ends with that mob removed. The last test rebuilds the spawn lists
 * from config to show that zero weights and the custom spawning switch remove entries.
 */
package com.norroria;

import static com.norroria.registry.ModEntities.*;
import static com.norroria.registry.ModExpansionRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.*;
import com.norroria.world.VoidStormManager;
import java.util.*;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import org.junit.jupiter.api.Test;

class VoidMobsTest {
    TestGame g = TestGame.start();

    <T extends Mob> T spawn(EntityType<T> type, int x, int y, int z) {
        return g.level.spawnNaturally(type, new BlockPos(x, y, z));
    }

    boolean hitBy(Mob mob) {
        g.player.setHealth(20.0F);
        // Stops on the first tick the health drops below 20, capped at 200 ticks so a mob that
        // never hits ends the loop instead of hanging.
        for (int i = 0; i < 200 && g.player.getHealth() == 20.0F; i++) {
            g.tick(1);
        }
        mob.discard();
        return g.player.getLastHurtByMob() == mob;
    }

    @Test
    void theStalkerTeleportsBehindItsPreyAndStrikes() {
        // A 9 by 9 stone platform at y=74 lifts the player 10 blocks above the floor where the
        // stalker starts.
        BlockPos.betweenClosed(new BlockPos(-4, 74, -4), new BlockPos(4, 74, 4))
                .forEach(p -> g.level.setBlock(p, Blocks.STONE.defaultBlockState(), 3));
        g.player.setPos(0.5D, 75.0D, 0.5D);
        Mob stalker = spawn(VOID_STALKER, 0, 65, 12);
        for (int i = 0; i < 300 && stalker.getY() < 70.0D; i++) {
            g.tick(1);
        }
        // The stalker starts at z 12 in front of the player at z 0.5. Landing on the platform at y
        // 75 with z below -1.5 puts it on the far side, behind its prey.
        assertTrue(stalker.getY() == 75.0D && stalker.getZ() < -1.5D);
        assertTrue(hitBy(stalker));
    }

    @Test
    void theOtherMobsKeepTheirWays() {
        Mob wisp = spawn(VOID_WISP, 0, 66, 4);
        for (int i = 0; i < 200 && wisp.getTarget() == null; i++) {
            g.tick(1);
        }
        g.tick(40);
        // After acquiring a target and 40 more ticks, the wisp must stay more than 7 blocks away
        // while still landing a hit.
        assertTrue(wisp.distanceTo(g.player) > 7.0D && hitBy(wisp));
        // The brute's hit must also leave slowness on the player.
        assertTrue(hitBy(spawn(VOID_BRUTE, 0, 65, 3)) && g.player.hasEffect(MobEffects.SLOWNESS));
        assertTrue(hitBy(spawn(RIFTLING, 0, 65, 3)));
        Mob warden = spawn(RIFT_WARDEN, 0, 65, 12);
        List<VoidProjectileEntity> shots = List.of();
        for (int i = 0; i < 200 && shots.isEmpty(); i++) {
            g.tick(1);
            // The warden counts as shooting once a void projectile appears within 3 blocks of its
            // box; that projectile must be a warden shot owned by it.
            shots = g.level.getEntitiesOfClass(VoidProjectileEntity.class, warden.getBoundingBox().inflate(3.0D));
        }
        assertTrue(shots.get(0).isWardenShot() && shots.get(0).getOwner() == warden && hitBy(warden));
        Mob guardian = spawn(GROVE_GUARDIAN, 0, 65, 3);
        g.player.setHealth(20.0F);
        // The guardian is placed 3 blocks away yet must leave the player unharmed for 100 ticks,
        // and hits back only after the player attacks it.
        g.tick(100);
        assertEquals(20.0F, g.player.getHealth());
        g.player.attack(guardian);
        assertTrue(hitBy(guardian));
    }

    static Map<EntityType<?>, Integer> groveSpawns() {
        return BiomeModifications.spawnsIn(VoidStormManager.VOID_GROVE).stream().collect(Collectors.toMap(s -> s.type(), s -> s.weight()));
    }

    @Test
    void theGroveSpawnsFollowTheConfig() {
        Map<EntityType<?>, Integer> expected = new HashMap<>(Map.of(VOID_STALKER, 20, VOID_WISP, 15, VOID_BRUTE, 6, RIFTLING, 18,
                GROVE_GUARDIAN, 4, VOID_MOTH, 12, LOST_SOUL, 3));
        assertEquals(expected, groveSpawns());
        assertTrue(BiomeModifications.featuresIn(Biomes.PLAINS).stream().anyMatch(f -> f.step() == GenerationStep.Decoration.UNDERGROUND_ORES
                && f.feature().identifier().equals(NorroRiaMod.id("void_ore"))));
        NorroRiaConfig c = NorroRiaConfig.INSTANCE;
        for (boolean on : new boolean[] {true, false}) {
            // Clearing SPAWNS and running both initializers again rebuilds the grove table from
            // the changed config.
            BiomeModifications.SPAWNS.clear();
            c.voidBruteSpawnWeight = c.voidMothSpawnWeight = 0;
            c.voidGroveCustomMobSpawning = on;
            ModEntities.initialize();
            ModExpansionRegistry.initialize();
            // expected is pruned cumulatively: the first pass removes the zero-weight brute and
            // moth, and the second, with custom spawning off, removes every remaining entry so the
            // table must be empty.
            expected.keySet().removeAll(on ? List.of(VOID_BRUTE, VOID_MOTH) : List.copyOf(expected.keySet()));
            assertEquals(expected, groveSpawns());
        }
    }
}
