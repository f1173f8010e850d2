package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

class ClientLoadingTest {
    @Test
    void theRenderHandlerIsOnAClientsBus() {
        FMLLoader.load(Dist.CLIENT);
        assertEquals(2, ModLoadingTest.poseDepthAfterRenderingAGiant());
    }
}
