// Stand-in for Forge 47's ForgeMod: the attributes Forge adds, under the forge namespace.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = register("swim_speed", 1.0, 0, 1024);
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = register("step_height_addition", 0, -512, 512);
    public static final RegistryObject<Attribute> BLOCK_REACH = register("block_reach", 4.5, 0, 1024);

    private static RegistryObject<Attribute> register(String name, double value, double min, double max) {
        ResourceLocation id = new ResourceLocation("forge", name);
        // Registered as soon as the class loads and never marked syncable; Forge registers these
        // in its registry event and syncs them.
        ForgeRegistries.ATTRIBUTES.register(id, new RangedAttribute("forge." + name, value, min, max));
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
