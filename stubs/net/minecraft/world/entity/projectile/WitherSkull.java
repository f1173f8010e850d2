// Stand-in for Minecraft 1.20.1's WitherSkull: a skull fired by an owner, in a direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends Entity {
    private final LivingEntity owner;
    private final Vec3 direction;

    public WitherSkull(Level level, LivingEntity owner, double dx, double dy, double dz) {
        super(EntityType.WITHER_SKULL, level);
        this.owner = owner;
        // Kept as given; Minecraft's skull scales it to length 0.1 and uses it as acceleration.
        this.direction = new Vec3(dx, dy, dz);
        m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }

    public LivingEntity getOwner() { return owner; }

    public Vec3 getDirection() { return direction; }
}
