// Stand-in for Forge 47's FMLCommonSetupEvent: posted on the mod bus once registration has finished.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
