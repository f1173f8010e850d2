/*
 * Awards XP to item stacks whose tag has TES_Processed set and a TES_XPType matching the event:
 * "kills" on a player kill, "blocks" on breaking a block in the tool's tag, "damage" on armor when
 * its wearer is hurt, and "days" for inventory items as game days pass. Every path filters through
 * isItemOfType, then calls addXP, which raises TES_XP and hands the stack to
 * TESProcessor.tryLevelUp.
 */
package com.evrerix.powerscaling.tes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TESProgressionHandler {

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Only deaths whose source resolves to a Player give XP.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        if (isItemOfType(weapon, "kills")) {
            addXP(weapon, 1);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack tool = player.m_21205_();

        if (!isItemOfType(tool, "blocks")) {
            return;
        }

        BlockState block = event.getState();
        String toolCategory = getToolCategory(tool);

        if (isBlockCorrectForTool(block, toolCategory)) {
            addXP(tool, 1);
        }
    }

    /**
     * The category comes from a substring of the registry path, so "diamond_pickaxe" gives
     * "pickaxe"; an unmatched path gives null, which isBlockCorrectForTool turns into no XP.
     */
    private static String getToolCategory(ItemStack tool) {
        String id = ForgeRegistries.ITEMS.getKey(tool.m_41720_()).m_135815_();

        // "pickaxe" must be checked before "axe" since it contains it
        if (id.contains("pickaxe")) return "pickaxe";
        if (id.contains("axe")) return "axe";
        if (id.contains("shovel")) return "shovel";
        if (id.contains("hoe")) return "hoe";

        return null;
    }

    private static boolean isBlockCorrectForTool(
        BlockState block,
        String toolCategory
    ) {
        if (toolCategory == null || block == null) {
            return false;
        }

        // Each category is checked against exactly one block tag, so a block outside that tag
        // gives nothing even when the tool breaks it.
        return switch (toolCategory) {
            case "pickaxe" -> block.m_204336_(BlockTags.f_144282_);
            case "axe" -> block.m_204336_(BlockTags.f_144280_);
            case "shovel" -> block.m_204336_(BlockTags.f_144283_);
            case "hoe" -> block.m_204336_(BlockTags.f_144281_);
            default -> false;
        };
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        float damage = event.getAmount();

        // Every armor slot holding a "damage" item gets the full amount, and the int cast
        // truncates, so 3.7 damage adds 3 XP and anything under 1 adds 0.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;

            ItemStack armor = player.m_6844_(slot);
            if (isItemOfType(armor, "damage")) {
                addXP(armor, (int) damage);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        // A game day is 24000 ticks, so time 50000 falls on day 2.
        long currentDay = player.m_9236_().m_46468_() / 24000L;

        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!isItemOfType(stack, "days")) continue;

            CompoundTag tag = stack.m_41784_();
            long lastDay = tag.m_128454_("TES_LastDay");

            // No TES_LastDay means the day has not been recorded yet
            if (!tag.m_128441_("TES_LastDay")) {
                tag.m_128356_("TES_LastDay", currentDay);
            } else if (currentDay > lastDay) {
                // Several days are credited at once; last day 2 and current day 5 adds 3 XP. If
                // the current day drops below the stored one, nothing is added or stored until it
                // passes the stored day again.
                long diff = currentDay - lastDay;
                addXP(stack, (int) diff);
                tag.m_128356_("TES_LastDay", currentDay);
            }
        }
    }

    /**
     * The checks short-circuit in order, so the tag reads run only after the first check passes.
     */
    private static boolean isItemOfType(ItemStack stack, String xpType) {
        return stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed")
                && xpType.equals(stack.m_41783_().m_128461_("TES_XPType"));
    }

    /**
     * This reads the tag without a check, so callers pass only stacks that isItemOfType accepted.
     */
    private static void addXP(ItemStack stack, int amount) {
        int xp = stack.m_41783_().m_128451_("TES_XP") + amount;
        stack.m_41783_().m_128405_("TES_XP", xp);
        TESProcessor.tryLevelUp(stack);
    }
}
