// Stand-in for the recruits mod's soldier: a plain Mob in the package that marks recruits.
package com.talhanation.recruits;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class RecruitEntity extends Mob {
    public RecruitEntity(Level level) { super(level); }
}
