/*
 * Rolls random upgrades onto item stacks and records them in the stack's NBT under TES_ keys: a
 * tier, enchantments, stat counters in TES_STATS, a material-based set bonus, a socket and an XP
 * track. applyTES is the entry point for a fresh stack, and it always ends in applyTier, which
 * sets TES_Processed. tryLevelUp and applySocket act only on stacks that carry that flag.
 * applyTier rebuilds the display name from the stored tier's style on each call, so the name
 * follows the tier. Every roll draws on one shared static Random.
 */
package com.evrerix.powerscaling.tes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

public class TESProcessor {

    /**
     * Shared by every roll in the class. The XP_REQUIRED table below has 19 entries indexed by
     * tier: tier t needs XP_REQUIRED[t] to reach t+1, so tier 3 needs 400.
     */
    private static final Random RANDOM = new Random();

    // XP required for each tier
    private static final int[] XP_REQUIRED = {
        50, 100, 200, 400, 800, 1600, 3200, 6400, 12800, 25600, 51200, 100000, 200000, 350000, 500000, 750000, 900000,
        950000, 1000000
    };

    // Helper to get all registered enchantments dynamically
    private static List<Enchantment> getAllEnchantments() {
        // Builds a new list on each call, so getCompatibleEnchantments can filter it without
        // touching the registry.
        List<Enchantment> list = new ArrayList<>();
        for (Enchantment ench : ForgeRegistries.ENCHANTMENTS.getValues()) {
            list.add(ench);
        }
        return list;
    }

    // Smart Stat System: Returns a valid array of stats based on the item's
    // registry ID
    private static String[] getStatPool(ItemStack stack) {
        // Matching uses substrings of the registry path and runs from top to bottom, so the first
        // hit wins. For example, "iron_chestplate" gets the five chestplate stats, and a path that
        // contains none of the words gets null.
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();

        // Heuristics for common mods and vanilla
        if (id.contains("sword") || id.contains("katana") || id.contains("blade") || id.contains("dagger")
                || id.contains("scythe") || id.contains("halberd")) {
            return new String[] { "damage", "attack_speed", "reach", "durability" };
        }
        if (id.contains("bow") || id.contains("crossbow")) {
            return new String[] { "damage", "attack_speed", "reach", "durability" };
        }
        if (id.contains("pickaxe") || id.contains("shovel") || id.contains("hoe")) {
            return new String[] { "damage", "attack_speed", "reach", "durability" };
        }
        // Reached only when no earlier weapon or tool word matched, so "diamond_pickaxe" has
        // already returned above and "iron_axe" lands here.
        if (id.contains("axe")) {
            return new String[] { "damage", "attack_speed", "reach", "durability" };
        }

        if (id.contains("helmet"))
            return new String[] {
                "armor", "toughness", "knockback", "luck", "block_interaction_range", "durability"
            };
        if (id.contains("chestplate"))
            return new String[] { "armor", "toughness", "knockback", "max_health", "durability" };
        if (id.contains("leggings"))
            return new String[] { "armor", "toughness", "knockback", "max_health", "durability" };
        if (id.contains("boots"))
            return new String[] {
                "armor", "toughness", "movement_speed", "jump_strength", "step_height", "swim_speed", "durability"
            };

        // Accessories
        if (id.contains("ring")
                || id.contains("necklace")
                || id.contains("bracelet")
                || id.contains("belt")
                || id.contains("charm")
                || id.contains("artifact")
                || id.contains("relic")
                || id.contains("trinket")
                || id.contains("talisman")
                || id.contains("amulet")
                || id.contains("pendant")
                || id.contains("brooch")
                || id.contains("bauble")
                || id.contains("choker")
                || id.contains("anklet")
                || id.contains("crown")
                || id.contains("mask")
                || id.contains("cape")
                || id.contains("cloak")
                || id.contains("quiver")
                || id.contains("pouch")
                || id.contains("totem")
                || id.contains("idol")
                || id.contains("orb")
                || id.contains("focus")
                || id.contains("sigil")
                || id.contains("spellbook")
                || id.contains("grimoire")
                || id.contains("tome")) {
            return new String[] { "luck", "max_health", "armor", "toughness", "movement_speed", "durability" };
        }

        // Callers read null as "no stat upgrades": applySmartStat and applySetBonus return early,
        // and applySocket skips the socket's stat bonuses.
        return null; // No smart stats
    }

    /**
     * Adds one point to a stat picked at random from the item's pool. It returns false when there
     * is no pool, so the caller can fall back to an enchantment instead.
     */
    private static boolean applySmartStat(ItemStack stack) {
        String[] pool = getStatPool(stack);
        if (pool == null || pool.length == 0) return false;

        String chosenStat = pool[RANDOM.nextInt(pool.length)];
        CompoundTag tag = stack.m_41784_();
        CompoundTag statsTag = tag.m_128469_("TES_STATS");

        // A missing stat reads as 0, so the first pick of "armor" stores armor=1 and a second pick
        // stores 2.
        int current = statsTag.m_128451_(chosenStat);
        statsTag.m_128405_(chosenStat, current + 1);
        // The compound read above is a detached empty one when TES_STATS was absent, so writing it
        // back is what attaches it to the stack.
        tag.m_128365_("TES_STATS", statsTag);
        return true; // Stat added successfully
    }

    /**
     * Keeps the registered enchantments whose item check accepts this stack. If none do, it
     * returns the unfiltered list, so the result is empty only when the registry itself is empty.
     */
    private static List<Enchantment> getCompatibleEnchantments(ItemStack stack) {
        // Filter all registered enchantments to those that can apply to this item
        List<Enchantment> all = getAllEnchantments();
        List<Enchantment> compatible = new ArrayList<>();
        for (Enchantment ench : all) {
            if (ench.m_6081_(stack)) {
                compatible.add(ench);
            }
        }
        // If no compatible found, return all as fallback
        return compatible.isEmpty() ? all : compatible;
    }

    /**
     * Derives a set key from the registry path. For "mythril_sword" the first word is "mythril":
     * if that word is neither a generic prefix nor a BONUS_MAP key, it is returned as it is.
     * Otherwise the longest BONUS_MAP key found anywhere in the path wins. If no key matches, the
     * whole path is returned, so the result is never null.
     */
    public static String getMaterialIdentifier(ItemStack stack) {
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();

        // This is the text before the first underscore, or the whole path when it has none.
        String firstWord = id.split("_")[0];
        Set<String> genericPrefixes = Set.of(
                "block", "item", "polished", "cracked", "mossy", "chiseled", "cut", "smooth",
                "red", "black", "blue", "green", "yellow", "white", "orange", "purple", "cyan", "light", "dark",
                "heavy", "wooden", "stone", "golden", "iron", "diamond", "netherite", "chainmail", "turtle",
                "shears", "flint", "steel", "bone", "blaze", "ender", "slime", "prismarine");

        if (!genericPrefixes.contains(firstWord) && !SocketBonusData.BONUS_MAP.containsKey(firstWord)) {
            return firstWord;
        }

        // Longest match wins: when both "iron" and a longer key that occurs in the path are in the
        // map, the longer key is chosen.
        String best = null;
        for (String key : SocketBonusData.BONUS_MAP.keySet()) {
            if (id.contains(key)) {
                if (best == null || key.length() > best.length()) {
                    best = key;
                }
            }
        }
        return best != null ? best : id;
    }

    private static boolean isEquippable(ItemStack stack) {
        EquipmentSlot slot = LivingEntity.m_147233_(stack);
        // True for items whose natural slot is an armor slot or the main hand. An item whose
        // natural slot is the offhand fails this check.
        return slot != null
                && (slot.m_20743_() == EquipmentSlot.Type.ARMOR
                        || slot == EquipmentSlot.MAINHAND);
    }

    /**
     * Appends one "stat:value" entry to TES_SetBonusStats, with entries joined by ";", and raises
     * TES_SetBonusLevel. The value is the old level plus 2, so the first four calls store 2, 3, 4
     * and 5, for example "armor:2;toughness:3". At level 4 the method returns without change.
     */
    private static void applySetBonus(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // applyTier may already have stored the material and level 0 for an equippable stack. In
        // that case this block is skipped, and TES_SetBonusStats, never written, reads back as an
        // empty string.
        if (!tag.m_128441_("TES_SetMaterial")) {
            String material = getMaterialIdentifier(stack);
            if (material == null || material.isEmpty()) return;
            tag.m_128359_("TES_SetMaterial", material);
            tag.m_128405_("TES_SetBonusLevel", 0);
            tag.m_128359_("TES_SetBonusStats", "");
        }

        int currentLevel = tag.m_128451_("TES_SetBonusLevel");
        if (currentLevel >= 4) return;

        String[] pool = getStatPool(stack);
        if (pool == null || pool.length == 0) return;

        // Keep only stats that map to an attribute
        List<String> valid = new ArrayList<>();
        // Only stats that have an attribute are kept. In the pools above, every stat except
        // "durability" maps to one.
        for (String s : pool) {
            if (getAttributeForStat(s) != null) valid.add(s);
        }
        if (valid.isEmpty()) return;

        String chosenStat = valid.get(RANDOM.nextInt(valid.size()));
        int value = currentLevel + 2;

        String currentStats = tag.m_128461_("TES_SetBonusStats");
        // The separator goes only between entries, so the string never starts with ";".
        if (!currentStats.isEmpty()) currentStats += ";";
        currentStats += chosenStat + ":" + value;

        tag.m_128359_("TES_SetBonusStats", currentStats);
        tag.m_128405_("TES_SetBonusLevel", currentLevel + 1);
    }

    /**
     * Promotes at most one tier per call. Any surplus XP is dropped, because TES_XP is reset to 0
     * rather than reduced by the requirement.
     */
    public static void tryLevelUp(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("TES_Processed")) return;

        int tier = stack.m_41783_().m_128451_("TES_Tier");
        if (tier >= 19) return; // Level-ups stop at tier 19

        int xp = stack.m_41783_().m_128451_("TES_XP");
        int required = stack.m_41783_().m_128451_("TES_XPRequired");

        // A missing requirement reads as 0. This skips stacks that reached the cap, whose key is
        // removed below, and stacks that never got an XP type.
        if (required <= 0) return;

        if (xp >= required) {
            // Level Up!
            stack.m_41783_().m_128405_("TES_Tier", tier + 1);
            // Runs before the new requirement and name are written, so the upgrade is in place
            // when applyTier restyles the name for tier+1.
            applyRandomUpgrade(stack); // Add extra stats/ench from the level up
            // Reset XP
            stack.m_41783_().m_128405_("TES_XP", 0);

            // Update Requirement
            if (tier + 1 < 19) {
                // Leaving tier 2 for tier 3 stores XP_REQUIRED[3] = 400. The applyTier call that
                // follows keeps this value, because TES_XPType already exists and its XP block is
                // skipped.
                stack.m_41783_().m_128405_("TES_XPRequired", XP_REQUIRED[tier + 1]);
            } else {
                stack.m_41783_().m_128473_("TES_XPRequired"); // Max level reached
            }

            // apply tier
            applyTier(stack, tier + 1);
        }
    }

    /**
     * Does the same three-way split as one pass of applyTES's loop: below 0.33 an enchantment at
     * level 1 to 3, below 0.66 a smart stat with an enchantment as fallback, otherwise a set
     * bonus.
     */
    private static void applyRandomUpgrade(ItemStack stack) {
        List<Enchantment> allEnchants = getCompatibleEnchantments(stack);
        double roll = RANDOM.nextDouble();

        if (roll < 0.33) {
            if (!allEnchants.isEmpty()) {
                Enchantment ench = allEnchants.get(RANDOM.nextInt(allEnchants.size()));
                int lvl = RANDOM.nextInt(3) + 1; // 1 to 3 levels
                stack.m_41663_(ench, lvl);
            }
        } else if (roll < 0.66) {
            if (!applySmartStat(stack) && !allEnchants.isEmpty()) {
                Enchantment ench = allEnchants.get(RANDOM.nextInt(allEnchants.size()));
                int lvl = RANDOM.nextInt(3) + 1;
                stack.m_41663_(ench, lvl);
            }
        } else {
            // applySetBonus returns quietly when the item has no stat pool or its bonus is already
            // at level 4, so this branch can leave the stack unchanged.
            applySetBonus(stack);
        }
    }

    /**
     * Uses the plain 20% chance, with no bonus and no guarantee.
     */
    public static void applyTES(ItemStack stack) {
        applyTES(stack, 0.0, false);
    }

    /**
     * Rolls a fresh stack once. A stack already processed is left alone. A stack whose max size is
     * above 8, or whose roll fails, is only marked at tier 0. On success the tier counts one for
     * the first enchantment plus one for each loop pass. Each pass repeats with probability
     * loopChance, so with no bonus the expected number of extra passes is 0.2 / 0.8 = 0.25.
     */
    public static void applyTES(ItemStack stack, double bonusChance, boolean guaranteed) {
        if (stack.m_41782_() && stack.m_41783_().m_128471_("TES_Processed")) return;
        // Items that stack above 8 only get the base tier
        if (stack.m_41741_() > 8) {
            applyTier(stack, 0);
            return;
        }

        // Initial check
        double baseChance = 0.2 + bonusChance;
        // The cap keeps at least a 1% failure chance whatever the bonus. When guaranteed is true,
        // the roll is skipped altogether.
        if (baseChance > 0.99) baseChance = 0.99;

        if (!guaranteed && RANDOM.nextDouble() >= baseChance) {
            applyTier(stack, 0);
            return;
        }

        List<Enchantment> allEnchants = getCompatibleEnchantments(stack);
        // If the enchantment list is empty, the first step adds nothing and tier stays 0 unless
        // the loop runs.
        int tier = 0;

        // Step 1: ALWAYS give at least one initial enchantment if the success check
        // passed
        if (!allEnchants.isEmpty()) {
            Enchantment ench = allEnchants.get(RANDOM.nextInt(allEnchants.size()));
            int level = RANDOM.nextInt(3) + 1; // 1 to 3 levels
            stack.m_41663_(ench, level);
            tier++;
        }

        // Step 2: Endless RNG Loop for ANY mutation based on chance
        double loopChance = 0.2 + bonusChance;
        // Uses the same formula and cap as baseChance, so the entry roll and each continue roll
        // share one probability.
        if (loopChance > 0.99) loopChance = 0.99;

        while (RANDOM.nextDouble() < loopChance) {
            double modifierRoll = RANDOM.nextDouble();
            if (modifierRoll < 0.33) {
                if (!allEnchants.isEmpty()) {
                    Enchantment ench = allEnchants.get(RANDOM.nextInt(allEnchants.size()));
                    int level = RANDOM.nextInt(3) + 1;
                    stack.m_41663_(ench, level);
                }
            } else if (modifierRoll < 0.66) {
                if (!applySmartStat(stack) && !allEnchants.isEmpty()) {
                    Enchantment ench = allEnchants.get(RANDOM.nextInt(allEnchants.size()));
                    int level = RANDOM.nextInt(3) + 1;
                    stack.m_41663_(ench, level);
                }
            } else {
                applySetBonus(stack);
            }
            // Each pass adds a tier even when its upgrade changed nothing, such as a set bonus on
            // an item with no stat pool.
            tier++;
        }

        // applyTier stores the tier, sets TES_Processed and names the stack, so a later applyTES
        // call on the same stack returns at its first check.
        applyTier(stack, tier);
    }

    /**
     * Fits one socket into a processed stack. It records the material's registry path and its
     * TESCalculator bonus, renames the stack with the socket label, and adds the material's
     * SocketBonusData stats to TES_STATS. Only stats in the item's pool are added. A second call
     * returns early, because TES_Socket is already present.
     */
    public static void applySocket(ItemStack stack, ItemStack material) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("TES_Processed")) return;

        if (stack.m_41783_().m_128441_("TES_Socket")) return;

        String matName = ForgeRegistries.ITEMS.getKey(material.m_41720_()).m_135815_();
        stack.m_41784_().m_128359_("TES_Socket", matName);

        double bonus = TESCalculator.getMaterialBonus(matName);
        stack.m_41783_().m_128347_("TES_SocketBonus", bonus);

        // Manual Renaming (Appended)
        int tier = stack.m_41783_().m_128451_("TES_Tier");
        // The name is built from the item's translation key rather than its current custom name,
        // so the old " +N" suffix is not repeated.
        Component baseName = Component.m_237115_(stack.m_41778_());
        // Tiers above 20 reuse entry 20's style, so TIERS must hold at least 21 entries.
        TESConstants.TierInfo info = TESConstants.TIERS[Math.min(tier, 20)];

        Style style = Style.f_131099_
                .m_131148_(TextColor.m_131266_(info.colorRGB))
                .m_131136_(info.bold)
                .m_131162_(info.underlined);

        baseName = baseName.m_6881_().m_130948_(style);

        Component socketComp = socketLabel(matName);

        Component plus = Component.m_237113_(" +" + tier).m_130948_(style);
        Component newName =
                Component.m_237113_("").m_7220_(baseName).m_7220_(socketComp).m_7220_(plus);

        stack.m_41714_(newName);

        Map<String, Integer> bonuses = SocketBonusData.getBonuses(matName);
        if (!bonuses.isEmpty()) {
            CompoundTag stats = stack.m_41784_().m_128469_("TES_STATS");
            for (Map.Entry<String, Integer> entry : bonuses.entrySet()) {
                String stat = entry.getKey();
                int value = entry.getValue();
                // A bonus stat outside the item's pool is dropped: a "max_health" bonus is added
                // to a chestplate but not to boots.
                if (getStatPool(stack) != null && Arrays.asList(getStatPool(stack))
                        .contains(stat)) {
                    int current = stats.m_128451_(stat);
                    stats.m_128405_(stat, current + value);
                }
            }
            // As in applySmartStat, this write attaches the compound when TES_STATS was missing.
            stack.m_41784_().m_128365_("TES_STATS", stats);
        }
    }

    /**
     * The gold " & Socket" part of a socketed item's name, written by applySocket and kept by
     * applyTier.
     */
    private static Component socketLabel(String matName) {
        // Capitalizes only the first character, so "iron_ingot" becomes " & Iron_ingot" in gold.
        // It needs a non-empty name.
        String socketName = matName.substring(0, 1).toUpperCase() + matName.substring(1);
        return Component.m_237113_(" & " + socketName).m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFD700)));
    }

    /**
     * Finishes a stack at the given tier. It fills the set-material and XP fields once, rebuilds
     * and sets the display name, then stores TES_Tier and TES_Processed. It runs for new stacks
     * and again after each level-up, so the one-time blocks are guarded by key checks.
     */
    private static void applyTier(ItemStack stack, int tier) {
        // Only equippable stacks get a set material here. Other stacks get one only if
        // applySetBonus runs on them.
        if (isEquippable(stack) && !stack.m_41784_().m_128441_("TES_SetMaterial")) {
            String material = getMaterialIdentifier(stack);
            if (material != null && !material.isEmpty()) {
                stack.m_41784_().m_128359_("TES_SetMaterial", material);
                stack.m_41783_().m_128405_("TES_SetBonusLevel", 0);
            }
        }

        // The XP type follows the TESCalculator category. Any other category, or a null result,
        // gets no XP fields, and tryLevelUp then skips the stack because its requirement reads 0.
        if (!stack.m_41784_().m_128441_("TES_XPType")) {
            TESCalculator.PSData psData = TESCalculator.getItemPS(stack);
            String category = psData != null ? psData.category : "misc";
            String xpType = switch (category) {
                case "weapon", "ranged" -> "kills";
                case "tool" -> "blocks";
                case "armor" -> "damage";
                case "accessory" -> "days";
                default -> null;
            };
            if (xpType != null) {
                stack.m_41783_().m_128359_("TES_XPType", xpType);
                stack.m_41783_().m_128405_("TES_XP", 0);
                // From tier 19 up no requirement is written, matching tryLevelUp's cap and staying
                // inside the 19 entries of XP_REQUIRED.
                if (tier < 19) stack.m_41783_().m_128405_("TES_XPRequired", XP_REQUIRED[tier]);
            }
        }

        int displayTier = Math.min(tier, 20);
        TESConstants.TierInfo info = TESConstants.TIERS[displayTier];
        Style baseStyle = Style.f_131099_
                .m_131148_(TextColor.m_131266_(info.colorRGB))
                .m_131136_(info.bold)
                .m_131162_(info.underlined);

        Component name = Component.m_237115_(stack.m_41778_()).m_130948_(baseStyle);
        // Tier 0 shows only the styled name, with no socket label and no suffix.
        if (tier > 0) {
            // A socketed item keeps its " & Socket" part before the tier, as applySocket names it.
            String socket = stack.m_41784_().m_128461_("TES_Socket");
            if (!socket.isEmpty()) {
                // Both parts become siblings under an unstyled empty root, so the gold label does
                // not pick up the tier's bold or underline.
                name = Component.m_237113_("").m_7220_(name).m_7220_(socketLabel(socket));
            }
            Component plus = Component.m_237113_(" +" + tier).m_130948_(baseStyle);
            name = name.m_6881_().m_7220_(plus);
        }

        // From tier 20 the name is replaced entirely by a gold bold name with its " +N", placed
        // between two red stars in glitchStyle. The socket label built above is not shown.
        if (tier >= 20) {
            Style glitchStyle = Style.f_131099_
                    .m_131148_(TextColor.m_131266_(0xFF0000))
                    .m_178524_(true);
            Component star = Component.m_237113_("✦").m_130948_(glitchStyle);

            Style goldStyle = Style.f_131099_
                    .m_131148_(TextColor.m_131266_(0xFFD700))
                    .m_131136_(true);
            Component coreName = Component.m_237115_(stack.m_41778_()).m_130948_(goldStyle);
            if (tier > 0) {
                Component plusGold = Component.m_237113_(" +" + tier).m_130948_(goldStyle);
                coreName = coreName.m_6881_().m_7220_(plusGold);
            }
            name = Component.m_237113_("")
                    .m_7220_(star)
                    .m_7220_(Component.m_237113_(" ").m_6270_(Style.f_131099_))
                    .m_7220_(coreName)
                    .m_7220_(Component.m_237113_(" ").m_6270_(Style.f_131099_))
                    .m_7220_(star);
        }

        stack.m_41714_(name);
        stack.m_41784_().m_128405_("TES_Tier", tier);
        // Every path through applyTES ends here, tier 0 included, so the flag also covers failed
        // rolls and stacks whose max size is above 8.
        stack.m_41784_().m_128379_("TES_Processed", true);
    }

    /**
     * Maps a stat to the slot its modifier belongs to, or returns null when the item's natural
     * slot cannot carry it. Hand stats map to the main hand even for an offhand item. Armor and
     * toughness keep the item's own armor slot. For example, "knockback" gives HEAD on a helmet
     * and null on boots.
     */
    public static EquipmentSlot getValidSlotForStat(ItemStack stack, String stat) {
        EquipmentSlot slot = LivingEntity.m_147233_(stack);
        if (slot == null) return null;
        return switch (stat) {
            case "damage", "attack_speed", "reach" ->
                (slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) ? EquipmentSlot.MAINHAND : null;
            case "armor", "toughness" -> (slot.m_20743_() == EquipmentSlot.Type.ARMOR) ? slot : null;
            case "knockback" ->
                (slot == EquipmentSlot.HEAD || slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS) ? slot : null;
            case "movement_speed", "jump_strength", "step_height", "swim_speed" ->
                (slot == EquipmentSlot.FEET) ? slot : null;
            case "luck", "block_interaction_range" -> (slot == EquipmentSlot.HEAD) ? slot : null;
            case "max_health" -> (slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS) ? slot : null;
            default -> null;
        };
    }

    /**
     * "reach" uses ModAttributes.TES_REACH, and step height, swim speed and block reach use Forge
     * attributes. "durability" and unknown names return null, and applySetBonus drops the stats
     * that return null.
     */
    public static Attribute getAttributeForStat(String stat) {
        return switch (stat) {
            case "damage" -> Attributes.f_22281_;
            case "attack_speed" -> Attributes.f_22283_;
            case "reach" -> ModAttributes.TES_REACH.get();
            case "armor" -> Attributes.f_22284_;
            case "toughness" -> Attributes.f_22285_;
            case "knockback" -> Attributes.f_22278_;
            case "movement_speed" -> Attributes.f_22279_;
            case "luck" -> Attributes.f_22286_;
            case "max_health" -> Attributes.f_22276_;
            case "jump_strength" -> Attributes.f_22288_;
            case "step_height" -> ForgeMod.STEP_HEIGHT_ADDITION.get();
            case "swim_speed" -> ForgeMod.SWIM_SPEED.get();
            case "block_interaction_range" -> ForgeMod.BLOCK_REACH.get();
            default -> null;
        };
    }
}
