// Stand-in for Minecraft 1.20.1's LootPoolSingletonContainer: a weighted pool entry that makes stacks when picked.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer {
    protected final int weight;
    protected final int quality;
    protected final LootItemCondition[] conditions;
    protected final LootItemFunction[] functions;

    protected LootPoolSingletonContainer(int weight, int quality, LootItemCondition[] conditions, LootItemFunction[] functions) {
        this.weight = weight;
        this.quality = quality;
        this.conditions = conditions;
        this.functions = functions;
    }

    public int getWeight() { return weight; }

    /** createItemStack */
    public abstract void m_6948_(Consumer<ItemStack> output, LootContext context);

    /** getType */
    public abstract LootPoolEntryType m_6751_();

    @FunctionalInterface
    protected interface EntryConstructor {
        LootPoolSingletonContainer build(int weight, int quality, LootItemCondition[] conditions, LootItemFunction[] functions);
    }

    /** simpleBuilder */
    protected static Builder<?> m_79687_(EntryConstructor constructor) { return new Builder<>(constructor); }

    public static class Builder<T extends Builder<T>> {
        private final EntryConstructor constructor;

        Builder(EntryConstructor constructor) { this.constructor = constructor; }

        public LootPoolSingletonContainer build() {
            // Weight is always 1 and quality 0, with no conditions or functions, because this
            // builder has no setters; Minecraft's builder lets each one be set.
            return constructor.build(1, 0, new LootItemCondition[0], new LootItemFunction[0]);
        }
    }

    public abstract static class Serializer<T extends LootPoolSingletonContainer> {
        /** deserialize */
        public abstract T m_7267_(JsonObject json, JsonDeserializationContext context, int weight, int quality,
                LootItemCondition[] conditions, LootItemFunction[] functions);
    }
}
