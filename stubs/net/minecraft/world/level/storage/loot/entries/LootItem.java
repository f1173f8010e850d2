// Stand-in for Minecraft 1.20.1's LootItem: a pool entry that gives one stack of an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    private LootItem(Item item, int weight) {
        super(weight, 0, null, null);
        this.item = item;
    }

    public static Builder<?> lootTableItem(Item item) { return m_79687_((weight, quality, c, f) -> new LootItem(item, weight)); }

    @Override
    public void m_6948_(Consumer<ItemStack> output, LootContext context) { output.accept(new ItemStack(item)); }

    /**
     * Returns null in this stub; Minecraft gives the item entry type.
     */
    @Override
    public LootPoolEntryType m_6751_() { return null; }
}
