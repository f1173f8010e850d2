// Stand-in for Minecraft 1.20.1's EntityType: makes entities of a kind, with their size, name and attributes;
// the types the mod names, a zombie, a creeper, a cow, the player and an armour stand (living, not a mob).
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> ZOMBIE = register("zombie", "Zombie", Mob::new, 0.6f, 1.95f, monster(20, 3, 2));
    /** ZOMBIE */
    public static final EntityType<Mob> f_20501_ = ZOMBIE;
    /** SKELETON */
    public static final EntityType<Mob> f_20524_ = register("skeleton", "Skeleton", Mob::new, 0.6f, 1.99f, monster(20, 2, 0));
    /** WOLF */
    public static final EntityType<Mob> f_20499_ = register("wolf", "Wolf", Mob::new, 0.6f, 0.85f, monster(8, 4, 0));
    public static final EntityType<Creeper> CREEPER = register("creeper", "Creeper", Creeper::new, 0.6f, 1.7f, monster(20, 0, 0));
    public static final EntityType<Mob> COW = register("cow", "Cow", Mob::new, 0.9f, 1.4f,
            Map.of(Attributes.f_22276_, 10.0, Attributes.f_22279_, 0.2));
    public static final EntityType<Player> PLAYER = register("player", "Player", (type, level) -> new Player(level), 0.6f, 1.8f,
            Map.of(Attributes.f_22276_, 20.0, Attributes.f_22281_, 1.0, Attributes.f_22283_, 4.0, Attributes.f_22279_, 0.1,
                    Attributes.f_22284_, 0.0, Attributes.f_22285_, 0.0, Attributes.f_22286_, 0.0, Attributes.f_22278_, 0.0,
                    ForgeMod.SWIM_SPEED.get(), 1.0, ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.0));
    public static final EntityType<LivingEntity> ARMOR_STAND = register("armor_stand", "Armor Stand", LivingEntity::new, 0.5f, 1.975f,
            Map.of(Attributes.f_22276_, 20.0));
    /**
     * These two have no factory, so create and spawn throw NullPointerException for them, while
     * the game creates both.
     */
    public static final EntityType<ItemEntity> ITEM = register("item", "Item", null, 0.25f, 0.25f, Map.of());
    public static final EntityType<WitherSkull> WITHER_SKULL = register("wither_skull", "Wither Skull", null, 0.3125f, 0.3125f, Map.of());

    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final Factory<T> factory;
    private final String name;
    private final EntityDimensions dimensions;
    private final Map<Attribute, Double> attributes;

    private EntityType(Factory<T> factory, String name, EntityDimensions dimensions, Map<Attribute, Double> attributes) {
        this.factory = factory;
        this.name = name;
        this.dimensions = dimensions;
        this.attributes = attributes;
    }

    private static Map<Attribute, Double> monster(double health, double damage, double armor) {
        return Map.of(Attributes.f_22276_, health, Attributes.f_22281_, damage, Attributes.f_22284_, armor,
                Attributes.f_22279_, 0.23, Attributes.f_22285_, 0.0, Attributes.f_22278_, 0.0);
    }

    private static <T extends Entity> EntityType<T> register(String id, String name, Factory<T> factory, float width,
            float height, Map<Attribute, Double> attributes) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id),
                new EntityType<>(factory, name, new EntityDimensions(width, height), attributes));
    }

    /**
     * The game keeps default attributes in a per-type supplier table, not on EntityType.
     */
    public Map<Attribute, Double> getAttributes() { return attributes; }

    /**
     * This is a literal English name, while the game gives a translatable component keyed by the
     * type's description id.
     */
    public Component getDescription() { return Component.m_237113_(name); }

    /** getDimensions */
    public EntityDimensions m_20680_() { return dimensions; }

    public T create(Level level) { return factory.create(this, level); }

    /** spawn: made at the block's centre and added to the level. */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        // The reason is ignored and finalizeSpawn never runs, while the game's spawn calls it on
        // mobs.
        T entity = create(level);
        entity.m_6034_(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        level.m_7967_(entity);
        return entity;
    }
}
