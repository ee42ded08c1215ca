/*
 * Drives void projectiles through a TestGame level and checks whom they hit and how hard. Every
 * shot goes through fly, which sets its position and x velocity, zeroes its acceleration, adds it
 * to the level, runs 12 ticks and requires that it is gone by then. reset puts a player back at
 * 100 max and current health, at a fixed spot and standing still. Because of this, the damage a
 * shot did can be read straight off the health that was lost.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.entity.*;
import com.norroria.registry.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class VoidProjectileTest {
    /**
     * Only the factories receive this direction; fly then overwrites the motion with its own dx
     * along x.
     */
    private static final Vec3 WEST = new Vec3(-1, 0, 0);
    private final TestGame game = TestGame.start();
    /**
     * Created but never added to the level; it only serves as the shooter handed to the factories.
     */
    private final NorroRiaEntity boss = ModEntities.VOID_EMPEROR.create(this.game.level, EntitySpawnReason.TRIGGERED);

    private static void reset(ServerPlayer player) {
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        player.setHealth(100);
        player.setPos(0.5, 65, 0.5);
        player.setDeltaMovement(Vec3.ZERO);
    }

    private void fly(VoidProjectileEntity projectile, double x, double dx) {
        projectile.setPos(x, 66, 0.5);
        projectile.setDeltaMovement(new Vec3(dx, 0, 0));
        // With zero acceleration power, the motion set on the line above is the only push the shot
        // gets.
        projectile.accelerationPower = 0;
        this.game.level.addFreshEntity(projectile);
        this.game.tick(12);
        // A shot still alive after 12 ticks fails the test, so every call must end with the shot
        // removed.
        assertTrue(projectile.isRemoved());
    }

    @Test
    void emperorShotPassesItsMinionAndHitsPlayer() {
        reset(game.player);
        // The minion stands at x=7, between the shot's start at x=10 and the player at x=0.5.
        VoidMinionEntity minion = game.spawn(ModEntities.VOID_MINION, 7, 65, 0.5);
        fly(VoidProjectileEntity.fromShooter(game.level, boss, WEST, false), 10, -1);
        // The emperor's shot must pass its own minion unharmed and still hurt the player.
        assertEquals(minion.getMaxHealth(), minion.getHealth());
        assertTrue(game.player.getHealth() < 100);
        // A spark below x=2 places the impact near the player rather than at the minion at x=7.
        assertTrue(game.level.particles.stream().anyMatch(p -> p.type() == ModParticles.VOID_SPARK && p.x() < 2));
        minion.setPos(4.5, 65, 0.5);
        // Reversed case: the player's Void Maker shot starts at x=2, moves east at 0.6 and must
        // hurt the minion now at x=4.5.
        fly(VoidProjectileEntity.fromVoidMaker(game.level, game.player, WEST, true), 2, 0.6);
        assertTrue(minion.getHealth() < minion.getMaxHealth());
    }

    @Test
    void damageDependsOnKindAndVoidMakerCorrupts() {
        // The twin is reset to the same spot and health as the player, and only one of them is
        // hit, so the absolute health difference is the damage whoever was struck.
        ServerPlayer twin = game.server.addPlayer("Twin", false);
        VoidProjectileEntity[] shots = {VoidProjectileEntity.fromShooter(game.level, boss, WEST, false),
                VoidProjectileEntity.fromShooter(game.level, boss, WEST, true), VoidProjectileEntity.fromCrownfall(game.level, boss, WEST),
                VoidProjectileEntity.fromShooter(game.level, boss, WEST, false), VoidProjectileEntity.fromWisp(game.level, boss, WEST),
                VoidProjectileEntity.fromShooter(game.level, boss, WEST, false), VoidProjectileEntity.fromVoidMaker(game.level, boss, WEST, true),
                VoidProjectileEntity.fromVoidMaker(game.level, boss, WEST, false)};
        shots[3].setWardenShot(true);
        shots[5].setRageShot(true);
        // Index i matches shots[i]: plain emperor shot 9, same with true 18, crownfall 16, warden
        // 11, wisp 5, rage 18, then Void Maker with true 13 and with false 27.
        float[] damage = {9, 18, 16, 11, 5, 18, 12 + 1, 26 + 1}; // + the first Void Corruption tick
        for (int i = 0; i < shots.length; i++) {
            reset(game.player);
            reset(twin);
            // Starts at x=4.5 moving west at 0.6, toward both players at x=0.5.
            fly(shots[i], 4.5, -0.6);
            assertEquals(damage[i], Math.abs(game.player.getHealth() - twin.getHealth()), 0.01, "shot " + i);
        }
        // reset does not clear effects, so the corruption from shots 6 and 7 stays on whoever took
        // it; the player is checked first, then the twin.
        ServerPlayer hit = game.player.hasEffect(ModEffects.VOID_CORRUPTION) ? game.player : twin;
        assertEquals(1, hit.getEffect(ModEffects.VOID_CORRUPTION).getAmplifier());
        float health = hit.getHealth();
        // Over the next 40 ticks the effect must take exactly 2 more health, e.g. 80 becomes 78.
        game.tick(40);
        assertEquals(health - 2, hit.getHealth(), 0.01);
    }
}
