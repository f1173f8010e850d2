package com.evrerix.powerscaling.tes;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MutationSizeHandler {

    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        // Players are never resized.
        if (!(event.getEntity() instanceof LivingEntity living) || living instanceof Player) return;
        if (living.m_7770_() == null) return;

        // Scale comes from the shown name words, multiplied the same way as in rendering so the
        // hitbox matches the drawn size.
        String[] mutationNames = living.m_7770_().getString().split(" ");
        float scale = 1.0f;
        for (Mutation m : Mutation.ALL) {
            for (String mut : mutationNames) {
                if (mut.equalsIgnoreCase(m.name)) {
                    scale *= m.scale;
                }
            }
        }
        if (scale != 1.0f) {
            // Get base dimensions from the entity type using m_20680_()
            EntityDimensions base = living.m_6095_().m_20680_();
            float newWidth = base.f_20377_ * scale;
            float newHeight = base.f_20378_ * scale;
            // Eye height is taken from the unscaled one the event offers, so a refresh does not
            // compound it.
            float newEyeHeight = event.getNewEyeHeight() * scale;

            // Create new dimensions with the scaled values
            event.setNewSize(EntityDimensions.m_20395_(newWidth, newHeight)); // m_20395_(width, height)
            event.setNewEyeHeight(newEyeHeight);
        }
    }
}
