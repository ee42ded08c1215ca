/*
 * Drives the boss's fight loop each tick. It stays active while the boss has a living target,
 * keeps facing it, and re-paths toward it every 6 to 11 ticks at a speed set by phase. While the
 * boss reports itself busy, movement is halted and nothing else runs. Once an ability is ready, a
 * target within 4.2 blocks draws a melee swing half the time; otherwise a random index picks from
 * an ability table whose reachable range widens with phase.
 */
package com.norroria.entity.ai;

import com.norroria.entity.NorroRiaEntity;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Chases the current target and picks a random ability from a pool that grows with the boss phase.
 */
public final class NorroRiaCombatGoal extends Goal {
    private final NorroRiaEntity boss;
    private int pathRecalculation;

    public NorroRiaCombatGoal(NorroRiaEntity boss) {
        this.boss = boss;
        // MOVE and LOOK stop other goals that claim those flags from steering or turning the boss
        // while this goal runs.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = boss.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        return canUse();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void stop() {
        boss.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = boss.getTarget();
        if (target == null) {
            return;
        }
        // Facing is set before the busy check, so the boss keeps tracking the target even while an
        // ability plays out.
        boss.getLookControl().setLookAt(target, 40.0F, 40.0F);
        if (boss.isBusy()) {
            boss.getNavigation().stop();
            return;
        }

        double distance = boss.distanceTo(target);
        // The counter starts at zero, so the first tick paths at once. It is then reset to between
        // 6 and 11 ticks, and the speed rises from 1.05 to 1.35 in phase 3 and to 1.52 in phase 4.
        if (--pathRecalculation <= 0) {
            pathRecalculation = 6 + boss.getRandom().nextInt(6);
            double moveSpeed = boss.getPhase() == 4 ? 1.52D : boss.getPhase() == 3 ? 1.35D : 1.05D;
            boss.getNavigation().moveTo(target, moveSpeed);
        }

        if (!boss.abilityReady()) {
            return;
        }

        if (distance < 4.2D && boss.getRandom().nextFloat() < 0.50F) {
            boss.swing(InteractionHand.MAIN_HAND);
            boss.beginMelee(target);
            return;
        }

        int phase = boss.getPhase();
        // The bounds per phase are 4, 9, 15 and 18, so phase 1 reaches only cases 0 to 3. In phase
        // 4, cases 14 to 17 all give the void beam, for 4 chances in 18.
        int pick = boss.getRandom().nextInt(phase == 1 ? 4 : phase == 2 ? 9 : phase == 3 ? 15 : 18);
        switch (pick) {
            case 0 -> boss.castProjectiles(target, phase >= 2 ? 3 : 1);
            case 1 -> boss.teleportStrike(target);
            case 2 -> boss.castShockwave(phase >= 3 ? (phase == 4 ? 11.0D : 9.0D) : 5.0D);
            case 3 -> boss.castProjectiles(target, phase >= 3 ? (phase == 4 ? 7 : 5) : 1);
            case 4 -> boss.summonMinions(false);
            case 5 -> boss.raiseShield();
            case 6 -> boss.teleportStrike(target);
            case 7 -> boss.castMeteor(target);
            case 8 -> boss.createVoidRifts();
            case 9 -> boss.scatterPlayersAndSummonElites();
            case 10, 11 -> boss.castCrownfall(target);
            case 12 -> boss.spawnRiftAnchors();
            case 13 -> boss.summonClones();
            case 14, 15, 16, 17 -> boss.castVoidBeam(target);
            default -> boss.castProjectiles(target, 1);
        }
    }
}
