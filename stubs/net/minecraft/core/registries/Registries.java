// Stand-in for Minecraft 1.20.1's Registries: the keys of the vanilla registries the mod adds to.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;

public final class Registries {
    /** LOOT_POOL_ENTRY_TYPE */
    public static final ResourceKey<Registry<LootPoolEntryType>> f_257032_ =
            ResourceKey.createRegistryKey(new ResourceLocation("loot_pool_entry_type"));
    /** RECIPE_SERIALIZER */
    public static final ResourceKey<Registry<RecipeSerializer<?>>> f_256764_ =
            ResourceKey.createRegistryKey(new ResourceLocation("recipe_serializer"));
}
