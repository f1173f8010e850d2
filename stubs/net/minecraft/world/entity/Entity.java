// Stand-in for Minecraft 1.20.1's Entity: position, level, size, name, fire, air, persistent data and a random.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private RandomSource random = RandomSource.create();
    private Component customName;
    private boolean customNameVisible;
    private int remainingFireTicks;
    private int airSupply = 300;
    private boolean removed;
    /** tickCount */
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        // No Size event is posted at construction here, unlike Forge's entity constructor, so only
        // m_6210_ lets handlers change the size.
        this.eyeHeight = dimensions.f_20378_ * 0.85f;
    }

    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** level */
    public Level m_9236_() { return level; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** getStringUUID */
    public String m_20149_() { return uuid.toString(); }
    public CompoundTag getPersistentData() { return persistentData; }

    /** getRandom */
    public RandomSource m_217043_() { return random; }
    public void setRandom(RandomSource random) { this.random = random; }

    /** getX, getY, getZ */
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    /** getEyeY */
    public double m_20188_() { return y + eyeHeight; }
    /** getEyeHeight */
    public float m_20192_() { return eyeHeight; }
    public EntityDimensions getDimensions() { return dimensions; }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        // Only the coordinates are stored here, while the game's setPos also moves the bounding
        // box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** refreshDimensions: the entity takes the size and eye height that EntityEvent.Size gives back. */
    public void m_6210_() {
        EntityEvent.Size event = new EntityEvent.Size(this, type.m_20680_(), type.m_20680_().f_20378_ * 0.85f);
        MinecraftForge.EVENT_BUS.post(event);
        dimensions = event.getNewSize();
        eyeHeight = event.getNewEyeHeight();
    }

    /** getCustomName */
    public Component m_7770_() { return customName; }
    /** setCustomName */
    public void m_6593_(Component name) { customName = name; }
    /** setCustomNameVisible */
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    /** getName */
    public Component m_7755_() { return customName != null ? customName : type.getDescription(); }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    /** getAirSupply */
    public int m_20146_() { return airSupply; }
    /** setAirSupply */
    public void m_20301_(int air) { airSupply = air; }

    /** discard */
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }

    /**
     * Only tickCount is bumped here, while the game's Entity.tick runs baseTick, which burns down
     * fire and updates air, and the level, not tick, bumps tickCount.
     */
    public void tick() { f_19797_++; }
}
