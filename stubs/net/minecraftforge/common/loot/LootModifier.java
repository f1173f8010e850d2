// Stand-in for Forge 47's LootModifier: a global loot modifier that acts only where all its conditions hold.
package net.minecraftforge.common.loot;

import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditionsIn) { this.conditions = conditionsIn; }

    /** The "conditions" field; the stand-in knows no condition types, so only an empty list decodes. */
    protected static <T extends LootModifier> RecordCodecBuilder<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return RecordCodecBuilder.of(json -> {
            // Any non-empty conditions list fails here; Forge decodes the game's loot conditions.
            if (json.has("conditions") && !json.getAsJsonArray("conditions").isEmpty()) {
                throw new JsonSyntaxException("Unknown loot condition in " + json.get("conditions"));
            }
            return new LootItemCondition[0];
        });
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return generatedLoot;
        }
        return doApply(generatedLoot, context);
    }
}
