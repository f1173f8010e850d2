// Stand-in for Minecraft 1.20.1's LootTable: pools rolled in turn.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) { this.pools = pools; }

    /** lootTable */
    public static Builder m_79147_() { return new Builder(); }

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
