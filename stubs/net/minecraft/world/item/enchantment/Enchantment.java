// Stand-in for Minecraft 1.20.1's Enchantment: it fits the items of its category.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final EnchantmentCategory category;

    public Enchantment(EnchantmentCategory category) { this.category = category; }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }
}
