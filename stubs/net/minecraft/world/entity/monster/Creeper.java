// Stand-in for Minecraft 1.20.1's Creeper: a mob with a swell direction (-1 idle, 1 swelling).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    private int swellDir = -1;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    /** getSwellDir */
    public int m_32310_() { return swellDir; }

    /** setSwellDir, as the creeper's swell goal does when its target comes close */
    public void m_32283_(int dir) { swellDir = dir; }
}
