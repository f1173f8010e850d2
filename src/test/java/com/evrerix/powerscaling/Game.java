package com.evrerix.powerscaling;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's part in the tests: the loaded stand-in with the mod, and what a player does in it. */
final class Game {
    static void server() { FMLLoader.load(Dist.DEDICATED_SERVER); }

    static ItemStack stack(String id) { return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id))); }

    /** Another mod's item, for names the vanilla-like set lacks. */
    static Item item(String id, Item item) {
        ResourceLocation rl = new ResourceLocation(id);
        // Registers only when the id is free. A second call with the same id returns the first
        // item and ignores the one passed.
        return ForgeRegistries.ITEMS.containsKey(rl) ? ForgeRegistries.ITEMS.getValue(rl) : ForgeRegistries.ITEMS.register(rl, item);
    }

    /**
     * Each call builds its own level, so players from separate calls share nothing.
     */
    static Player player() {
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        level.m_7967_(player);
        return player;
    }

    /** An entity of that type carrying those mutations (comma-joined), at the origin of the level. */
    static <T extends LivingEntity> T mutated(EntityType<T> type, Level level, String mutations) {
        T entity = type.create(level);
        // Mutations are kept as one string under TES_Mutations. The entity is not added to the
        // level, so callers join it when they need to.
        entity.getPersistentData().m_128359_("TES_Mutations", mutations);
        return entity;
    }

    static Player playerAt(Level level, double x, double y, double z) {
        Player player = new Player(level);
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    /** The stacks go into a player's inventory, and the player closes a container. */
    static Player closeContainerWith(ItemStack... stacks) {
        Player player = player();
        for (ItemStack stack : stacks) player.m_150109_().add(stack);
        // Stacks go in before the close event, so handlers see them.
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(player));
        return player;
    }

    static List<String> tooltip(ItemStack stack, Player player) {
        // Lines start empty. Whatever handlers add comes back as plain strings, in order.
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, player, lines));
        return lines.stream().map(Component::getString).toList();
    }
}
