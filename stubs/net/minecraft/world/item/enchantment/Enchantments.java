// Stand-in for Minecraft 1.20.1's Enchantments: a few, each for one kind of item.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
    /**
     * Fits swords only here; Minecraft's sharpness also fits axes.
     */
    public static final Enchantment SHARPNESS = register("sharpness", EnchantmentCategory.WEAPON);
    public static final Enchantment EFFICIENCY = register("efficiency", EnchantmentCategory.DIGGER);
    public static final Enchantment PROTECTION = register("protection", EnchantmentCategory.ARMOR);
    public static final Enchantment POWER = register("power", EnchantmentCategory.BOW);
    public static final Enchantment UNBREAKING = register("unbreaking", EnchantmentCategory.BREAKABLE);

    private static Enchantment register(String name, EnchantmentCategory category) {
        return ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), new Enchantment(category));
    }
}
