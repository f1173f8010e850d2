/*
 * When a living entity hurts another, every mutation the attacker carries, as read by
 * MutationHelper, acts on the victim: its on-hit effect templates are copied onto the target, and
 * two named mutations add a further effect. The loop does not stop at the first match, so an
 * attacker with several mutations applies all of them on each hit.
 */
package com.evrerix.powerscaling.tes;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MutationAttackHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        var source = event.getSource();
        if (source.m_7639_() instanceof LivingEntity attacker) {
            for (Mutation m : Mutation.ALL) {
                if (MutationHelper.hasMutation(attacker, m.name)) {
                    // Apply on-hit effects
                    for (MobEffectInstance effect : m.onHitEffects) {
                        // Each hit gets its own copy, so the template stored in the Mutation is
                        // never handed to an entity.
                        event.getEntity().m_7292_(new MobEffectInstance(effect));
                    }
                    // Optional: handle special flags
                    if (m.name.equals("fire_touch")) {
                        event.getEntity().m_20254_(3); // set target on fire for 3 seconds
                    } else if (m.name.equals("drown_touch")) {
                        // Drain the target's air supply
                        event.getEntity().m_20301_(event.getEntity().m_20146_() - 50);
                    }
                }
            }
        }
    }
}
