/*
 * Hooks TES item processing into game events. Stacks go through TESProcessor.applyTES when a
 * player closes a container (the whole inventory is scanned), crafts an item, or when a mob drops
 * loot; bosses also add extra items drawn from TESItemPool. The data applyTES writes into a
 * stack's tag (the TES_Processed flag, the TES_STATS compound, and the socket, set and XP keys) is
 * read back by two handlers. The tooltip handler turns it into colored lines, and the attribute
 * handler turns TES_STATS integers into attribute modifiers for the slot TESProcessor allows. Both
 * readers return early unless TES_Processed is set, so a stack shows nothing until it has passed
 * through applyTES.
 */
package com.evrerix.powerscaling.tes;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Event handler for TES processing.
 * Processes items when player closes container, crafts items, or mobs drop items.
 */
@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TESEventHandler {

    /**
     * Process items when player closes container.
     */
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        // Every slot of the player's inventory is rescanned on each close, not only the closed
        // container, so stacks that were already processed reach applyTES again every time.
        Player player = event.getEntity();

        // Process all items in player's inventory
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Empty slots are skipped, so applyTES is only called with real stacks.
            if (!stack.m_41619_()) {
                TESProcessor.applyTES(stack);
            }
        }
    }

    /**
     * Process items when crafted.
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();
        // The result stack from the event is passed directly, so whatever applyTES writes lands on
        // that crafted stack.
        TESProcessor.applyTES(crafted);
    }

    /**
     * Scores the dying mob, processes every drop with a boss-scaled upgrade chance, and for bosses
     * appends extra pool items.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null)
            return;

        // mobPower is mobHP plus armor × 8, plus 20 if the entity's held stack is non-empty.
        // Example: mobHP 20, armor 2, holding anything gives 20 + 16 + 20 = 56.
        float mobHP = entity.m_21233_();
        float mobArmor = entity.m_21230_();
        float mobDamage = 0f;
        if (!entity.m_21205_().m_41619_()) {
            mobDamage += 20.0f;
        }
        float mobPower = mobHP + (mobArmor * 8.0f) + mobDamage;

        // Boss status depends only on mobHP, so 15 or more counts as a boss whatever the armor or
        // held item. Below that, upgradeChance stays 0, guaranteeUpgrade stays false and no extras
        // are added.
        boolean isBoss = mobHP >= 15.0f;

        double upgradeChance = 0;
        boolean guaranteeUpgrade = false;
        if (isBoss) {
            // The chance starts at 0.20, grows by 0.0001 per power point and caps at 0.95 once
            // mobPower reaches 7500. The example mob with 56 power gets 0.2056 and no guarantee,
            // since the guarantee needs 60 or more.
            upgradeChance = Math.min(0.20 + (mobPower / 10000.0f), 0.95);
            guaranteeUpgrade = mobPower >= 60.0f;
        }

        // The original drops are processed before any extras are appended, so the list is not
        // changed while it is being iterated, and each extra is processed exactly once, in the
        // loop below.
        for (ItemEntity drop : event.getDrops()) {
            ItemStack stack = drop.m_32055_();
            if (!stack.m_41619_()) {
                TESProcessor.applyTES(stack, upgradeChance, guaranteeUpgrade);
            }
        }

        if (isBoss) {
            // Always at least one extra item; beyond that, one per 100 power, floored. 56 gives 1,
            // 250 gives 2.
            int extraItems = Math.max(1, (int) Math.floor(mobPower / 100.0f));
            List<TESItemPool.WeightedItem> pool = TESItemPool.getPool();
            if (!pool.isEmpty()) {
                RandomSource random = entity.m_9236_().m_213780_();
                for (int i = 0; i < extraItems; i++) {
                    // Every pool entry is equally likely here; the stored weights are not
                    // consulted.
                    TESItemPool.WeightedItem randomChoice = pool.get(random.m_188503_(pool.size()));
                    ResourceLocation rl = ResourceLocation.m_135820_(randomChoice.itemId);
                    // A null id or a null registry result skips that roll without a retry, so
                    // fewer than extraItems items can end up added.
                    if (rl != null) {
                        Item item = ForgeRegistries.ITEMS.getValue(rl);
                        if (item != null) {
                            ItemStack newStack = new ItemStack(item);
                            TESProcessor.applyTES(newStack, upgradeChance, guaranteeUpgrade);

                            // The extra drop is created at the dying entity's coordinates in its
                            // own level.
                            event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(),
                                    entity.m_20189_(), newStack));
                        }
                    }
                }
            }
        }
    }

    /**
     * Get human-readable name for attribute.
     */
    private static String getAttributeDisplayName(Attribute attr) {
        // Maps an attribute to the short label used in set bonus tooltip lines; null and any
        // attribute not listed here give Unknown.
        if (attr == null)
            return "Unknown";
        if (attr == Attributes.f_22281_)
            return "Damage";
        if (attr == Attributes.f_22284_)
            return "Armor";
        if (attr == Attributes.f_22285_)
            return "Toughness";
        if (attr == Attributes.f_22283_)
            return "Attack Speed";
        if (attr == Attributes.f_22279_)
            return "Speed";
        if (attr == Attributes.f_22276_)
            return "Max Health";
        if (attr == Attributes.f_22286_)
            return "Luck";
        if (attr == Attributes.f_22278_)
            return "Knockback Res.";
        if (attr == Attributes.f_22288_)
            return "Jump";
        if (attr == ForgeMod.SWIM_SPEED.get())
            return "Swim Speed";
        if (attr == ForgeMod.STEP_HEIGHT_ADDITION.get())
            return "Step Height";
        if (attr == ForgeMod.BLOCK_REACH.get())
            return "Build Range";
        if (attr == ModAttributes.TES_REACH.get())
            return "Reach";
        return "Unknown";
    }

    /**
     * Add TES tooltip information with color coding.
     */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Stacks with no tag, or without the TES_Processed flag, get no TES lines at all.
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("TES_Processed")) {
            return;
        }

        // If TES_STATS is absent, the lookup yields an empty compound, so the stat lines below add
        // nothing.
        CompoundTag stats = stack.m_41783_().m_128469_("TES_STATS");
        List<Component> tooltip = event.getToolTip();

        // The dark-gray line is only added when at least one stat exists, so a stack without stats
        // gets no stray line.
        if (!stats.m_128456_()) {
            tooltip.add(Component.m_237113_("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }

        // Each stat is read as an int and shown with a leading plus. The order of these checks
        // fixes the order in the tooltip, and only keys present in TES_STATS appear.
        if (stats.m_128441_("damage"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("damage") + " \u2694 Damage")
                    .m_130940_(ChatFormatting.RED));
        if (stats.m_128441_("attack_speed"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("attack_speed") + " \u26a1 Attack Speed")
                    .m_130940_(ChatFormatting.AQUA));
        if (stats.m_128441_("reach"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("reach") + " \u2194 Reach")
                    .m_130940_(ChatFormatting.YELLOW));
        if (stats.m_128441_("armor"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("armor") + " \ud83d\udee1 Armor")
                    .m_130940_(ChatFormatting.GRAY));
        if (stats.m_128441_("toughness"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("toughness") + " \ud83c\udfcb Toughness")
                    .m_130940_(ChatFormatting.DARK_GREEN));
        if (stats.m_128441_("knockback"))
            tooltip.add(
                    Component.m_237113_("+" + stats.m_128451_("knockback") + " \ud83e\uddb5 Knockback Resistance")
                            .m_130940_(ChatFormatting.GOLD));
        if (stats.m_128441_("movement_speed"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("movement_speed") + " \ud83d\udca8 Speed")
                    .m_130940_(ChatFormatting.BLUE));
        if (stats.m_128441_("durability"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("durability") + " \ud83d\udd28 Durability")
                    .m_130940_(ChatFormatting.GREEN));
        if (stats.m_128441_("luck"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("luck") + " \ud83c\udf40 Luck")
                    .m_130940_(ChatFormatting.GREEN));
        if (stats.m_128441_("block_interaction_range"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("block_interaction_range") + " Build Range")
                    .m_130940_(ChatFormatting.YELLOW));
        if (stats.m_128441_("max_health"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("max_health") + " \u2764 Max Health")
                    .m_130940_(ChatFormatting.RED));
        if (stats.m_128441_("jump_strength"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("jump_strength") + " \ud83d\udc07 Jump")
                    .m_130940_(ChatFormatting.BLUE));
        if (stats.m_128441_("step_height"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("step_height") + " \ud83d\udccf Step Height")
                    .m_130940_(ChatFormatting.GRAY));
        if (stats.m_128441_("swim_speed"))
            tooltip.add(Component.m_237113_("+" + stats.m_128451_("swim_speed") + " \ud83c\udf0a Swim Speed")
                    .m_130940_(ChatFormatting.AQUA));

        if (stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed")) {
            // A filled socket shows its name and TES_SocketBonus truncated to an int. With no
            // socket, the Empty line appears only at TES_Tier 1 or higher, so tier 0 stacks show
            // no socket line.
            if (stack.m_41783_().m_128441_("TES_Socket")) {
                String socket = stack.m_41783_().m_128461_("TES_Socket");
                double socketBonus = stack.m_41783_().m_128459_("TES_SocketBonus");
                tooltip.add(Component.m_237113_("Socket: " + socket + " (+" + (int) socketBonus + " PS)")
                        .m_130940_(ChatFormatting.GOLD));
            } else if (stack.m_41783_().m_128451_("TES_Tier") >= 1) {
                tooltip.add(Component.m_237113_("Socket: Empty")
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }
        }

        // Set bonus lines need both a TES_SetMaterial key and a positive TES_SetBonusLevel;
        // TES_SetBonusStats holds name:value pairs separated by semicolons.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("TES_SetMaterial")) {
            int setBonusLevel = stack.m_41783_().m_128451_("TES_SetBonusLevel");
            if (setBonusLevel > 0) {
                String material = stack.m_41783_().m_128461_("TES_SetMaterial");
                String statsStr = stack.m_41783_().m_128461_("TES_SetBonusStats");

                if (!statsStr.isEmpty()) {
                    String[] statsData = statsStr.split(";");
                    int pieceCount = 0;
                    // Pieces are counted on the entity attached to the tooltip event: every armor
                    // slot plus the main hand whose stack carries the same material string. With
                    // no entity, the count stays 0 and every bonus line is drawn dark gray.
                    if (event.getEntity() != null) {
                        for (EquipmentSlot slot : EquipmentSlot.values()) {
                            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR ||
                                    slot == EquipmentSlot.MAINHAND) {
                                ItemStack s = event.getEntity().m_6844_(slot);
                                if (s.m_41782_() && material.equals(s.m_41783_().m_128461_("TES_SetMaterial"))) {
                                    pieceCount++;
                                }
                            }
                        }
                    }

                    tooltip.add(Component.m_237113_("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                            .m_130940_(ChatFormatting.DARK_GRAY));
                    tooltip.add(Component.m_237113_("Set Bonus:")
                            .m_130940_(ChatFormatting.LIGHT_PURPLE));

                    SetBonusDefinitions.getOrCreate(material);

                    // Entry i of the set bonus list needs i + 2 equipped pieces
                    for (int i = 0; i < statsData.length; i++) {
                        String[] parts = statsData[i].split(":");
                        // An entry without exactly one colon is skipped but still uses up its
                        // index, so the piece requirement of later entries keeps rising. A
                        // non-numeric value makes Integer.parseInt throw NumberFormatException.
                        if (parts.length == 2) {
                            String statName = parts[0];
                            int statVal = Integer.parseInt(parts[1]);
                            int reqPieces = i + 2;

                            // Example: with 2 matching pieces, entry 0 (needs 2) is drawn yellow
                            // and entry 1 (needs 3) dark gray.
                            boolean active = pieceCount >= reqPieces;
                            ChatFormatting color = active ? ChatFormatting.YELLOW : ChatFormatting.DARK_GRAY;

                            // The label goes through the attribute, so a stat name that
                            // TESProcessor maps to null, or to an attribute not listed in
                            // getAttributeDisplayName, shows as Unknown.
                            Attribute attr = TESProcessor.getAttributeForStat(statName);
                            String readableName = getAttributeDisplayName(attr);

                            tooltip.add(Component.m_237113_("(" + reqPieces + ") +" + statVal + " " + readableName)
                                    .m_130940_(color));
                        }
                    }
                }
            }
        }

        if (stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed")) {
            // A missing TES_XPType reads as empty and skips this block. Example: type kills with
            // TES_XP 5 and TES_XPRequired 20 shows Souls: 5/20; with a required value of 0 it
            // shows just Souls: 5.
            String xpType = stack.m_41783_().m_128461_("TES_XPType");
            if (!xpType.isEmpty()) {
                int xp = stack.m_41783_().m_128451_("TES_XP");
                int required = stack.m_41783_().m_128451_("TES_XPRequired");

                String label = switch (xpType) {
                    case "kills" -> "Souls";
                    case "blocks" -> "Works";
                    case "damage" -> "Survival";
                    case "days" -> "History";
                    default -> "XP";
                };

                if (required > 0) {
                    tooltip.add(Component.m_237113_(label + ": " + xp + "/" + required)
                            .m_130940_(ChatFormatting.DARK_GRAY));
                } else {
                    tooltip.add(Component.m_237113_(label + ": " + xp)
                            .m_130940_(ChatFormatting.DARK_GRAY));
                }
            }
        }

        // Reached only for processed stacks; the Power Score line comes last, after its own
        // dark-gray line, and is skipped when TESCalculator returns null.
        TESCalculator.PSData psData = TESCalculator.getItemPS(stack);
        if (psData != null) {
            tooltip.add(Component.m_237113_("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Power Score: " + psData.ps)
                    .m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }

    /**
     * Register TES attribute modifiers.
     */
    @SubscribeEvent
    public static void onItemAttributeModifier(ItemAttributeModifierEvent event) {
        // Runs for each slot query on a processed stack and turns every positive TES_STATS entry
        // into an additive modifier worth value × multiplier.
        ItemStack stack = event.getItemStack();
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("TES_Processed")) {
            return;
        }

        CompoundTag stats = stack.m_41783_().m_128469_("TES_STATS");
        // An empty stats compound means there is nothing to add, so all the per-stat calls are
        // skipped.
        if (stats.m_128456_()) {
            return;
        }

        // The multiplier converts a stored integer into attribute units. Examples: attack_speed 3
        // becomes 1.5, movement_speed 5 becomes 0.1, jump_strength 4 becomes 0.4.
        addAttributeModifier(event, stack, stats, "damage", Attributes.f_22281_, 1.0,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "attack_speed", Attributes.f_22283_, 0.5,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "reach", ModAttributes.TES_REACH.get(), 1.0,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "armor", Attributes.f_22284_, 1.0, AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "toughness", Attributes.f_22285_, 1.0,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "knockback", Attributes.f_22278_, 1.0,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "movement_speed", Attributes.f_22279_, 0.02,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "luck", Attributes.f_22286_, 1.0, AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "block_interaction_range", ForgeMod.BLOCK_REACH.get(), 1.0,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "max_health", Attributes.f_22276_, 1.0,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "jump_strength", Attributes.f_22288_, 0.1,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "step_height", ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.5,
                AttributeModifier.Operation.ADDITION);
        addAttributeModifier(event, stack, stats, "swim_speed", ForgeMod.SWIM_SPEED.get(), 0.5,
                AttributeModifier.Operation.ADDITION);
    }

    private static void addAttributeModifier(ItemAttributeModifierEvent event, ItemStack stack,
            CompoundTag stats, String statKey, Attribute attribute, double multiplier,
            AttributeModifier.Operation operation) {
        // Missing keys read as 0, so both they and negative values add no modifier.
        int value = stats.m_128451_(statKey);
        if (value <= 0) {
            return;
        }

        // TESProcessor decides which slot may carry this stat for this stack; null means the stat
        // is never applied.
        EquipmentSlot slot = TESProcessor.getValidSlotForStat(stack, statKey);
        if (slot == null) {
            return;
        }

        // The event is raised separately for each slot, so the modifier is added only when the
        // queried slot is the one allowed for the stat; in any other slot the stack contributes
        // nothing for it.
        if (event.getSlotType() == slot) {
            // The UUID comes from the slot and the stat key, so items in different slots keep
            // their own modifier. Within a single stack, this keeps re-adding the modifier from
            // creating duplicate entries.
            UUID modifierUUID = UUID.nameUUIDFromBytes(("TES:" + slot + ":" + statKey).getBytes());
            event.addModifier(attribute, new AttributeModifier(
                    modifierUUID,
                    "TES " + statKey,
                    value * multiplier,
                    operation));
        }
    }
}
