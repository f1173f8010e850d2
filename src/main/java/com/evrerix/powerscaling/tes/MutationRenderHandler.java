/*
 * Draws mutated non-player mobs scaled and tinted according to the mutation words in their
 * displayed name. The Pre handler multiplies scales and blends colours, changes the pose stack and
 * shader colour, and records tes_scaled and tes_tinted in the entity's persistent data; the Post
 * handler reads those flags to undo what Pre did, then removes them. Both are instance methods
 * without a subscriber annotation, so an object of this class has to be registered on the event
 * bus for them to run.
 */
package com.evrerix.powerscaling.tes;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MutationRenderHandler {

    @SubscribeEvent
    public void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player) return;

        if (entity.m_7770_() == null) return;
        // The name is parsed because the spawn handler writes mutations into it as leading words;
        // a mob whose name is null gets neither scale nor tint.
        String[] mutationNames = entity.m_7770_().getString().split(" ");

        // Calculate scale
        float scale = 1.0f;
        // Every matching word multiplies in, e.g. mutations with scale 1.5 and 2.0 give 3.0, and
        // the same word twice counts twice.
        for (Mutation m : Mutation.ALL) {
            for (String mut : mutationNames) {
                if (mut.equalsIgnoreCase(m.name)) {
                    scale *= m.scale;
                }
            }
        }

        // Calculate color (ordered blend, first mutation sets base then blend with alpha)
        float r = 1.0f, g = 1.0f, b = 1.0f;
        boolean hasColor = false;
        // Name order decides the blend: the first coloured mutation sets the base at full strength
        // and each later one mixes in by its own alpha, e.g. 0xFF0000 then 0x0000FF at alpha 0.5
        // gives (0.5, 0, 0.5). A color of 0 adds no tint.
        for (String mutName : mutationNames) {
            for (Mutation m : Mutation.ALL) {
                if (m.name.equalsIgnoreCase(mutName) && m.color != 0) {
                    float mr = ((m.color >> 16) & 0xFF) / 255f;
                    float mg = ((m.color >> 8) & 0xFF) / 255f;
                    float mb = (m.color & 0xFF) / 255f;
                    float alpha = m.alpha;
                    if (!hasColor) {
                        r = mr; g = mg; b = mb;
                        hasColor = true;
                    } else {
                        r = r * (1 - alpha) + mr * alpha;
                        g = g * (1 - alpha) + mg * alpha;
                        b = b * (1 - alpha) + mb * alpha;
                    }
                }
            }
        }

        // Store whether we scaled, so we can pop later
        boolean scaled = false;
        if (scale != 1.0f) {
            PoseStack poseStack = event.getPoseStack();
            poseStack.m_85836_();
            poseStack.m_85841_(scale, scale, scale);
            scaled = true;
        }

        // Apply color; entities are drawn in batches, so what others queued is drawn untinted first
        if (hasColor) {
            Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
            RenderSystem.setShaderColor(r, g, b, 1.0f);
        }

        // Store for post event
        entity.getPersistentData().m_128379_("tes_scaled", scaled);
        entity.getPersistentData().m_128379_("tes_tinted", hasColor);
    }

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        // The flags are removed after use, so an entity that returned early in Pre reads them as
        // unset here and nothing is popped or flushed.
        if (entity.getPersistentData().m_128471_("tes_scaled")) {
            event.getPoseStack().m_85849_();
            entity.getPersistentData().m_128473_("tes_scaled");
        }
        // This entity's batched geometry is drawn while its tint is still set
        if (entity.getPersistentData().m_128471_("tes_tinted")) {
            Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
            entity.getPersistentData().m_128473_("tes_tinted");
        }
        // Reset shader color to white (important!)
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
