// Stand-in for Forge 47's ForgeRegistries: every registry, vanilla ones and those the mod adds to, by key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final ForgeRegistry<Block> BLOCKS = registry(Keys.create("block"));
    public static final ForgeRegistry<Item> ITEMS = registry(Keys.create("item"));
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = registry(Keys.create("enchantment"));
    public static final ForgeRegistry<Attribute> ATTRIBUTES = registry(Keys.create("attribute"));
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = registry(Keys.create("entity_type"));

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                create("forge:global_loot_modifier_serializers");

        private static <T> ResourceKey<Registry<T>> create(String name) {
            return ResourceKey.createRegistryKey(new ResourceLocation(name));
        }
    }

    /** The registry under that key, made empty the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ForgeRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
    }

    public static synchronized Collection<ForgeRegistry<?>> all() { return java.util.List.copyOf(ALL.values()); }
}
