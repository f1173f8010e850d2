/*
 * Checks how the mod handles drops and loot tables. Every item a killed mob drops is marked
 * processed, and a strong mob adds an extra from the pool. The global modifier marks loot of
 * tables passed through ForgeHooks.loadLootTable, but not loot of a chest table that skipped
 * loading. Chest tables add equipment that is neither material nor misc. The weight taken from a
 * power score falls as the score rises, clamped to 1..120.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.evrerix.powerscaling.tes.TESCalculator;
import com.evrerix.powerscaling.tes.TESWeightCalculator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraftforge.common.ForgeHooks;

class LootTest {
    @BeforeAll
    static void load() { Game.server(); }

    /**
     * A stack with no tag counts as unprocessed; otherwise its TES_Processed boolean decides.
     */
    private static boolean processed(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed"); }

    private static List<ItemStack> dropsOfKilled(Mob mob) {
        ServerLevel level = (ServerLevel) mob.m_9236_();
        // Both mobs get the same two equipped stacks, so any drop beyond two comes from the pool.
        mob.setItemSlot(EquipmentSlot.MAINHAND, Game.stack("minecraft:iron_sword"));
        mob.setItemSlot(EquipmentSlot.HEAD, Game.stack("minecraft:iron_helmet"));
        mob.hurt(new DamageSource(null), 1000);
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    @Test
    void aBossDropsProcessedItemsAndExtrasFromThePool() {
        Mob zombie = EntityType.ZOMBIE.create(new ServerLevel());
        // Adding 3 to f_22284_ raises this zombie's power to the sum below, which the test expects
        // to upgrade both equipped items and add one extra.
        zombie.m_21051_(Attributes.f_22284_).m_22125_(new AttributeModifier("plates", 3, AttributeModifier.Operation.ADDITION));
        List<ItemStack> drops = dropsOfKilled(zombie); // power 20 + 5 * 8 + 20 = 80: an upgrade for each, one extra
        assertEquals(3, drops.size());
        assertTrue(drops.stream().allMatch(LootTest::processed));
        // Only the first two drops are checked for a TES_Tier of at least 1; the third is checked
        // only as processed.
        assertTrue(drops.get(0).m_41783_().m_128451_("TES_Tier") >= 1);
        assertTrue(drops.get(1).m_41783_().m_128451_("TES_Tier") >= 1);
    }

    @Test
    void aWeakMobAddsNoExtras() {
        List<ItemStack> drops = dropsOfKilled(EntityType.COW.create(new ServerLevel()));
        assertEquals(2, drops.size());
        assertTrue(drops.stream().allMatch(LootTest::processed));
    }

    /**
     * With loaded set, the table passes through ForgeHooks.loadLootTable as it would at load time;
     * otherwise it only gets its id.
     */
    private static LootTable table(String id, boolean loaded) {
        LootTable table = LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79076_(LootItem.lootTableItem(Items.IRON_SWORD))).m_79167_();
        if (loaded) return ForgeHooks.loadLootTable(new ResourceLocation(id), table);
        table.setLootTableId(new ResourceLocation(id));
        return table;
    }

    private static List<ItemStack> roll(LootTable table) {
        return table.getRandomItems(new LootContext(RandomSource.create()));
    }

    @Test
    void theGlobalModifierProcessesLootOfTablesThatAreNotChests() {
        List<ItemStack> loot = roll(table("minecraft:entities/zombie", true));
        assertEquals(1, loot.size());
        assertTrue(processed(loot.get(0)));
        // This table has a chest id and was never loaded, and its single item must come back
        // unprocessed.
        assertFalse(processed(roll(table("minecraft:chests/unloaded", false)).get(0)));
    }

    @Test
    void chestTablesRollProcessedPoolItemsWithEquipment() {
        LootTable chest = table("minecraft:chests/simple_dungeon", true);
        // Twenty rolls, because the added item is random; every roll must be fully processed and
        // include something whose category matches neither material nor misc.
        for (int i = 0; i < 20; i++) {
            List<ItemStack> loot = roll(chest);
            assertTrue(loot.stream().allMatch(LootTest::processed));
            assertTrue(loot.stream().anyMatch(s -> !TESCalculator.getItemPS(s).category.matches("material|misc")), loot.toString());
        }
    }

    @Test
    void weightFallsWithPowerScoreWithinItsClamp() {
        // Worked weights: null gives 1, score -5 gives the top of the clamp at 120, score 10 gives
        // 26, and a score of a million bottoms out at 1.
        assertEquals(1, TESWeightCalculator.getWeight(null));
        assertEquals(120, TESWeightCalculator.getWeight(new TESCalculator.PSData("a", "misc", -5)));
        assertEquals(26, TESWeightCalculator.getWeight(new TESCalculator.PSData("a", "misc", 10)));
        assertEquals(1, TESWeightCalculator.getWeight(new TESCalculator.PSData("a", "misc", 1_000_000)));
    }
}
