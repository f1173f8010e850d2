// Stand-in for Minecraft 1.20.1's Item: an item kind with its stack size and durability; its id comes from the registry.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public int getMaxStackSize() { return maxStackSize; }

    public int getMaxDamage() { return maxDamage; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /** Forge's IForgeItem.getAttributeModifiers: none for a plain item. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;

        /**
         * Unchecked here; the game throws if the item already has durability.
         */
        public Properties stacksTo(int size) { maxStackSize = size; return this; }

        /** A damageable item stacks to 1. */
        public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
    }
}
