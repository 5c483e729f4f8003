// Stand-in for Minecraft: the mob walks straight to its target, speed blocks a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {

    private final Mob mob;
    public Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26571_() { return target == null; }

    public void m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
    }

    /**
     * Position is set directly, ignoring collisions, unlike Minecraft's move control.
     */
    public void tick() {
        if (target == null) return;
        Vec3 way = target.m_82546_(mob.m_20182_());
        double length = Math.sqrt(way.lengthSqr());
        if (length <= speed) {
            mob.setPos(target);
            target = null;
        } else {
            mob.setPos(mob.m_20182_().m_82549_(way.m_82490_(speed / length)));
        }
    }
}
