// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {

    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public Set<WrappedGoal> m_148105_() { return goals; }
    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    /**
     * Priority and flags are ignored, so every goal may run at once, unlike Minecraft's selector.
     */
    public void tick() {
        for (WrappedGoal wrapped : goals) {
            Goal goal = wrapped.m_26015_();
            if (wrapped.running) {
                wrapped.running = goal.m_8045_();
                if (wrapped.running) goal.m_8037_();
            } else if (goal.m_8036_()) {
                goal.m_8056_();
                wrapped.running = true;
            }
        }
    }
}
