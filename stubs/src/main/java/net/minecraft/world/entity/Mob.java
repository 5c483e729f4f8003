// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {

    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    public Mob(Level level) { super(level); }

    public LivingEntity m_5448_() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation m_21573_() { return navigation; }

    @Override
    public void tick() {
        // Goals and navigation run here even in a client level; Minecraft runs them only on the
        // server.
        super.tick();
        f_21345_.tick();
        navigation.tick();
    }
}
