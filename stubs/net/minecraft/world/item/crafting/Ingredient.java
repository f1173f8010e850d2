// Stand-in for Minecraft 1.20.1's Ingredient: a test on an item stack, by default "one of these items".
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.crafting.IIngredientSerializer;

public class Ingredient implements Predicate<ItemStack> {
    private final List<? extends Value> values;

    protected Ingredient(Stream<? extends Value> values) { this.values = values.toList(); }

    public interface Value {
        ItemStack item();
    }

    public record ItemValue(ItemStack item) implements Value { }

    @Override
    public boolean test(ItemStack stack) {
        // With no values, nothing matches; the game's accepts an empty stack.
        return stack != null && values.stream().anyMatch(v -> v.item().m_41720_() == stack.m_41720_());
    }

    /** Forge's getSerializer; a plain item ingredient has none here. */
    public IIngredientSerializer<? extends Ingredient> getSerializer() { return null; }
}
