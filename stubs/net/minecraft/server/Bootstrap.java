// Stand-in for Minecraft 1.20.1's Bootstrap: fills the vanilla registries before mods load.
package net.minecraft.server;

import java.util.List;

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
        for (Class<?> content : List.of(Blocks.class, Items.class, Enchantments.class, Attributes.class, ForgeMod.class, EntityType.class)) {
            try {
                // Bootstrapping here only runs these classes' static initialisers, far less than
                // the game's bootstrap does.
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
