/*
 * Registers one ranged attribute, tes_reach, through a Forge deferred register in the powerscaling
 * namespace. ATTRIBUTES has to be registered on the mod event bus before the attribute exists.
 */
package com.evrerix.powerscaling.tes;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {

    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "powerscaling");

    /**
     * Defaults to 0 and is clamped between -64 and 64.
     */
    public static final RegistryObject<Attribute> TES_REACH = ATTRIBUTES.register(
            "tes_reach", () ->
                    new RangedAttribute("attribute.powerscaling.tes_reach", 0.0D, -64.0D, 64.0D)
                            .m_22084_(true)
    );
}
