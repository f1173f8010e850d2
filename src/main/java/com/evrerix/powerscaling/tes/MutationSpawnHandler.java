/*
 * Rolls mutations once for each non-player living entity that joins a server level with no stored
 * mutations, adds each chosen mutation's attribute modifiers, and prefixes the mutation names to
 * its name. That name prefix is what the size, render and dialogue handlers parse, and refreshing
 * dimensions lets the size handler rescale the entity at once.
 */
package com.evrerix.powerscaling.tes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MutationSpawnHandler {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity living) || living instanceof Player) return;
        // The stored mutation tag survives reloads and dimension changes, so a mob that already
        // mutated is not rolled or modified again, while one that rolled nothing is rolled again
        // the next time it joins.
        if (!MutationHelper.getMutations(living).isEmpty()) return;

        List<String> appliedMutations = new ArrayList<>();
        for (Mutation mutation : Mutation.ALL) {
            // Each mutation rolls independently against its chance in Mutation.ALL order, so
            // several can apply at once and their names are joined in that order.
            if (living.m_217043_().m_188501_() < mutation.chance) {
                MutationHelper.addMutation(living, mutation.name);
                applyMutation(living, mutation);
                appliedMutations.add(mutation.name);
            }
        }

        if (!appliedMutations.isEmpty()) {
            // Health is refilled after modifiers so a raised max health starts full.
            living.m_21153_(living.m_21233_());

            // Get the base name (original custom name or vanilla name)
            Component originalName = living.m_7770_();
            String baseName;
            if (originalName != null) {
                baseName = originalName.getString();
            } else {
                baseName = living.m_7755_().getString();
            }

            // Build new name
            String newName = String.join(" ", appliedMutations) + " " + baseName;
            living.m_6593_(Component.m_237113_(newName));
            living.m_20340_(true);
            // Size is refreshed for the new name.
            living.m_6210_();
        }
    }

    private static void applyMutation(LivingEntity entity, Mutation mutation) {
        for (Mutation.AttributeModPair pair : mutation.attributeMods) {
            AttributeInstance instance = entity.m_21051_(pair.attribute);
            // An attribute the entity does not have is skipped instead of failing the whole
            // mutation.
            if (instance != null) {
                instance.m_22125_(pair.modifier);
            }
        }
    }
}
