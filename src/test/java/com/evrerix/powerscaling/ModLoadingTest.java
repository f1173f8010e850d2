/*
 * Loads the mod as a dedicated server and checks what loading leaves behind. This covers the reach
 * attribute with its default and range, entries in the attribute, loot modifier and two other
 * registries, and the two ingredient types. It also covers the item pool built at common setup,
 * and a render event that changes nothing on a server. poseDepthAfterRenderingAGiant gives back
 * the depth after a Pre event, so a caller can compare it with a fresh stack's depth of 1.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.evrerix.powerscaling.recipe.SocketMaterialIngredient;
import com.evrerix.powerscaling.recipe.TESItemIngredient;
import com.evrerix.powerscaling.tes.TESItemPool;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadingTest {
    @BeforeAll
    static void load() {
        FMLLoader.load(Dist.DEDICATED_SERVER);
    }

    /** Posts a render of a mob named as a giant and gives back the pose stack's depth afterwards. */
    static int poseDepthAfterRenderingAGiant() {
        // The mob never joins a level; only its name carries the giant word for the render handler
        // to act on.
        Mob mob = EntityType.ZOMBIE.create(new ServerLevel());
        mob.m_6593_(Component.m_237113_("giant Zombie"));
        PoseStack poses = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(mob, poses));
        return poses.depth();
    }

    @Test
    void loadingRegistersTheModsEntries() {
        RangedAttribute reach = assertInstanceOf(RangedAttribute.class,
                ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("powerscaling:tes_reach")));
        assertEquals(0.0, reach.getDefaultValue());
        assertEquals(-64.0, reach.getMinValue());
        assertEquals(64.0, reach.getMaxValue());
        assertEquals("attribute.powerscaling.tes_reach", reach.getDescriptionId());

        // Registries f_257032_ and f_256764_ are looked up by key, and each mod id must resolve to
        // a non-null entry.
        assertNotNull(ForgeRegistries.registry(Registries.f_257032_).getValue(new ResourceLocation("powerscaling:tes_entry")));
        assertNotNull(ForgeRegistries.registry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getValue(new ResourceLocation("powerscaling:tes_global_modifier")));
        assertNotNull(ForgeRegistries.registry(Registries.f_256764_).getValue(new ResourceLocation("powerscaling:socket")));
        // CraftingHelper must map a JSON object holding nothing but its type to the mod's
        // ingredient classes.
        assertInstanceOf(TESItemIngredient.class,
                CraftingHelper.getIngredient(JsonParser.parseString("{\"type\":\"powerscaling:tes_item\"}")));
        assertInstanceOf(SocketMaterialIngredient.class,
                CraftingHelper.getIngredient(JsonParser.parseString("{\"type\":\"powerscaling:socket_material\"}")));
    }

    @Test
    void commonSetupBuildsThePoolOfNonBlockItems() {
        // Entries are reduced to their item ids, so duplicate entries collapse in the set.
        Set<String> pool = TESItemPool.getPool().stream().map(w -> w.itemId).collect(Collectors.toSet());
        assertTrue(pool.containsAll(Set.of("minecraft:diamond_sword", "minecraft:iron_helmet", "minecraft:bow", "minecraft:iron_ingot")));
        // Items that must be left out of the pool: air, items that place blocks, the spawn egg and
        // the debug stick.
        for (String left : Set.of("minecraft:air", "minecraft:stone", "minecraft:oak_door", "minecraft:zombie_spawn_egg", "minecraft:debug_stick")) {
            assertFalse(pool.contains(left), left);
        }
        // Every weight lies in 1..120, the same clamp that TESWeightCalculator shows in LootTest.
        assertTrue(TESItemPool.getPool().stream().allMatch(w -> w.weight >= 1 && w.weight <= 120));
    }

    @Test
    void theRenderHandlerIsNotOnAServersBus() {
        // Depth stays at the fresh stack's 1 here, while MutationRenderTest expects 2 on a client.
        assertEquals(1, poseDepthAfterRenderingAGiant());
    }
}
