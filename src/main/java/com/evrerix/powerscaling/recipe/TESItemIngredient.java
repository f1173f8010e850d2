/*
 * Accepts a stack only by its tag data, marking items that may receive a socket: the tag must have
 * TES_Processed set, a TES_Tier of at least 1, and must fail the TES_Socket check. The serializer
 * stores nothing, so JSON and network parsing both return a fresh instance with the same fixed
 * rule.
 */
package com.evrerix.powerscaling.recipe;

import com.google.gson.JsonObject;

import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.IIngredientSerializer;

public class TESItemIngredient extends Ingredient {
    public static final IIngredientSerializer<TESItemIngredient> SERIALIZER = new Serializer();

    protected TESItemIngredient() {
        // The parent gets a single placeholder stack, and matching is decided only by test, so the
        // item list does not show which stacks are accepted.
        super(Stream.of(new Ingredient.ItemValue(new ItemStack(Items.f_41852_))));
    }

    // Matches processed items of tier 1 or higher that have no socket yet
    @Override
    public boolean test(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Guards the m_41783_ reads below, which are only reached once m_41782_ has passed.
        if (!stack.m_41782_()) return false;
        if (!stack.m_41783_().m_128471_("TES_Processed")) return false;
        // Tier 0 fails here, while tier 1 and above pass.
        if (stack.m_41783_().m_128451_("TES_Tier") < 1) return false;
        // The TES_Socket check rejects the stack whatever its tier.
        if (stack.m_41783_().m_128441_("TES_Socket")) return false;
        return true;
    }

    @Override
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return SERIALIZER;
    }

    public static class Serializer implements IIngredientSerializer<TESItemIngredient> {
        @Override
        public TESItemIngredient parse(FriendlyByteBuf buffer) {
            return new TESItemIngredient();
        }

        @Override
        public TESItemIngredient parse(JsonObject json) {
            return new TESItemIngredient();
        }

        @Override
        public void write(FriendlyByteBuf buffer, TESItemIngredient ingredient) {
        }
    }
}
