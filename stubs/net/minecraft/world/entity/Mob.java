// Stand-in for Minecraft 1.20.1's Mob: a living entity that can have a target, which a run sets.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    /** getTarget */
    public LivingEntity m_5448_() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }
}
