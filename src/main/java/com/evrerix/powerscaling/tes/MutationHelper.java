/*
 * Stores an entity's mutation names as one comma-joined string under TES_Mutations in its
 * persistent data and rebuilds a set from that string on every query; addMutation is a
 * read-modify-write through getMutations and setMutations.
 */
package com.evrerix.powerscaling.tes;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class MutationHelper {
    private static final String TAG_MUTATIONS = "TES_Mutations";

    public static Set<String> getMutations(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        Set<String> set = new HashSet<>();
        if (data.m_128441_(TAG_MUTATIONS)) {
            String serial = data.m_128461_(TAG_MUTATIONS);
            // The empty check keeps an empty stored string from yielding a set with one empty
            // name; a name containing a comma would come back split in two.
            if (!serial.isEmpty()) {
                for (String s : serial.split(",")) {
                    set.add(s);
                }
            }
        }
        return set;
    }

    public static void addMutation(LivingEntity entity, String mutationName) {
        Set<String> set = getMutations(entity);
        set.add(mutationName);
        setMutations(entity, set);
    }

    public static void setMutations(LivingEntity entity, Set<String> mutations) {
        // HashSet order is unspecified, so the stored order may differ from insertion order, while
        // duplicates are already collapsed.
        entity.getPersistentData().m_128359_(TAG_MUTATIONS, String.join(",", mutations));
    }

    public static boolean hasMutation(LivingEntity entity, String name) {
        return getMutations(entity).contains(name);
    }
}
