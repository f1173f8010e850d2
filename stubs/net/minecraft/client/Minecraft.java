// Stand-in for Minecraft 1.20.1's client Minecraft: the one instance and its render buffers.
package net.minecraft.client;

import net.minecraft.client.renderer.RenderBuffers;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }
}
