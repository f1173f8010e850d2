// Stand-in for Minecraft 1.20.1's Bootstrap: fills the vanilla registries before mods load.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Object[] content = { Blocks.AIR, Items.f_41852_, Enchantments.SHARPNESS, Attributes.f_22276_, ForgeMod.SWIM_SPEED, EntityType.ZOMBIE };
        if (content.length == 0) throw new IllegalStateException();
    }
}
