/*
 * Checks TESProcessor and TESCalculator through Forge events and direct calls. Some tests process
 * stacks by closing a container or posting a crafted event. Others tag a stack by hand with
 * taggedIronSword, so the expected tooltip lines, attribute modifiers and values are fixed. The
 * remaining tests call static lookups for power score, material bonus, material identifier and the
 * slot each stat belongs to.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.evrerix.powerscaling.tes.TESCalculator;
import com.evrerix.powerscaling.tes.TESProcessor;
import com.google.common.collect.Multimap;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

class TESTest {
    @BeforeAll
    static void load() { Game.server(); }

    /**
     * Returns the stack's tag as is; the tests read it only after the stack has been tagged.
     */
    private static CompoundTag tag(ItemStack stack) { return stack.m_41783_(); }

    @Test
    void closingAContainerProcessesEveryStackOnce() {
        List<ItemStack> swords = new ArrayList<>();
        // Thirty identical swords; each one's tier is read back rather than expected, and it
        // decides which branch checks its name.
        for (int i = 0; i < 30; i++) swords.add(Game.stack("minecraft:diamond_sword"));
        ItemStack ingots = Game.stack("minecraft:iron_ingot");
        ItemStack pickaxe = Game.stack("minecraft:iron_pickaxe"), chestplate = Game.stack("minecraft:iron_chestplate");
        ItemStack bow = Game.stack("minecraft:bow"), shield = Game.stack("minecraft:shield");
        List<ItemStack> all = new ArrayList<>(swords);
        all.addAll(List.of(ingots, pickaxe, chestplate, bow, shield));
        Player player = Game.closeContainerWith(all.toArray(ItemStack[]::new));

        all.forEach(s -> assertTrue(tag(s).m_128471_("TES_Processed"), s.toString()));
        assertEquals(0, tag(ingots).m_128451_("TES_Tier"));
        assertFalse(ingots.getHoverName().getString().contains(" +"));
        for (ItemStack sword : swords) {
            int tier = tag(sword).m_128451_("TES_Tier");
            String name = sword.getHoverName().getString();
            if (tier > 0) {
                assertTrue(name.endsWith(" +" + tier), name);
                // A tiered sword must also have a non-empty m_41785_.
                assertFalse(sword.m_41785_().isEmpty());
            } else {
                assertFalse(name.contains(" +"), name);
            }
            assertEquals("diamond", tag(sword).m_128461_("TES_SetMaterial"));
            assertEquals("kills", tag(sword).m_128461_("TES_XPType"));
        }
        assertEquals("blocks", tag(pickaxe).m_128461_("TES_XPType"));
        assertEquals("damage", tag(chestplate).m_128461_("TES_XPType"));
        assertEquals("kills", tag(bow).m_128461_("TES_XPType"));
        // The shield and the ingots are processed but get no XP type, while the bow earns from
        // kills like the swords.
        assertFalse(tag(shield).m_128441_("TES_XPType"));
        assertFalse(tag(ingots).m_128441_("TES_XPType"));

        List<String> before = all.stream().map(s -> tag(s) + s.getHoverName().getString()).toList();
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerContainerEvent.Close(player));
        // A second close event must leave every tag and name unchanged, so each stack is processed
        // only once.
        assertEquals(before, all.stream().map(s -> tag(s) + s.getHoverName().getString()).toList());
    }

    @Test
    void craftingProcessesTheCraftedStack() {
        ItemStack crafted = Game.stack("minecraft:iron_sword");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(Game.player(), crafted, null));
        assertTrue(tag(crafted).m_128471_("TES_Processed"));
        // The requirement is 50 doubled per tier: tier 0 gives 50 and tier 1 gives 100.
        assertEquals(50 * (1 << tag(crafted).m_128451_("TES_Tier")), tag(crafted).m_128451_("TES_XPRequired"));
    }

    /**
     * A tier-2 iron sword with fixed stats, a set bonus, and kills XP of 5 out of 200.
     */
    private static ItemStack taggedIronSword() {
        ItemStack sword = Game.stack("minecraft:iron_sword");
        CompoundTag tag = sword.m_41784_();
        tag.m_128379_("TES_Processed", true);
        tag.m_128405_("TES_Tier", 2);
        CompoundTag stats = new CompoundTag();
        stats.m_128405_("damage", 3);
        stats.m_128405_("attack_speed", 4);
        stats.m_128405_("armor", 2);
        tag.m_128365_("TES_STATS", stats);
        tag.m_128359_("TES_SetMaterial", "iron");
        tag.m_128405_("TES_SetBonusLevel", 2);
        tag.m_128359_("TES_SetBonusStats", "armor:2;toughness:3");
        tag.m_128359_("TES_XPType", "kills");
        tag.m_128405_("TES_XP", 5);
        tag.m_128405_("TES_XPRequired", 200);
        return sword;
    }

    @Test
    void tooltipShowsStatsSocketSetBonusXpAndPowerScore() {
        ItemStack sword = taggedIronSword();
        ItemStack helmet = Game.stack("minecraft:iron_helmet");
        helmet.m_41784_().m_128359_("TES_SetMaterial", "iron");
        Player player = Game.player();
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);

        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(sword, player, lines));
        List<String> text = lines.stream().map(Component::getString).toList();
        int ps = TESCalculator.getItemPS(sword).ps;
        // Armor is listed although a sword cannot apply it, and "Socket: Empty" appears because no
        // TES_Socket is set. The main-hand sword and the iron helmet make two pieces.
        assertEquals(List.of("────────", "+3 ⚔ Damage", "+4 ⚡ Attack Speed", "+2 \ud83d\udee1 Armor", "Socket: Empty",
                "────────", "Set Bonus:", "(2) +2 Armor", "(3) +3 Toughness", "Souls: 5/200", "────────", "Power Score: " + ps), text);
        assertEquals(ChatFormatting.YELLOW.getColor(), lines.get(7).getStyle().getColor().getValue());
        assertEquals(ChatFormatting.DARK_GRAY.getColor(), lines.get(8).getStyle().getColor().getValue());

        // An unprocessed stack adds no lines at all.
        assertEquals(List.of(), Game.tooltip(Game.stack("minecraft:iron_sword"), player));
    }

    private static double tesAmount(Multimap<Attribute, AttributeModifier> modifiers, Attribute attribute) {
        // Sums the values of the modifiers whose name starts with "TES ", leaving out the item's
        // own.
        return modifiers.get(attribute).stream().filter(m -> m.getName().startsWith("TES ")).mapToDouble(AttributeModifier::m_22218_).sum();
    }

    @Test
    void attributeModifiersAreAddedOnlyInTheStatsSlot() {
        ItemStack sword = taggedIronSword();
        Multimap<Attribute, AttributeModifier> hand = sword.getAttributeModifiers(EquipmentSlot.MAINHAND);
        assertEquals(3.0, tesAmount(hand, Attributes.f_22281_));
        assertEquals(2.0, tesAmount(hand, Attributes.f_22283_));
        assertEquals(0.0, tesAmount(hand, Attributes.f_22284_));
        // The item's own modifier on f_22281_ keeps its 6.0 next to the added 3.
        assertEquals(6.0, hand.get(Attributes.f_22281_).stream().filter(m -> !m.getName().startsWith("TES ")).findFirst().get().m_22218_());
        // Modifiers exist only for the slot where the item's stats apply.
        assertTrue(sword.getAttributeModifiers(EquipmentSlot.HEAD).isEmpty());

        ItemStack boots = Game.stack("minecraft:iron_boots");
        boots.m_41784_().m_128379_("TES_Processed", true);
        CompoundTag stats = new CompoundTag();
        stats.m_128405_("movement_speed", 5);
        stats.m_128405_("luck", -2);
        stats.m_128405_("armor", 3);
        boots.m_41783_().m_128365_("TES_STATS", stats);
        // A movement_speed of 5 comes to 0.1 on f_22279_, that is 0.02 per point.
        assertEquals(0.1, tesAmount(boots.getAttributeModifiers(EquipmentSlot.FEET), Attributes.f_22279_), 1e-9);
        assertTrue(boots.getAttributeModifiers(EquipmentSlot.HEAD).isEmpty());

        ItemStack helmet = Game.stack("minecraft:iron_helmet");
        helmet.m_41784_().m_128379_("TES_Processed", true);
        CompoundTag helmetStats = new CompoundTag();
        helmetStats.m_128405_("armor", 2);
        helmet.m_41783_().m_128365_("TES_STATS", helmetStats);
        Player player = Game.player();
        player.setItemSlot(EquipmentSlot.FEET, boots);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        // m_21230_ is 5 with the boots' armor of 3 and the helmet's 2, and drops to 3 once the
        // helmet is removed.
        assertEquals(5, player.m_21230_());
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        assertEquals(3, player.m_21230_());
    }

    @Test
    void powerScoreByCategory() {
        assertEquals(40, TESCalculator.getItemPS(Game.stack("minecraft:diamond_sword")).ps);
        assertEquals("weapon", TESCalculator.getItemPS(Game.stack("minecraft:diamond_sword")).category);
        assertEquals(19, TESCalculator.getItemPS(Game.stack("minecraft:iron_pickaxe")).ps);
        assertEquals(18, TESCalculator.getItemPS(Game.stack("minecraft:iron_axe")).ps);
        assertEquals(16, TESCalculator.getItemPS(Game.stack("minecraft:iron_hoe")).ps);
        assertEquals(20, TESCalculator.getItemPS(Game.stack("minecraft:iron_chestplate")).ps);
        assertEquals("ranged", TESCalculator.getItemPS(Game.stack("minecraft:bow")).category);

        ItemStack shard = new ItemStack(Game.item("powerscaling_test:diamond_sword_shard", new Item(new Item.Properties())));
        // The shard's id contains diamond_sword, but it is a plain Item, so it is scored as a
        // material worth 1.
        assertEquals("material", TESCalculator.getItemPS(shard).category);
        assertEquals(1, TESCalculator.getItemPS(shard).ps);

        ItemStack socketed = Game.stack("minecraft:iron_ingot");
        socketed.m_41784_().m_128347_("TES_SocketBonus", 13.0);
        // With a socket bonus of 13 the ingot scores 14. At -100 the score stops at 1 rather than
        // going negative.
        assertEquals(14, TESCalculator.getItemPS(socketed).ps);
        socketed.m_41783_().m_128347_("TES_SocketBonus", -100.0);
        assertEquals(1, TESCalculator.getItemPS(socketed).ps);
        // The empty stack gets no score object at all.
        assertNull(TESCalculator.getItemPS(ItemStack.f_41583_));
    }

    @Test
    void materialBonusSumsEveryKeyAndFloorsOnce() {
        // Every matching key in the name adds its part, and the total is floored once at the end.
        // A name with no key gives 0.
        assertEquals(71, TESCalculator.getMaterialBonus("eclipse_diamond_sword"));
        assertEquals(11, TESCalculator.getMaterialBonus("magnesium_silicon"));
        assertEquals(0, TESCalculator.getMaterialBonus("plain"));
    }

    @Test
    void materialIdentifierSkipsGenericPrefixesForTheLongestKey() {
        Map<String, String> expected = Map.of("minecraft:iron_sword", "iron", "minecraft:wooden_sword", "wood", "minecraft:bow", "bow",
                "powerscaling_test:dark_oak_sword", "dark_oak", "powerscaling_test:heavy_plate", "heavy_plate",
                "powerscaling_test:mythril_sword", "mythril");
        // Each id is registered as a SwordItem with durability 9. Generic parts such as a
        // namespace are skipped, and the longest matching key wins, so dark_oak_sword gives
        // dark_oak rather than oak.
        expected.forEach((id, material) -> assertEquals(material,
                TESProcessor.getMaterialIdentifier(new ItemStack(Game.item(id, new SwordItem(1, new Item.Properties().durability(9)))))));
    }

    @Test
    void eachStatHasItsSlot() {
        ItemStack sword = Game.stack("minecraft:iron_sword"), chest = Game.stack("minecraft:iron_chestplate");
        assertEquals(EquipmentSlot.MAINHAND, TESProcessor.getValidSlotForStat(sword, "reach"));
        // Armor has no slot on a sword, and durability has no slot on any of these items.
        assertNull(TESProcessor.getValidSlotForStat(sword, "armor"));
        assertEquals(EquipmentSlot.CHEST, TESProcessor.getValidSlotForStat(chest, "knockback"));
        assertNull(TESProcessor.getValidSlotForStat(chest, "movement_speed"));
        assertEquals(EquipmentSlot.FEET, TESProcessor.getValidSlotForStat(Game.stack("minecraft:iron_boots"), "jump_strength"));
        assertEquals(EquipmentSlot.HEAD, TESProcessor.getValidSlotForStat(Game.stack("minecraft:iron_helmet"), "luck"));
        assertNull(TESProcessor.getValidSlotForStat(sword, "durability"));
    }
}
