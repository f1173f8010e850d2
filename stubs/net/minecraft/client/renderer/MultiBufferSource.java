// Stand-in for Minecraft 1.20.1's MultiBufferSource: renderers queue geometry, and BufferSource draws
// the queue in one batch with the shader colour set at that moment.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        private int queued;
        private final List<float[]> drawn = new ArrayList<>();

        /** What a renderer does when it puts an entity's vertices in the buffer. */
        public void queue() { queued++; }

        /** endBatch: draws what is queued, each piece in the shader colour set now. */
        public void m_109911_() {
            for (; queued > 0; queued--) drawn.add(RenderSystem.getShaderColor());
        }

        public List<float[]> drawn() { return drawn; }
    }
}
