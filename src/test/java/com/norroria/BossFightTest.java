/*
 * Drives the Void Emperor boss fight through a test game, checking what the boss does as the
 * config and the player's state change. The start helper writes a fixed set of config values and
 * gives the player 1000 health, so damage totals are easy to read, then spawns the boss at the
 * given x. The hit helper deals player-attack damage and returns effective health, the figure that
 * phases, bars and death follow. Most checks work backwards from those numbers to the rules: which
 * damage types land, how much gets through, phase limits, rage timing and what is kept across a
 * save and load.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.*;
import com.norroria.registry.*;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.Test;

class BossFightTest {
    private TestGame game;
    private NorroRiaEntity boss;

    /**
     * These config values are written to the shared INSTANCE before spawning, so the boss takes
     * 2400 health from them. A rage interval of 100000 ticks keeps rage out of the tests that
     * don't want it.
     */
    private void start(boolean creative, double bossX) {
        game = TestGame.start();
        NorroRiaConfig c = NorroRiaConfig.INSTANCE;
        c.bossHealth = 2400;
        c.bossbarEnabled = true;
        c.baseAbilityCooldownTicks = 20;
        c.bossRageIntervalTicks = 100000;
        c.bossRageDurationTicks = 40;
        c.riftAnchorResistance = 0;
        game.player.creative = creative;
        game.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        game.player.setHealth(1000);
        boss = game.spawn(ModEntities.VOID_EMPEROR, bossX, 65, 0.5);
    }

    /**
     * Returns effective health, not the entity's health, because the boss spends a reserve before
     * its real health falls.
     */
    private float hit(float amount) {
        boss.hurtServer(game.level, game.player.damageSources().playerAttack(game.player), amount);
        return boss.getEffectiveHealth();
    }

    /**
     * Reads the first bar the player sees; with no bar, iterator().next() throws
     * NoSuchElementException.
     */
    private BossEvent bar() {
        return game.player.bossBars.iterator().next();
    }

    @Test
    void bossHuntsSurvivalPlayerWithAbilities() {
        start(true, 12.5);
        // A creative player must never become a target, even after 100 ticks in range.
        game.tick(100);
        assertNull(boss.getTarget());
        game.player.creative = false;
        boolean shot = false;
        double closest = 12;
        // The player is held at the origin each tick, so closing from the starting 12 blocks to
        // under 5 can only be the boss's own movement.
        for (int i = 0; i < 400; i++) {
            game.player.setPos(0.5, 65, 0.5);
            game.tick(1);
            shot |= game.level.getAllEntities().stream().anyMatch(e -> e instanceof VoidProjectileEntity);
            closest = Math.min(closest, boss.distanceTo(game.player));
        }
        assertSame(game.player, boss.getTarget());
        assertTrue(shot && closest < 5 && game.player.getHealth() < 1000, "closes in, casts, hurts");
    }

    @Test
    void phasesAndBossBarFollowEffectiveHealth() {
        start(true, 6.5);
        game.tick(20);
        // Out of 2400, the hits leave 1680, 1679, 960, 959, 360 and 359. Those are 70%, 40% and
        // 15% exactly, so each limit switches the phase as soon as health reaches it. The string
        // gives the expected phase after each hit.
        float[] hits = {720, 1, 719, 1, 599, 1};
        for (int i = 0; i < hits.length; i++) {
            hit(hits[i]);
            game.tick(1);
            assertEquals("122334".charAt(i) - '0', boss.getPhase());
            assertEquals(List.of("PURPLE", "BLUE", "YELLOW", "RED").get(boss.getPhase() - 1), bar().getColor().name());
            if (i == 0) {
                // After the first hit effective health is 1680 but real health is still 1024, so
                // the first 720 came mostly out of the reserve.
                assertEquals(1024, boss.getHealth(), "reserve first");
            }
        }
        assertEquals(359, boss.getHealth());
        // At 110 blocks the bar is hidden; at 90 blocks it shows again.
        game.player.setPos(110.5, 65, 0.5);
        game.tick(20);
        assertTrue(game.player.bossBars.isEmpty());
        game.player.setPos(90.5, 65, 0.5);
        game.tick(20);
        assertEquals("entity.norroria.void_emperor", bar().getName().getString());
        NorroRiaConfig.INSTANCE.bossbarEnabled = false;
        game.tick(1);
        assertTrue(game.player.bossBars.isEmpty());
    }

    @Test
    void damageRules() {
        start(true, 6.5);
        NorroRiaConfig.INSTANCE.riftAnchorResistance = 0.9;
        // Fall damage is refused entirely and the call returns false.
        assertFalse(boss.hurtServer(game.level, boss.damageSources().fall(), 100));
        assertEquals(2300, hit(100));
        // Only 25 of the 100 explosion damage lands, taking 2300 to 2275.
        boss.hurtServer(game.level, boss.damageSources().explosion(null, null), 100);
        assertEquals(2275, boss.getEffectiveHealth());
        // The anchor stands 30 blocks from the boss and the full 100 still lands, so a 0.9 anchor
        // resistance does not cover this hit.
        RiftAnchorEntity anchor = game.spawn(ModExpansionRegistry.RIFT_ANCHOR, 36.5, 65, 0.5);
        assertEquals(2250, hit(100));
        anchor.hurtServer(game.level, boss.damageSources().magic(), 1000);
        // With the anchor killed and a shield raised, 100 damage only takes 20.
        boss.raiseShield();
        assertEquals(2230, hit(100));
        boss.beginSpawnSequence();
        // Starting the spawn sequence puts effective health back to 2400 and the hit during it
        // does nothing.
        assertEquals(2400, hit(100));
    }

    @Test
    void voidRiftsReleaseNoShockwave() {
        start(false, 3.5);
        game.player.setPos(0.5, 65, 0.5);
        // The radius 8 shockwave must hurt the player at the boss's side before rifts are tested.
        boss.castShockwave(8.0);
        game.tick(30);
        float health = game.player.getHealth();
        assertTrue(health < 1000, "the shockwave lands");
        boss.createVoidRifts();
        // Four blocks from the boss is inside the old radius of 8, so any damage here would come
        // from a shockwave.
        for (int i = 0; i < 36; i++) {
            game.player.setPos(0.5, 65, 4.5);
            game.tick(1);
        }
        assertEquals(health, game.player.getHealth(), "off the rift, inside the old radius");
    }

    @Test
    void rageCycleAndSaveLoad() {
        start(false, 3.5);
        // An interval of 1 makes rage start soon after the spawn sequence; 10000 health makes the
        // hits below measurable.
        NorroRiaConfig.INSTANCE.bossRageIntervalTicks = 1;
        NorroRiaConfig.INSTANCE.bossHealth = 10000;
        boss.beginSpawnSequence();
        for (int i = 0; i < 200 && !boss.isRaging(); i++) {
            game.tick(1);
        }
        game.tick(1);
        assertEquals("RED boss.norroria.rage", bar().getColor() + " " + bar().getName().getString());
        for (int i = 0; i < 8; i++) {
            hit(5000);
        }
        // The ninth hit leaves 1400, 14% of 10000, which puts the boss in phase 4.
        assertEquals(1400, hit(3000));
        game.tick(1);
        // 18 × 1.3 × 1.5 = 35.1 attack damage while raging in phase 4.
        assertEquals(18 * 1.3 * 1.5, boss.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        float health = game.player.getHealth();
        for (int i = 0; i < 36; i++) {
            game.player.setPos(0.5, 65, 0.5);
            game.tick(1);
        }
        // Over 36 ticks the player loses 4.5 health in total from the waves.
        assertEquals(health - 4.5, game.player.getHealth(), 0.01, "a wave every 20 ticks");
        ValueOutput saved = new ValueOutput();
        boss.saveWithoutId(saved);
        NorroRiaEntity loaded = ModEntities.VOID_EMPEROR.create(game.level, EntitySpawnReason.TRIGGERED);
        loaded.load(saved.toInput());
        // A rage of 40 ticks saved with 2 ticks left, plus phase, health and ability readiness,
        // must all come back after load.
        assertEquals(List.of(4, 1400f, true, 2, false), List.of(loaded.getPhase(), loaded.getEffectiveHealth(), loaded.isRaging(),
                loaded.getRageTicks(), loaded.abilityReady()));
        // Those two remaining ticks end the rage on the live boss, leaving 18 × 1.3 = 23.4.
        game.tick(2);
        assertFalse(boss.isRaging());
        assertEquals(18 * 1.3, boss.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }

    @Test
    void voidCollapseOnceThenDeath() {
        start(true, 3.5);
        NorroRiaConfig c = NorroRiaConfig.INSTANCE;
        // A drop chance of 1 makes each of the three items drop, so the final check is exact.
        c.bladeDropChance = c.staffDropChance = c.crownDropChance = 1;
        ServerPlayer spectator = game.server.addPlayer("Spectator", false);
        spectator.spectator = true;
        ServerPlayer far = game.server.addPlayer("Far", false);
        far.setPos(120.5, 65, 0.5);
        hit(1000);
        hit(1000);
        // 1000 + 1000 + 250 leaves 150, which triggers the collapse rather than further phases.
        hit(250);
        game.tick(1);
        assertTrue(boss.isShielded() && boss.getAction() == NorroRiaEntity.ACTION_COLLAPSE);
        assertEquals(ModItems.EMPEROR_CORE, Minecraft.getInstance().gameRenderer.itemActivationItem.getItem());
        // While shielded during the collapse the 100 damage is ignored and health stays at 150.
        assertEquals(150, hit(100));
        game.player.creative = false;
        for (int i = 0; i < 100; i++) {
            game.player.setPos(0.5, 65, 0.5);
            game.tick(1);
        }
        // In survival at the boss's side the collapse deals 8, 8 and 12 over 100 ticks.
        assertEquals(1000 - 8 - 8 - 12, game.player.getHealth(), 0.01);
        game.player.creative = true;
        game.tick(60);
        // The core display is cleared after the collapse and is not shown again.
        assertNull(Minecraft.getInstance().gameRenderer.itemActivationItem, "only once");
        assertEquals(0, hit(200));
        Identifier slayer = Identifier.fromNamespaceAndPath("norroria", "emperor_slayer");
        // Only the nearby active player earns the slayer criterion, not the spectator nor the
        // player 120 blocks away.
        assertEquals(List.of(true, false, false), Stream.of(game.player, spectator, far).map(p -> p.criteria.contains(slayer)).toList());
        assertTrue(game.player.bossBars.isEmpty());
        assertTrue(game.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem())
                .toList().containsAll(List.of(ModItems.EMPEROR_BLADE, ModItems.VOID_STAFF, ModItems.VOID_EMPEROR_CROWN)));
    }
}
