/*
 * Defines a custom loot pool entry type that emits several TES-processed items picked from
 * TESItemPool by weight, instead of one fixed item. Eleven independent rolls decide how many items
 * come out, and each produced stack is scored by TESCalculator to count equipment. If no equipment
 * came out, one item is picked uniformly from the equipment entries of the pool. The nested
 * Serializer and builder both build entries that carry only the standard weight, quality,
 * conditions and functions.
 */
package com.evrerix.powerscaling.tes;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Custom LootPoolEntry for TES.
 * Picks weighted random items from the TES item pool and applies TES to them,
 * adding one equipment item if none of the rolls produced equipment.
 */
public class TESLootEntry extends LootPoolSingletonContainer {

    /**
     * Created once with this class's Serializer; m_6751_ returns this same object for every entry.
     */
    public static final LootPoolEntryType TES_LOOT_ENTRY_TYPE = new LootPoolEntryType(new Serializer());

    protected TESLootEntry(int weight, int quality, LootItemCondition[] conditions,
            LootItemFunction[] functions) {
        super(weight, quality, conditions, functions);
    }

    @Override
    public void m_6948_(Consumer<ItemStack> stackConsumer, LootContext context) {
        // Emits zero or more stacks, passing each to stackConsumer as soon as it is made.
        RandomSource random = context.m_230907_();
        int equipmentCount = 0;

        // Chance of each independent roll
        double[] probs = { 0.50, 0.25, 0.12, 0.06, 0.03,
                1.00, 0.50, 0.25, 0.12, 0.06, 0.03 };

        // Each roll is independent, so the expected number of picks is 0.96 + 1.96 = 2.92; the
        // 1.00 roll passes for every draw below 1.
        for (double prob : probs) {
            if (random.m_188500_() < prob) {
                TESItemPool.WeightedItem chosen = getWeightedRandomItem(random);
                if (chosen != null) {
                    ResourceLocation rl = ResourceLocation.m_135820_(chosen.itemId);
                    if (rl != null) {
                        Item item = ForgeRegistries.ITEMS.getValue(rl);
                        if (item != null) {
                            ItemStack stack = new ItemStack(item);
                            // applyTES runs before the category check, so the equipment count is
                            // based on the processed stack.
                            TESProcessor.applyTES(stack);
                            stackConsumer.accept(stack);

                            TESCalculator.PSData psData = TESCalculator.getItemPS(stack);
                            if (psData != null) {
                                // Only these six categories count as equipment; any other
                                // category, or a null score, leaves the count unchanged.
                                String cat = psData.category;
                                if (cat.equals("weapon") || cat.equals("tool") || cat.equals("armor") ||
                                        cat.equals("ranged") || cat.equals("shield") || cat.equals("accessory")) {
                                    equipmentCount++;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Fallback: the whole pool is rescanned on every such call to collect equipment entries,
        // scored on fresh, unprocessed stacks.
        if (equipmentCount == 0) {
            List<TESItemPool.WeightedItem> equipmentPool = new ArrayList<>();
            for (TESItemPool.WeightedItem wi : TESItemPool.getPool()) {
                ResourceLocation rl = ResourceLocation.m_135820_(wi.itemId);
                if (rl != null) {
                    Item item = ForgeRegistries.ITEMS.getValue(rl);
                    if (item != null) {
                        ItemStack dummy = new ItemStack(item);
                        TESCalculator.PSData psData = TESCalculator.getItemPS(dummy);
                        if (psData != null) {
                            String cat = psData.category;
                            if (cat.equals("weapon") || cat.equals("tool") || cat.equals("armor") ||
                                    cat.equals("ranged") || cat.equals("shield") || cat.equals("accessory")) {
                                equipmentPool.add(wi);
                            }
                        }
                    }
                }
            }

            if (!equipmentPool.isEmpty()) {
                // The fallback pick is uniform over equipment entries and ignores weights; if the
                // pool holds no equipment, nothing extra is emitted.
                TESItemPool.WeightedItem chosen = equipmentPool.get(random.m_188503_(equipmentPool.size()));
                ResourceLocation rl = ResourceLocation.m_135820_(chosen.itemId);
                if (rl != null) {
                    Item item = ForgeRegistries.ITEMS.getValue(rl);
                    if (item != null) {
                        ItemStack stack = new ItemStack(item);
                        TESProcessor.applyTES(stack);
                        stackConsumer.accept(stack);
                    }
                }
            }
        }
    }

    /**
     * Weighted pick: draws r below the total weight and returns the first entry whose running
     * total exceeds r. Example: with weights 3, 1 and 6 (total 10), r of 0–2 picks the first
     * entry, r of 3 the second, and r of 4–9 the third.
     */
    private TESItemPool.WeightedItem getWeightedRandomItem(RandomSource random) {
        List<TESItemPool.WeightedItem> pool = TESItemPool.getPool();
        if (pool.isEmpty())
            return null;

        int totalWeight = pool.stream().mapToInt(w -> w.weight).sum();
        int r = random.m_188503_(totalWeight);
        int cumulative = 0;

        for (TESItemPool.WeightedItem wi : pool) {
            cumulative += wi.weight;
            if (r < cumulative) {
                return wi;
            }
        }

        // Returned only if the loop finds no entry.
        return pool.get(pool.size() - 1);
    }

    public LootPoolEntryType m_6751_() {
        return TES_LOOT_ENTRY_TYPE;
    }

    /**
     * Reads no JSON fields of its own; the inherited serializer supplies weight, quality,
     * conditions and functions.
     */
    public static class Serializer extends LootPoolSingletonContainer.Serializer<TESLootEntry> {
        @Override
        public TESLootEntry m_7267_(JsonObject json, JsonDeserializationContext deserializationContext,
                int weight, int quality, LootItemCondition[] conditions,
                LootItemFunction[] functions) {
            return new TESLootEntry(weight, quality, conditions, functions);
        }
    }

    public static LootPoolSingletonContainer.Builder<?> builder() {
        // Builder for loot tables defined in code, using the same four-argument constructor as the
        // serializer.
        return m_79687_(TESLootEntry::new);
    }
}
