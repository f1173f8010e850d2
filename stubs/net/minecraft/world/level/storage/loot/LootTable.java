// Stand-in for Minecraft 1.20.1's LootTable: pools rolled in turn, then (Forge) the global loot modifiers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;

public class LootTable {
    private final List<LootPool> pools;
    private ResourceLocation lootTableId;

    private LootTable(List<LootPool> pools) { this.pools = pools; }

    /** lootTable */
    public static Builder m_79147_() { return new Builder(); }

    public void setLootTableId(ResourceLocation id) { lootTableId = id; }

    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // Stacks are not split to their maximum size here, and the table applies no functions of
        // its own, unlike Minecraft.
        getRandomItemsRaw(context, loot::add);
        return ForgeHooks.modifyLoot(lootTableId, loot, context);
    }

    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        pools.forEach(pool -> pool.addRandomItems(output, context));
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        /** withPool */
        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        /** build */
        public LootTable m_79167_() { return new LootTable(List.copyOf(pools)); }
    }
}
