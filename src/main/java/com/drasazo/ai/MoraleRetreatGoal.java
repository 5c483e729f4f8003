package com.drasazo.ai;

import com.drasazo.config.MoraleConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class MoraleRetreatGoal extends Goal {

    private final Mob mob;
    private LivingEntity threat;

    public MoraleRetreatGoal(Mob mob) {
        this.mob = mob;
        // With MOVE and LOOK claimed, the goal selector will not run this goal alongside other
        // goals holding either flag.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // threat is cached here and reused by the later methods without being refreshed.
        threat = mob.m_21188_();
        return threat != null && mob.m_5448_() != null;
    }

    @Override
    public void m_8056_() {
        retreat();
    }

    @Override
    public boolean m_8045_() {
        // Keeps running while the cached threat is within sqrt(200), about 14 blocks.
        return mob.m_20280_(threat) < 200;
    }

    @Override
    public void m_8037_() {
        // A new retreat target is issued only once the current path is done, not on every tick.
        if (mob.m_21573_().m_26571_()) {
            retreat();
        }
    }

    // Moves the mob 15 blocks directly away from the threat
    private void retreat() {
        Vec3 away = mob.m_20182_().m_82546_(threat.m_20182_());
        Vec3 target = mob.m_20182_().m_82549_(away.m_82541_().m_82490_(15));
        // Speed is read from config on each call, so config changes apply to goals already
        // running.
        mob.m_21573_().m_26519_(
                target.f_82479_,
                target.f_82480_,
                target.f_82481_,
                MoraleConfig.RETREAT_SPEED.get()
        );
    }
}
