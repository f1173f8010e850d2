/*
 * Listens for loot tables as they load and, for any whose path contains "chests/", swaps the whole
 * table for a new one with a single pool that rolls exactly once on a TESLootEntry. Every other
 * table is left as it was.
 */
package com.evrerix.powerscaling.tes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles natural loot modification from chests.
 */
@Mod.EventBusSubscriber(modid = "powerscaling")
public class TESLootHandler {

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation name = event.getName();

        // Target chest loot tables only
        if (!name.m_135815_().contains("chests/")) {
            // The check looks only at the path, so the namespace plays no part: a chest table from
            // any mod is matched as well as a vanilla one.
            return;
        }

        // Replace the table with a single pool rolling one TESLootEntry
        LootTable newTable = LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(TESLootEntry.builder())
                )
                .m_79167_();

        event.setTable(newTable);
    }
}
