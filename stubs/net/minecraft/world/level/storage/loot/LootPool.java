// Stand-in for Minecraft 1.20.1's LootPool: a number of rolls, each picking one entry by weight.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    private final ConstantValue rolls;
    private final List<LootPoolSingletonContainer> entries;

    private LootPool(ConstantValue rolls, List<LootPoolSingletonContainer> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    /** lootPool */
    public static Builder m_79043_() { return new Builder(); }

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        int total = entries.stream().mapToInt(LootPoolSingletonContainer::getWeight).sum();
        // Entry conditions, quality and luck play no part here; Minecraft skips entries whose
        // conditions fail and adds quality times luck to each weight.
        for (int roll = 0; roll < Math.round(rolls.value()) && total > 0; roll++) {
            int pick = context.m_230907_().m_188503_(total);
            for (LootPoolSingletonContainer entry : entries) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    entry.m_6948_(output, context);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private ConstantValue rolls = ConstantValue.m_165692_(1);
        private final List<LootPoolSingletonContainer> entries = new ArrayList<>();

        /** setRolls */
        public Builder m_165133_(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        /** add */
        public Builder m_79076_(LootPoolSingletonContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() { return new LootPool(rolls, List.copyOf(entries)); }
    }
}
