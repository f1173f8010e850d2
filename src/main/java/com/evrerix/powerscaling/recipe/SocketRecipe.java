/*
 * A crafting recipe that pairs one TES item (TES_Processed, TES_Tier of at least 1, no TES_Socket)
 * with one material stack whose m_41741_ is at least 64. Its output is one copy of the TES item,
 * passed through TESProcessor.applySocket. matches demands exactly one of each kind and rejects
 * any other stack, and assemble re-scans the grid with the same tests. The Container overrides
 * cast and delegate, and the serializer stores no data, so instances differ only by id.
 */
package com.evrerix.powerscaling.recipe;

import com.evrerix.powerscaling.tes.TESProcessor;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class SocketRecipe extends CustomRecipe {

    public SocketRecipe(ResourceLocation idIn) {
        super(idIn, CraftingBookCategory.MISC);
    }

    public boolean matches(CraftingContainer inv, Level level) {
        // Each kind starts as ItemStack.f_41583_, and a second qualifying stack of the same kind
        // is detected by checking the slot already found.
        ItemStack tesItem = ItemStack.f_41583_;
        ItemStack material = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            // The TES test runs first, so a qualifying TES item whose m_41741_ is also 64 or more
            // is taken as the TES item, never as material; a grid with one TES item and two
            // material stacks returns false at the second material.
            if (stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed") 
                    && stack.m_41783_().m_128451_("TES_Tier") >= 1 && !stack.m_41783_().m_128441_("TES_Socket")) {
                if (!tesItem.m_41619_()) return false;
                tesItem = stack;
            } else if (stack.m_41741_() >= 64) {
                if (!material.m_41619_()) return false;
                material = stack;
            } else {
                // Any non-empty stack that passes neither test makes the whole grid fail.
                return false;
            }
        }

        // A grid holding only one of the two kinds, or nothing at all, fails here.
        return !tesItem.m_41619_() && !material.m_41619_();
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess registryAccess) {
        ItemStack tesItem = ItemStack.f_41583_;
        ItemStack material = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed") 
                    && stack.m_41783_().m_128451_("TES_Tier") >= 1 && !stack.m_41783_().m_128441_("TES_Socket")) {
                // Unlike matches, later duplicates are ignored and unrelated stacks are skipped
                // rather than failing, so the first qualifying stack of each kind in slot order is
                // used.
                if (tesItem.m_41619_()) tesItem = stack;
            } else if (stack.m_41741_() >= 64) {
                if (material.m_41619_()) material = stack;
            }
        }

        if (!tesItem.m_41619_() && !material.m_41619_()) {
            // The output is a copy of one item, as crafting takes one, so the grid stack is never
            // changed by applySocket.
            ItemStack result = tesItem.m_41777_();
            result.m_41764_(1);
            // The material is the grid's own stack, not a copy.
            TESProcessor.applySocket(result, material);
            return result;
        }

        // Reached only when the grid lacks one of the two kinds.
        return ItemStack.f_41583_;
    }

    public boolean m_8004_(int width, int height) {
        // Any grid of at least two slots can hold the pair: 1x2 gives 2 and passes, 1x1 gives 1
        // and fails.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        // A fixed sample built fresh on each call, independent of any grid.
        ItemStack example = new ItemStack(Items.f_42388_);
        example.m_41784_().m_128379_("TES_Processed", true);
        example.m_41783_().m_128405_("TES_Tier", 1);
        return example;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // One ingredient per role, TES item then material; each tests the same conditions that
        // matches uses for that role.
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(new TESItemIngredient());
        ingredients.add(new SocketMaterialIngredient());
        return ingredients;
    }

    @Override
    public ItemStack m_5874_(Container pContainer, RegistryAccess pRegistryAccess) {
        // The cast has no check, so this recipe may only be evaluated against crafting containers.
        return assemble((CraftingContainer) pContainer, pRegistryAccess);
    }

    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        return matches((CraftingContainer) pContainer, pLevel);
    }

    public static class Serializer implements RecipeSerializer<SocketRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SocketRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            return new SocketRecipe(recipeId);
        }

        @Override
        public SocketRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            return new SocketRecipe(recipeId);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SocketRecipe recipe) {
        }
    }
}
