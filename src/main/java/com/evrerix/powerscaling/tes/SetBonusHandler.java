/*
 * Recomputes a player's set bonuses at the end of every server-side player tick. Items in the
 * armor slots and the main hand are first counted by their TES_SetMaterial tag. Then each item's
 * TES_SetBonusStats list is summed into per-stat totals, limited by that count. The previous
 * tick's SetBonus modifiers, remembered in ACTIVE_UUIDS, are removed before the new totals are
 * attached, so bonuses follow equipment changes within one tick.
 */
package com.evrerix.powerscaling.tes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "powerscaling")
public class SetBonusHandler {

    // Для каждого игрока храним карту: ключ стата -> UUID модификатора
    private static final Map<UUID, Map<String, UUID>> ACTIVE_UUIDS = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return; // только на сервере

        // 1. Считаем, сколько предметов каждого материала надето
        Map<String, Integer> materialCounts = new HashMap<>();
        // At most five pieces count toward a material: the four armor-type slots plus MAINHAND.
        // The offhand is ignored.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR || slot == EquipmentSlot.MAINHAND) {
                ItemStack stack = player.m_6844_(slot);
                if (stack.m_41782_() && stack.m_41783_().m_128441_("TES_SetMaterial")) {
                    String mat = stack.m_41783_().m_128461_("TES_SetMaterial");
                    materialCounts.put(mat, materialCounts.getOrDefault(mat, 0) + 1);
                }
            }
        }

        // 2. Считаем суммарные бонусы от бонусов сета
        Map<String, Double> bonuses = new HashMap<>();

        // Each tagged piece adds its own bonus list; pieces of one material with the same list
        // add it once.
        Set<String> countedLists = new HashSet<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR || slot == EquipmentSlot.MAINHAND) {
                ItemStack stack = player.m_6844_(slot);
                if (stack.m_41782_() && stack.m_41783_().m_128441_("TES_SetMaterial")) {
                    String mat = stack.m_41783_().m_128461_("TES_SetMaterial");
                    int totalPieces = materialCounts.getOrDefault(mat, 0);

                    String statsStr = stack.m_41783_().m_128461_("TES_SetBonusStats");
                    // The list is split on ';' into stat:value entries. With 3 pieces of one
                    // material and the list "a:1;b:2;c:3", a gets 1 and b gets 2, while c waits
                    // for a fourth piece. An entry without exactly one colon is skipped, and an
                    // empty string adds nothing. Pieces of one material carrying an identical list
                    // add it once, while differing lists each add.
                    if (!statsStr.isEmpty() && countedLists.add(mat + "|" + statsStr)) {
                        String[] entries = statsStr.split(";");
                        for (int i = 0; i < entries.length; i++) {
                            int required = i + 2; // i-я запись требует i + 2 предметов
                            if (totalPieces >= required) {
                                String[] parts = entries[i].split(":");
                                if (parts.length == 2) {
                                    String stat = parts[0];
                                    double val = Double.parseDouble(parts[1]);
                                    bonuses.put(stat, bonuses.getOrDefault(stat, 0.0) + val);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 3. Обновляем модификаторы
        Map<String, UUID> playerUUIDs = ACTIVE_UUIDS.computeIfAbsent(player.m_20148_(), k -> new HashMap<>());

        // Удаляем все прежние модификаторы
        for (Map.Entry<String, UUID> entry : playerUUIDs.entrySet()) {
            // Only stats recorded on the previous tick are removed. A key that
            // TESProcessor.getAttributeForStat cannot map, or whose attribute the player lacks, is
            // passed over. Clearing the map afterwards leaves it holding exactly what is added
            // below.
            String statKey = entry.getKey();
            UUID modUUID = entry.getValue();
            Attribute attr = TESProcessor.getAttributeForStat(statKey);
            if (attr != null && player.m_21051_(attr) != null) {
                player.m_21051_(attr).m_22120_(modUUID);
            }
        }
        playerUUIDs.clear();

        // Добавляем новые
        for (Map.Entry<String, Double> entry : bonuses.entrySet()) {
            String statKey = entry.getKey();
            double value = entry.getValue();
            Attribute attr = TESProcessor.getAttributeForStat(statKey);
            if (attr == null) continue;

            // The UUID is derived from m_20149_ and the stat key, so the same player and stat get
            // the same UUID on every tick. Removing the old modifier first keeps at most one
            // SetBonus modifier per stat. Totals are applied as ADDITION, so two different lists
            // that each grant 1.5 to one stat give +3.0.
            UUID modUUID = UUID.nameUUIDFromBytes(("SetBonus:" + player.m_20149_() + ":" + statKey).getBytes());
            AttributeModifier mod = new AttributeModifier(modUUID, "SetBonus", value, AttributeModifier.Operation.ADDITION);
            // A stat is recorded only when the player has that attribute, so next tick's removal
            // touches only modifiers that were actually added.
            if (player.m_21051_(attr) != null) {
                player.m_21051_(attr).m_22125_(mod);
                playerUUIDs.put(statKey, modUUID);
            }
        }
    }

}
