/*
 * Accepts a stack by a stack-size rule rather than a fixed item list, and serves as the material
 * half of the socket recipe. Its serializer carries no data, so JSON and network parsing both
 * rebuild the same parameterless instance.
 */
package com.evrerix.powerscaling.recipe;

import com.google.gson.JsonObject;

import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.IIngredientSerializer;

public class SocketMaterialIngredient extends Ingredient {
    public static final IIngredientSerializer<SocketMaterialIngredient> SERIALIZER = new Serializer();

    protected SocketMaterialIngredient() {
        // The parent only receives a single placeholder stack, so anything that reads that list
        // instead of calling test sees the placeholder, not the stacks test accepts.
        super(Stream.of(new Ingredient.ItemValue(new ItemStack(Items.f_41852_))));
    }

    // Any stackable item (max stack size of at least 64) counts as socket material
    @Override
    public boolean test(ItemStack stack) {
        if (stack.m_41619_()) return false;
        return stack.m_41741_() >= 64;
    }

    @Override
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return SERIALIZER;
    }

    public static class Serializer implements IIngredientSerializer<SocketMaterialIngredient> {
        @Override
        public SocketMaterialIngredient parse(FriendlyByteBuf buffer) {
            return new SocketMaterialIngredient();
        }

        @Override
        public SocketMaterialIngredient parse(JsonObject json) {
            return new SocketMaterialIngredient();
        }

        @Override
        public void write(FriendlyByteBuf buffer, SocketMaterialIngredient ingredient) {
        }
    }
}
