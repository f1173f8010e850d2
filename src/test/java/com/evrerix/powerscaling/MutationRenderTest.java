/*
 * Loads the mod as a client and posts render events for zombies named with mutation words. It
 * checks the pose stack's depth and scale and the shader colour between Pre and Post, and the
 * colour in what the buffers draw. colourDrawn plays one frame: an untinted mob is queued first,
 * then the named mob between its events, then the batch is drawn. This shows the tint reaches only
 * that mob's batch and is cleared once Post has run.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLLoader;

class MutationRenderTest {
    @BeforeAll
    static void load() { FMLLoader.load(Dist.CLIENT); }

    private static Mob named(String name) {
        Mob mob = EntityType.ZOMBIE.create(new ServerLevel());
        mob.m_6593_(Component.m_237113_(name));
        return mob;
    }

    /**
     * One buffer source is shared by every test, so colourDrawn reads only the last two drawn
     * entries, not the whole list.
     */
    private static final MultiBufferSource.BufferSource BUFFERS = Minecraft.m_91087_().m_91269_().m_110104_();

    /** The game's frame: an untinted mob is queued, then this one between its Pre and Post, then the batch is drawn. */
    private static float[] colourDrawn(String name) {
        BUFFERS.queue();
        Mob mob = named(name);
        PoseStack poses = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(mob, poses));
        BUFFERS.queue();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(mob, poses));
        // Post must pop what Pre pushed and reset the shader colour to white before the batch is
        // drawn, yet the queued draw still carries the tint.
        assertEquals(1, poses.depth());
        assertArrayEquals(new float[] { 1, 1, 1, 1 }, RenderSystem.getShaderColor());
        BUFFERS.m_109911_();
        int drawn = BUFFERS.drawn().size();
        assertArrayEquals(new float[] { 1, 1, 1, 1 }, BUFFERS.drawn().get(drawn - 2));
        return BUFFERS.drawn().get(drawn - 1);
    }

    @Test
    void aMutatedMobIsDrawnScaledAndTinted() {
        Mob mob = named("giant champion Zombie");
        PoseStack poses = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(mob, poses));
        // Pre pushes one pose, taking depth from 1 to 2, scales it by 3.9 for "giant champion",
        // and sets red 1 with green and blue at 0x66.
        assertEquals(2, poses.depth());
        assertArrayEquals(new float[] { 3.9f, 3.9f, 3.9f }, poses.scale(), 1e-5f);
        assertArrayEquals(new float[] { 1f, 0x66 / 255f, 0x66 / 255f, 1f }, RenderSystem.getShaderColor(), 1e-5f);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(mob, poses));
        assertEquals(1, poses.depth());
        assertArrayEquals(new float[] { 1f, 0x66 / 255f, 0x66 / 255f, 1f }, colourDrawn("giant champion Zombie"), 1e-5f);
    }

    @Test
    void coloursBlendInNameOrderAndZeroIsNone() {
        // The blend depends on name order. With toxic first, red is 0.8 of toxic plus 0.2 of grey.
        // With slow_doom first, it is 0.5 of each. giant alone adds no colour, so it draws white.
        float toxic = 0x66 / 255f, grey = 0xAA / 255f;
        assertEquals(toxic * 0.8f + grey * 0.2f, colourDrawn("toxic slow_doom Zombie")[0], 1e-5f);
        assertEquals(grey * 0.5f + toxic * 0.5f, colourDrawn("slow_doom toxic Zombie")[0], 1e-5f);
        assertArrayEquals(new float[] { 1, 1, 1, 1 }, colourDrawn("giant Zombie"));
    }
}
