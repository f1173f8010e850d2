/*
 * Keeps a lazily built, shared list of item ids with weights, which the boss drop code and the TES
 * loot entry use for random picks. buildPool walks the item registry and drops block items, air
 * and any id whose path contains one of the listed words. It weighs each remaining item by passing
 * the Power Score that TESCalculator gives a fresh single stack of it to TESWeightCalculator.
 */
package com.evrerix.powerscaling.tes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class TESItemPool {

    /**
     * Null until the first getPool or buildPool call; every caller of getPool receives this same
     * list object.
     */
    private static List<WeightedItem> pool = null;

    /**
     * Pairs a registry id string with the weight TESWeightCalculator gave it; both fields are
     * fixed at construction.
     */
    public static class WeightedItem {
        public final String itemId;
        public final int weight;

        public WeightedItem(String itemId, int weight) {
            this.itemId = itemId;
            this.weight = weight;
        }
    }

    public static void buildPool() {
        // Each call replaces the list with a new one, so lists handed out earlier keep their old
        // contents.
        pool = new ArrayList<>();

        for (Map.Entry<ResourceKey<Item>, Item> entry : ForgeRegistries.ITEMS.getEntries()) {
            ResourceLocation id = entry.getKey().m_135782_();
            String path = id.m_135815_();

            // Matching is by substring on the id path, so any id with one of these words anywhere
            // in its path is excluded, not only exact names.
            if (path.contains("spawn_egg") ||
                    path.contains("debug") ||
                    path.contains("creative") ||
                    path.contains("command_block") ||
                    path.contains("barrier") ||
                    path.contains("jigsaw") ||
                    path.contains("structure_block") ||
                    path.contains("light") ||
                    path.contains("slab") ||
                    path.contains("stairs") ||
                    path.contains("wall") ||
                    path.contains("button") ||
                    path.contains("pressure_plate") ||
                    path.contains("fence") ||
                    path.contains("fence_gate") ||
                    path.contains("trapdoor") ||
                    path.contains("door") ||
                    id.equals(new ResourceLocation("minecraft:air")) ||
                    entry.getValue() instanceof BlockItem) {
                continue;
            }

            // This stack is only scored and never handed out, so the weight reflects a default,
            // unprocessed copy of the item.
            ItemStack dummy = new ItemStack(entry.getValue());
            TESCalculator.PSData psData = TESCalculator.getItemPS(dummy);

            int weight = TESWeightCalculator.getWeight(psData);
            pool.add(new WeightedItem(id.toString(), weight));
        }
    }

    public static List<WeightedItem> getPool() {
        // The first call builds the pool, so the item registry must already be populated by then.
        if (pool == null) {
            buildPool();
        }
        return pool;
    }
}
