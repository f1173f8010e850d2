/*
 * Checks the socket recipe, its two JSON ingredient types, and the SocketBonusData table. A single
 * RecipeManager, built in load, is asked for a recipe matching a grid filled by grid. Some tests
 * assemble the result and read its tag; others only check whether any recipe matches.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.evrerix.powerscaling.tes.SocketBonusData;
import com.google.gson.JsonParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.crafting.CraftingHelper;

class SocketTest {
    private static RecipeManager recipes;

    @BeforeAll
    static void load() {
        Game.server();
        recipes = new RecipeManager();
    }

    /**
     * A diamond sword marked processed at the given tier, with a damage stat of 1. Tier 0 stands
     * for an untiered item, which the recipe refuses.
     */
    private static ItemStack sword(int tier) {
        ItemStack sword = Game.stack("minecraft:diamond_sword");
        sword.m_41784_().m_128379_("TES_Processed", true);
        sword.m_41783_().m_128405_("TES_Tier", tier);
        CompoundTag stats = new CompoundTag();
        stats.m_128405_("damage", 1);
        sword.m_41783_().m_128365_("TES_STATS", stats);
        return sword;
    }

    private static CraftingContainer grid(ItemStack... stacks) {
        CraftingContainer grid = new CraftingContainer(3, 3);
        // Stack i goes to slot i * 4, that is slots 0, 4 and 8 on the diagonal of the 3x3 grid, so
        // the inputs are never adjacent. The tests pass at most three stacks.
        for (int i = 0; i < stacks.length; i++) grid.setItem(i * 4, stacks[i]);
        return grid;
    }

    private static boolean matches(ItemStack... stacks) { return recipes.getRecipeFor(grid(stacks), new ServerLevel()).isPresent(); }

    @Test
    void craftingPutsASocketOnACopyOfTheItem() {
        ItemStack sword = sword(1);
        CraftingContainer grid = grid(Game.stack("minecraft:iron_ingot"), sword);
        // The recipe must be found for an iron ingot with a tier-1 sword, or orElseThrow fails the
        // test.
        Recipe<Container> recipe = recipes.getRecipeFor(grid, new ServerLevel()).orElseThrow();
        ItemStack result = recipe.m_5874_(grid, RegistryAccess.EMPTY);

        CompoundTag tag = result.m_41783_();
        assertEquals("iron_ingot", tag.m_128461_("TES_Socket"));
        assertEquals(10.0, tag.m_128459_("TES_SocketBonus"));
        assertEquals("item.minecraft.diamond_sword & Iron_ingot +1", result.getHoverName().getString());
        CompoundTag stats = tag.m_128469_("TES_STATS");
        // Damage rises from the sword's 1 to 4 and durability is added as 3. Armor, which has no
        // slot on a sword, is not written.
        assertEquals(4, stats.m_128451_("damage"));
        assertEquals(3, stats.m_128451_("durability"));
        assertFalse(stats.m_128441_("armor"));
        // The input sword keeps no socket and its damage stays 1, so the result is built on a
        // copy.
        assertFalse(sword.m_41783_().m_128441_("TES_Socket"));
        assertEquals(1, sword.m_41783_().m_128469_("TES_STATS").m_128451_("damage"));

        ItemStack ingots = new ItemStack(Game.stack("minecraft:gold_ingot").m_41720_(), 3);
        ingots.m_41784_().m_128379_("TES_Processed", true);
        ingots.m_41783_().m_128405_("TES_Tier", 1);
        CraftingContainer stackGrid = grid(Game.stack("minecraft:iron_ingot"), ingots);
        // Three tiered gold ingots still yield a result with a count of 1.
        assertEquals(1, recipes.getRecipeFor(stackGrid, new ServerLevel()).orElseThrow().m_5874_(stackGrid, RegistryAccess.EMPTY).getCount());
    }

    @Test
    void onlyOneSocketableItemAndOneMaterialMatch() {
        ItemStack ingot = Game.stack("minecraft:iron_ingot");
        // Refused grids: two socketable items, two materials, a non-material extra, an item that
        // already has a socket, and a tier-0 item. Only one tiered, unsocketed item with one
        // material matches.
        assertFalse(matches(sword(1), sword(2), ingot));
        assertFalse(matches(sword(1), ingot, Game.stack("minecraft:gold_ingot")));
        assertFalse(matches(sword(1), ingot, Game.stack("minecraft:shield")));
        ItemStack socketed = sword(1);
        socketed.m_41783_().m_128359_("TES_Socket", "diamond");
        assertFalse(matches(socketed, ingot));
        assertFalse(matches(sword(0), ingot));
        assertTrue(matches(sword(1), ingot));
    }

    @Test
    void socketBonusesScaleBySuffixAndPreferTheFullPath() {
        // A _block adds 6 to each stat plus toughness 2, while a _nugget gives 1 each.
        assertEquals(Map.of("durability", 6, "damage", 6, "armor", 6, "toughness", 2), SocketBonusData.getBonuses("iron_block"));
        assertEquals(Map.of("durability", 1, "damage", 1, "armor", 1), SocketBonusData.getBonuses("iron_nugget"));
        // blaze_powder has its own entry, distinct from that of blaze, so the full name wins over
        // a shortened one.
        assertEquals(Map.of("damage", 3, "reach", 1), SocketBonusData.getBonuses("blaze_powder"));
        assertEquals(Map.of("durability", 1), SocketBonusData.getBonuses("blaze"));
        // The deepslate_ prefix maps to the same bonuses as the plain ore.
        assertEquals(SocketBonusData.getBonuses("diamond_ore"), SocketBonusData.getBonuses("deepslate_diamond_ore"));
    }

    @Test
    void ingredientsParsedFromJsonTestLikeTheRecipe() {
        // Both ingredients are parsed from their JSON type alone and must accept and refuse the
        // same stacks as the recipe.
        Ingredient tesItem = CraftingHelper.getIngredient(JsonParser.parseString("{\"type\":\"powerscaling:tes_item\"}"));
        Ingredient material = CraftingHelper.getIngredient(JsonParser.parseString("{\"type\":\"powerscaling:socket_material\"}"));
        ItemStack socketed = sword(3);
        socketed.m_41783_().m_128359_("TES_Socket", "diamond");
        assertTrue(tesItem.test(sword(1)));
        // Refused: tier 0, already socketed, an untagged sword and the empty stack.
        for (ItemStack refused : new ItemStack[] { sword(0), socketed, Game.stack("minecraft:iron_sword"), ItemStack.f_41583_ }) {
            assertFalse(tesItem.test(refused));
        }
        assertTrue(material.test(Game.stack("minecraft:iron_ingot")));
        assertFalse(material.test(Game.stack("minecraft:ender_pearl")));
        assertFalse(material.test(ItemStack.f_41583_));
    }
}
