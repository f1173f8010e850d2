/*
 * Holds fixed set-bonus tables for the iron, diamond, gold and netherite materials. Each table
 * maps piece tiers 1 to 4 to an attribute, an integer value and an extraHealth flag. get returns a
 * table only for those four names, while getOrCreate also builds a generated table for any other
 * name.
 */
package com.evrerix.powerscaling.tes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SetBonusDefinitions {

    /**
     * In the fixed tables, tier 4 always uses f_22276_ with extraHealth true. Generated tables
     * also set extraHealth only on tier 4.
     */
    public record SetBonusLevel(Attribute attribute, int value, boolean extraHealth) {}
    public record MaterialSetBonus(Map<Integer, SetBonusLevel> levels) {}

    /**
     * Filled once in the static block and only read afterwards by the methods shown.
     */
    private static final Map<String, MaterialSetBonus> DEFINITIONS = new HashMap<>();

    static {
        DEFINITIONS.put("iron", new MaterialSetBonus(Map.of(
                1, new SetBonusLevel(Attributes.f_22284_, 2, false),
                2, new SetBonusLevel(Attributes.f_22285_, 3, false),
                3, new SetBonusLevel(Attributes.f_22283_, 4, false),
                4, new SetBonusLevel(Attributes.f_22276_, 5, true)
        )));

        DEFINITIONS.put("diamond", new MaterialSetBonus(Map.of(
                1, new SetBonusLevel(Attributes.f_22281_, 2, false),
                2, new SetBonusLevel(Attributes.f_22284_, 3, false),
                3, new SetBonusLevel(Attributes.f_22285_, 4, false),
                4, new SetBonusLevel(Attributes.f_22276_, 5, true)
        )));

        DEFINITIONS.put("gold", new MaterialSetBonus(Map.of(
                1, new SetBonusLevel(Attributes.f_22286_, 2, false),
                2, new SetBonusLevel(Attributes.f_22279_, 3, false),
                3, new SetBonusLevel(Attributes.f_22283_, 4, false),
                4, new SetBonusLevel(Attributes.f_22276_, 5, true)
        )));

        DEFINITIONS.put("netherite", new MaterialSetBonus(Map.of(
                1, new SetBonusLevel(Attributes.f_22281_, 3, false),
                2, new SetBonusLevel(Attributes.f_22284_, 4, false),
                3, new SetBonusLevel(Attributes.f_22285_, 5, false),
                4, new SetBonusLevel(Attributes.f_22276_, 6, true)
        )));
    }

    public static MaterialSetBonus getOrCreate(String material) {
        MaterialSetBonus def = DEFINITIONS.get(material);
        if (def != null) {
            return def;
        }

        // For an unknown material, one attribute is chosen from these seven using the name's hash.
        // For "ab" the hash is 97*31+98 = 3105, and 3105 % 7 = 4, which gives f_22279_. The same
        // name always picks the same attribute, with values 2, 3, 4 and 5 across the tiers. The
        // table is built anew on each call and never stored in DEFINITIONS, so get still returns
        // null for that name.
        List<Attribute> allStats = List.of(
                Attributes.f_22281_, Attributes.f_22284_, Attributes.f_22285_,
                Attributes.f_22283_, Attributes.f_22279_, Attributes.f_22276_,
                Attributes.f_22286_
        );

        int index = Math.abs(material.hashCode()) % allStats.size();
        Attribute attr = allStats.get(index);

        Map<Integer, SetBonusLevel> levels = new HashMap<>();
        levels.put(1, new SetBonusLevel(attr, 2, false));
        levels.put(2, new SetBonusLevel(attr, 3, false));
        levels.put(3, new SetBonusLevel(attr, 4, false));
        levels.put(4, new SetBonusLevel(attr, 5, true));

        return new MaterialSetBonus(levels);
    }

    public static MaterialSetBonus get(String material) {
        // Unlike getOrCreate, this returns null for any material outside the four fixed ones.
        return DEFINITIONS.getOrDefault(material, null);
    }
}
