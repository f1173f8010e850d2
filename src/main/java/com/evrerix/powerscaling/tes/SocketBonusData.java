/*
 * Turns an item registry name into a map of attribute bonuses for the material it is made of. A
 * static table maps material keys to base amounts, and a second table maps a name suffix such as
 * ingot or nugget to a multiplier. getBonuses lowercases the name and splits off a known suffix.
 * It then finds the base amounts by exact name, by the stripped material, or by the key that
 * starts last inside the name. Last, it scales and rounds each amount and drops any that reach
 * zero. Both tables are filled once in the static block, and the shown code only reads them
 * afterwards.
 */
package com.evrerix.powerscaling.tes;

import java.util.HashMap;
import java.util.Map;

public class SocketBonusData {
    // Map: MaterialKey -> (AttributeName -> BaseAmount)
    public static final Map<String, Map<String, Integer>> BONUS_MAP = new HashMap<>();
    
    /**
     * Multipliers keyed by what detectSuffix returns; "powder" and "shard" have no entry here, so
     * they get the "default" factor of 1.0.
     */
    private static final Map<String, Double> SCALE_FACTORS = new HashMap<>();

    static {
        // Base Factors
        SCALE_FACTORS.put("block", 2.0);
        SCALE_FACTORS.put("ingot", 1.0);
        SCALE_FACTORS.put("ore", 1.0);
        SCALE_FACTORS.put("gem", 1.0);
        SCALE_FACTORS.put("crystal", 1.0);
        SCALE_FACTORS.put("dust", 0.5);
        SCALE_FACTORS.put("nugget", 0.33);
        SCALE_FACTORS.put("stick", 0.75);
        SCALE_FACTORS.put("default", 1.0);

        // --- TIER 0: WOODEN (The Starter) ---
        Map<String, Integer> wood = new HashMap<>();
        // One map instance serves every alias put below, so a change through any wood key changes
        // them all; the same holds for each shared map in this block.
        wood.put("durability", 1);
        wood.put("damage", 1); // +1 Damage
        wood.put("armor", 1);
        BONUS_MAP.put("wood", wood);
        BONUS_MAP.put("oak", wood);
        BONUS_MAP.put("birch", wood);
        BONUS_MAP.put("spruce", wood);
        BONUS_MAP.put("jungle", wood);
        BONUS_MAP.put("acacia", wood);
        BONUS_MAP.put("dark_oak", wood);
        BONUS_MAP.put("mangrove", wood);
        BONUS_MAP.put("cherry", wood);
        BONUS_MAP.put("bamboo", wood);

        // --- TIER 1: STONE ---
        Map<String, Integer> stone = new HashMap<>();
        stone.put("durability", 2);
        stone.put("damage", 1); // +1 Damage
        stone.put("armor", 1);  // +1 Armor
        BONUS_MAP.put("stone", stone);
        BONUS_MAP.put("cobblestone", stone);
        BONUS_MAP.put("andesite", stone);
        BONUS_MAP.put("diorite", stone);
        BONUS_MAP.put("granite", stone);
        BONUS_MAP.put("deepslate", stone);
        BONUS_MAP.put("blackstone", stone);

        // --- TIER 2: IRON (Solid +3) ---
        Map<String, Integer> iron = new HashMap<>();
        iron.put("durability", 3);
        iron.put("damage", 3); // +3
        iron.put("armor", 3);  // +3
        iron.put("toughness", 1);
        BONUS_MAP.put("iron", iron);

        // --- TIER 3: GOLD (Speed) ---
        Map<String, Integer> gold = new HashMap<>();
        gold.put("attack_speed", 4);
        gold.put("movement_speed", 2);
        gold.put("durability", 1);
        BONUS_MAP.put("gold", gold);

        // --- COPPER ---
        Map<String, Integer> copper = new HashMap<>();
        copper.put("durability", 2);
        copper.put("armor", 2);
        BONUS_MAP.put("copper", copper);

        // --- TIER 4: DIAMOND (Solid +6) ---
        Map<String, Integer> diamond = new HashMap<>();
        diamond.put("durability", 5);
        diamond.put("damage", 6); // +6
        diamond.put("armor", 6);  // +6
        diamond.put("toughness", 3);
        diamond.put("knockback", 2);
        BONUS_MAP.put("diamond", diamond);

        // --- TIER 5: EMERALD & LAPIS ---
        Map<String, Integer> emerald = new HashMap<>();
        emerald.put("durability", 3);
        emerald.put("attack_speed", 3);
        emerald.put("reach", 2);
        emerald.put("armor", 3);
        BONUS_MAP.put("emerald", emerald);

        Map<String, Integer> lapis = new HashMap<>();
        lapis.put("durability", 1); // Flat bonus
        lapis.put("reach", 1);
        BONUS_MAP.put("lapis", lapis);
        BONUS_MAP.put("lapis_lazuli", lapis);

        // --- TIER 6: UTILITY ---
        Map<String, Integer> quartz = new HashMap<>();
        quartz.put("durability", 3);
        quartz.put("damage", 3);
        quartz.put("armor", 3);
        BONUS_MAP.put("quartz", quartz);

        // --- TIER 7: NETHERITE (The Apex) ---
        Map<String, Integer> netherite = new HashMap<>();
        netherite.put("durability", 7);
        netherite.put("damage", 9); // +9 Damage
        netherite.put("armor", 9);  // +9 Armor
        netherite.put("toughness", 4);
        netherite.put("knockback", 3);
        netherite.put("reach", 2);
        BONUS_MAP.put("netherite", netherite);

        // --- MOBS ---
        Map<String, Integer> slime = new HashMap<>();
        slime.put("attack_speed", 3);
        slime.put("movement_speed", 2);
        slime.put("durability", 1);
        BONUS_MAP.put("slime", slime);
        BONUS_MAP.put("slime_ball", slime);
        BONUS_MAP.put("magma_cream", slime);

        Map<String, Integer> bone = new HashMap<>();
        bone.put("durability", 1);
        bone.put("damage", 2);
        BONUS_MAP.put("bone", bone);

        // --- RESOURCES ---
        Map<String, Integer> fire = new HashMap<>();
        fire.put("damage", 3);
        fire.put("reach", 1);
        BONUS_MAP.put("blaze_powder", fire);
        BONUS_MAP.put("blaze_rod", fire);
        BONUS_MAP.put("gunpowder", fire);

        Map<String, Integer> ender = new HashMap<>();
        ender.put("damage", 4);
        ender.put("reach", 2);
        ender.put("durability", 3); // Stability
        BONUS_MAP.put("ender", ender);
        BONUS_MAP.put("ender_pearl", ender);
        BONUS_MAP.put("ender_eye", ender);

        // --- LEGENDARY ITEMS ---
        Map<String, Integer> obsidian = new HashMap<>();
        obsidian.put("armor", 5);
        obsidian.put("toughness", 2);
        obsidian.put("durability", 5);
        BONUS_MAP.put("obsidian", obsidian);

        Map<String, Integer> star = new HashMap<>();
        star.put("damage", 10);
        star.put("armor", 10);
        star.put("toughness", 5);
        BONUS_MAP.put("nether_star", star);
    }

    /**
     * Worked case: "IRON_NUGGET" becomes "iron_nugget", with suffix nugget, base iron and scale
     * 0.33. Durability 3 gives 0.99, which rounds to 1, and damage and armor also come out as 1.
     * Toughness 1 gives 0.33, which rounds to 0 and is dropped. A null name throws at toLowerCase.
     * The result is a new map, so callers can change it without touching BONUS_MAP. It can be
     * empty, as for a wood nugget, where every 1 scales to 0.
     */
    public static Map<String, Integer> getBonuses(String registryPath) {
        String path = registryPath.toLowerCase();
        String suffix = detectSuffix(path);
        String baseMaterial = stripSuffix(path, suffix);
        
        // Names with no suffix, and suffixes with no factor, use the default 1.0; a block doubles
        // every amount, so diamond_block yields damage 12.
        double scale = SCALE_FACTORS.getOrDefault(suffix, SCALE_FACTORS.get("default"));
        // Full-path keys (e.g. blaze_powder) take precedence over the stripped material name
        Map<String, Integer> baseBonuses = BONUS_MAP.containsKey(path) ? BONUS_MAP.get(path) : findBaseBonuses(baseMaterial);

        Map<String, Integer> scaled = new HashMap<>();
        
        for (Map.Entry<String, Integer> entry : baseBonuses.entrySet()) {
            // Math.round rounds halves up, so a dust of an amount of 1 gives 0.5 and still keeps
            // 1.
            int scaledValue = (int) Math.round(entry.getValue() * scale);
            
            // Allow bonuses to stick around until they round to zero
            if (scaledValue > 0) {
                scaled.put(entry.getKey(), scaledValue);
            }
        }
        
        return scaled;
    }

    /**
     * Tries the stripped name as an exact key, then a substring search, then a fallback, so it
     * never returns null.
     */
    private static Map<String, Integer> findBaseBonuses(String materialName) {
        if (BONUS_MAP.containsKey(materialName)) {
            return BONUS_MAP.get(materialName);
        }
        // A name that contains several keys takes the one that starts last, as the material is
        // named last: "deepslate_diamond" is diamond, not stone.
        Map<String, Integer> found = null;
        int foundAt = -1;
        for (Map.Entry<String, Map<String, Integer>> entry : BONUS_MAP.entrySet()) {
            // A plain substring match, so keys also hit inside longer words: "redstone" contains
            // "stone" at index 3 and gets the stone amounts.
            int at = materialName.lastIndexOf(entry.getKey());
            // Because the comparison is strict, when two keys start at the same index in one name,
            // such as "ender" and "ender_pearl", the one HashMap iteration reaches first wins, and
            // that order is not defined.
            if (at > foundAt) {
                found = entry.getValue();
                foundAt = at;
            }
        }
        if (found != null) return found;
        
        // Fallback: give everything at least a durability bonus
        Map<String, Integer> min = new HashMap<>();
        // This still goes through scaling, so a nugget with no matching material scales 1 by 0.33
        // down to 0 and ends up with no bonus at all.
        min.put("durability", 1);
        return min;
    }

    /**
     * Returns the first suffix in list order that the name ends with after an underscore; the
     * underscore stops a name like "core" from matching "ore".
     */
    private static String detectSuffix(String path) {
        String[] suffixes = {"nugget", "block", "ingot", "ore", "dust", "stick", "crystal", "gem", "powder", "shard"};
        for (String s : suffixes) {
            if (path.endsWith("_" + s)) {
                return s;
            }
        }
        return "default";
    }

    /**
     * Removes the suffix plus its underscore: "gold_block" loses 6 characters and becomes "gold".
     * A name with no suffix comes back unchanged.
     */
    private static String stripSuffix(String path, String suffix) {
        if (suffix.equals("default")) return path;
        if (path.endsWith("_" + suffix)) {
            return path.substring(0, path.length() - (suffix.length() + 1));
        }
        return path;
    }
}
