// Stand-in for Minecraft's GoalSelector: each tick stops finished goals, starts usable ones by priority, ticks the running.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        this.goals.add(new Entry(priority, goal));
        this.goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void tick() {
        for (Entry entry : this.goals) {
            if (entry.running && !entry.goal.canContinueToUse()) entry.stop();
        }
        for (Entry entry : this.goals) {
            if (entry.running || this.goals.stream().anyMatch(other -> other.running && other.priority <= entry.priority
                    && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags())) || !entry.goal.canUse()) continue;
            for (Entry other : this.goals) {
                // Each running goal that shares a flag is stopped, while Minecraft leaves running
                // any goal that is not interruptible.
                if (other.running && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags())) other.stop();
            }
            entry.running = true;
            entry.goal.start();
        }
        for (Entry entry : this.goals) {
            if (entry.running) entry.goal.tick();
        }
    }

    private static final class Entry {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            this.running = false;
            this.goal.stop();
        }
    }
}
