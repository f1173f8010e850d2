/*
 * Checks how tagged item stacks gain XP and tiers from play events, and how set bonuses follow the
 * pieces a player has equipped. Each test builds its stacks with xpItem or setPiece, so the TES_
 * keys are already in place. It then equips them on a player from Game and drives kills, block
 * breaks, damage or ticks, and reads the keys back from the stack's tag. Game.server() runs once
 * before any test in the class.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;

class ProgressionTest {
    @BeforeAll
    static void load() { Game.server(); }

    /**
     * Builds a stack that is marked TES_Processed and carries the given tier, XP type and XP.
     * TES_XPRequired is written only when required is above 0, so passing 0 leaves the key absent.
     * levelUpAtTheRequirement relies on that for a stack that cannot level.
     */
    private static ItemStack xpItem(String id, String type, int tier, int xp, int required) {
        ItemStack stack = Game.stack(id);
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("TES_Processed", true);
        tag.m_128405_("TES_Tier", tier);
        tag.m_128359_("TES_XPType", type);
        tag.m_128405_("TES_XP", xp);
        if (required > 0) tag.m_128405_("TES_XPRequired", required);
        return stack;
    }

    /**
     * Reads TES_XP from the stack's tag. Every stack passed here comes from xpItem, so the tag
     * exists.
     */
    private static int xp(ItemStack stack) { return stack.m_41783_().m_128451_("TES_XP"); }

    private static void kill(Player player) {
        // Creates a zombie and hurts it for 1000 with a damage source built from the player, which
        // is how the kill reaches the player's main-hand item.
        EntityType.ZOMBIE.create(player.m_9236_()).hurt(new DamageSource(player), 1000);
    }

    private static void breakBlock(Player player, Block block) {
        // Posts a break event at the origin for the block's state from m_49966_, with the player
        // as the breaker. No block is actually placed or removed.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.m_9236_(), new BlockPos(0, 0, 0), block.m_49966_(), player));
    }

    @Test
    void aWeaponEarnsXpForKills() {
        Player player = Game.player();
        // The requirement of 50 keeps two kills well below a level-up, so TES_XP is not reset
        // before the check.
        ItemStack sword = xpItem("minecraft:iron_sword", "kills", 0, 0, 50);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        kill(player);
        kill(player);
        assertEquals(2, xp(sword));
    }

    @Test
    void toolsEarnXpOnlyForBlocksOfTheirKind() {
        Player player = Game.player();
        Map<String, Block> own = Map.of("minecraft:iron_pickaxe", Blocks.f_50069_, "minecraft:iron_axe", Blocks.OAK_LOG,
                "minecraft:iron_shovel", Blocks.f_50493_, "minecraft:iron_hoe", Blocks.HAY_BLOCK);
        own.forEach((id, block) -> {
            ItemStack tool = xpItem(id, "blocks", 0, 0, 50);
            player.setItemSlot(EquipmentSlot.MAINHAND, tool);
            breakBlock(player, block);
            // The second break uses a block of another kind: HAY_BLOCK for most tools, or f_50069_
            // for the hoe, whose own block is hay. Only the first break may count, so each tool
            // ends at 1.
            breakBlock(player, block == Blocks.HAY_BLOCK ? Blocks.f_50069_ : Blocks.HAY_BLOCK);
            assertEquals(1, xp(tool), id);
        });
    }

    @Test
    void wornArmourEarnsTheDamageTaken() {
        Player player = Game.player();
        ItemStack helmet = xpItem("minecraft:iron_helmet", "damage", 0, 0, 50);
        // The chestplate is held in the main hand, not worn, and must earn nothing.
        ItemStack held = xpItem("minecraft:iron_chestplate", "damage", 0, 0, 50);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        player.setItemSlot(EquipmentSlot.MAINHAND, held);
        // The expected 3 matches each hit being counted as a whole number rounded down: 3.7 gives
        // 3 and 0.5 gives 0. Summing first would give 4.
        player.hurt(new DamageSource(null), 3.7f);
        player.hurt(new DamageSource(null), 0.5f);
        assertEquals(3, xp(helmet));
        assertEquals(0, xp(held));
    }

    @Test
    void accessoriesEarnTheDaysPassedTogether() {
        Game.item("powerscaling_test:gold_ring", new Item(new Item.Properties().stacksTo(1)));
        Player player = Game.player();
        ItemStack ring = xpItem("powerscaling_test:gold_ring", "days", 0, 0, 50);
        player.m_150109_().add(ring);
        ServerLevel level = (ServerLevel) player.m_9236_();
        // A day is 24000 ticks, so this is day 3. The first tick only records the day, so XP stays
        // 0.
        level.setDayTime(3 * 24000L);
        player.tick();
        assertEquals(0, xp(ring));
        level.setDayTime(7 * 24000L + 100);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertEquals(0, xp(ring));
        player.tick();
        assertEquals(4, xp(ring));

        // The player in a Level created with true, the client side here, never gets TES_LastDay
        // written.
        Player onClient = new Player(new Level(true));
        ItemStack clientRing = xpItem("powerscaling_test:gold_ring", "days", 0, 0, 50);
        onClient.m_150109_().add(clientRing);
        onClient.tick();
        assertFalse(clientRing.m_41783_().m_128441_("TES_LastDay"));
    }

    @Test
    void levelUpAtTheRequirement() {
        Player player = Game.player();
        // At 49 of 50, one kill reaches the requirement: tier 0 becomes 1, XP resets to 0, and the
        // requirement doubles to 100.
        ItemStack sword = xpItem("minecraft:iron_sword", "kills", 0, 49, 50);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        kill(player);
        assertEquals(1, sword.m_41783_().m_128451_("TES_Tier"));
        assertEquals(0, xp(sword));
        assertEquals(100, sword.m_41783_().m_128451_("TES_XPRequired"));
        assertTrue(sword.getHoverName().getString().endsWith(" +1"));

        // A stack at tier 19 and a stack with no requirement must both keep their tier, and each
        // kill only adds XP, taking 60 to 61.
        ItemStack top = xpItem("minecraft:iron_sword", "kills", 19, 60, 50);
        ItemStack unrequired = xpItem("minecraft:iron_sword", "kills", 2, 60, 0);
        for (ItemStack stuck : new ItemStack[] { top, unrequired }) {
            int tier = stuck.m_41783_().m_128451_("TES_Tier");
            player.setItemSlot(EquipmentSlot.MAINHAND, stuck);
            kill(player);
            assertEquals(tier, stuck.m_41783_().m_128451_("TES_Tier"));
            assertEquals(61, xp(stuck));
        }
    }

    /**
     * Builds an iron set piece with the bonus string, but without TES_Processed or any XP keys.
     */
    private static ItemStack setPiece(String id) {
        ItemStack piece = Game.stack(id);
        piece.m_41784_().m_128359_("TES_SetMaterial", "iron");
        piece.m_41783_().m_128359_("TES_SetBonusStats", "armor:2;toughness:3");
        return piece;
    }

    @Test
    void setBonusesApplyWhileEnoughPiecesAreWorn() {
        Player player = Game.player();
        player.setItemSlot(EquipmentSlot.HEAD, setPiece("minecraft:iron_helmet"));
        player.setItemSlot(EquipmentSlot.CHEST, setPiece("minecraft:iron_chestplate"));
        player.setItemSlot(EquipmentSlot.OFFHAND, setPiece("minecraft:iron_sword"));
        // Head and chest give two counted pieces; the sword in the off hand does not count. At two
        // pieces, f_22284_ gets 2 and f_22285_ stays 0.
        player.tick();
        assertEquals(2.0, player.m_21051_(Attributes.f_22284_).getValue());
        assertEquals(0.0, player.m_21051_(Attributes.f_22285_).getValue());
        // A second tick must leave the value at 2, not add the bonus again.
        player.tick();
        assertEquals(2.0, player.m_21051_(Attributes.f_22284_).getValue());

        player.setItemSlot(EquipmentSlot.MAINHAND, setPiece("minecraft:iron_sword"));
        // The main-hand sword makes three pieces, which adds 3 to f_22285_ and keeps f_22284_ at
        // 2.
        player.tick();
        assertEquals(2.0, player.m_21051_(Attributes.f_22284_).getValue());
        assertEquals(3.0, player.m_21051_(Attributes.f_22285_).getValue());

        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // With head and main hand emptied, only the chest piece counts, and the bonus is removed.
        player.tick();
        assertEquals(0.0, player.m_21051_(Attributes.f_22284_).getValue());
    }
}
