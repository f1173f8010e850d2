// Stand-in for Minecraft 1.20.1's Attributes: the vanilla attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("generic.max_health", 20, 1, 1024);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = register("generic.knockback_resistance", 0, 0, 1);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0, 1024);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = register("generic.attack_damage", 2, 0, 2048);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = register("generic.attack_speed", 4, 0, 1024);
    /** ARMOR */
    public static final Attribute f_22284_ = register("generic.armor", 0, 0, 30);
    /** ARMOR_TOUGHNESS */
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0, 0, 20);
    /** LUCK */
    public static final Attribute f_22286_ = register("generic.luck", 0, -1024, 1024);
    /** JUMP_STRENGTH */
    public static final Attribute f_22288_ = register("horse.jump_strength", 0.7, 0, 2);

    private static Attribute register(String name, double value, double min, double max) {
        // None is marked syncable here; Minecraft's marks most of these, such as max health, with
        // setSyncable(true).
        return ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(name),
                new RangedAttribute("attribute.name." + name, value, min, max));
    }
}
