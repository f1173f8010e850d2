// Stand-in for Minecraft 1.20.1's DamageSource: what hurt an entity, and the entity behind it if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    /** null for damage with no entity behind it, such as a fall or fire. */
    public DamageSource(Entity entity) { this.entity = entity; }

    /** getEntity */
    public Entity m_7639_() { return entity; }
}
