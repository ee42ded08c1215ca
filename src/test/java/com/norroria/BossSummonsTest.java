/*
 * Covers what the Void Emperor summons: rift anchors and clones on phase changes, minions that
 * share its target, and the rift anchor's own sounds and reward. JUnit makes a new instance for
 * each test method, so the field initialisers give each test a fresh game and a boss at x 6.5. The
 * alive helper lists living entities of one class, which the counts below rely on.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.*;
import com.norroria.registry.*;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

class BossSummonsTest {
    private final TestGame game = TestGame.start();
    private final NorroRiaEntity boss = this.game.spawn(ModEntities.VOID_EMPEROR, 6.5, 65, 0.5);

    private <T extends Entity> List<T> alive(Class<T> type) {
        return this.game.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(Entity::isAlive).toList();
    }

    @Test
    void phaseChangesSummonAnchorsAndClones() {
        // Config is set before the damage, since the summons come from the phase change that the
        // hit causes.
        NorroRiaConfig.INSTANCE.riftAnchorCount = 3;
        NorroRiaConfig.INSTANCE.riftAnchorResistance = 0;
        boss.hurtServer(game.level, game.player.damageSources().playerAttack(game.player), 800);
        game.tick(1);
        List<RiftAnchorEntity> anchors = alive(RiftAnchorEntity.class);
        assertEquals(3, anchors.size());
        // Each anchor lands on a ring about 10 blocks from the boss, within 2.5 blocks either way.
        anchors.forEach(a -> assertEquals(10, Math.hypot(a.getX() - boss.getX(), a.getZ() - boss.getZ()), 2.5));
        assertTrue(alive(VoidCloneEntity.class).isEmpty());
        boss.hurtServer(game.level, game.player.damageSources().playerAttack(game.player), 700);
        game.tick(1);
        // The second phase change adds anchors but the total is held to 4.
        assertEquals(4, alive(RiftAnchorEntity.class).size(), "never more than 4");
        List<VoidCloneEntity> clones = alive(VoidCloneEntity.class);
        assertEquals(2, clones.size());
        clones.forEach(clone -> assertSame(game.player, clone.getTarget()));
    }

    @Test
    void minionsTakeTheBossTargetAndAttack() {
        NorroRiaConfig.INSTANCE.minionAmount = 3;
        boss.setTarget(game.player);
        // Calling it once without and once with the flag yields five minions in total, two of them
        // elite.
        boss.summonMinions(false);
        boss.summonMinions(true);
        List<VoidMinionEntity> minions = alive(VoidMinionEntity.class);
        assertEquals(2, minions.stream().filter(VoidMinionEntity::isElite).count());
        assertEquals(5, minions.size());
        minions.forEach(minion -> assertSame(game.player, minion.getTarget()));
        // Resetting the player's health to 20 each tick keeps them alive until a minion lands a
        // hit, within 200 ticks.
        for (int i = 0; i < 200 && !(game.player.getLastHurtByMob() instanceof VoidMinionEntity); i++) {
            game.player.setHealth(20);
            game.tick(1);
        }
        assertInstanceOf(VoidMinionEntity.class, game.player.getLastHurtByMob());
    }

    @Test
    void riftAnchorPulsesAndRewardsItsBreaker() {
        // The boss is removed so that nothing but the anchor plays sounds or takes hits.
        boss.discard();
        RiftAnchorEntity anchor = game.spawn(ModExpansionRegistry.RIFT_ANCHOR, 3.5, 65.25, 0.5);
        game.tick(40);
        assertTrue(game.level.sounds.stream().anyMatch(sound -> sound.sound() == ModSounds.RIFT_ANCHOR_PULSE));
        // The player keeps attacking until the anchor dies; the breaker must get the riftbreaker
        // criterion.
        while (anchor.isAlive()) {
            game.player.attack(anchor);
        }
        assertTrue(game.level.sounds.stream().anyMatch(sound -> sound.sound() == ModSounds.RIFT_ANCHOR_DESTROY));
        assertTrue(game.player.criteria.contains(Identifier.fromNamespaceAndPath("norroria", "riftbreaker")));
    }
}
