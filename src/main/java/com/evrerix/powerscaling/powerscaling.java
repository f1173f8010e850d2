/*
 * Wires the mod's content into the loader when the mod is constructed. It attaches the attribute
 * register and three deferred registers to the mod event bus. It adds a loot pool entry type, a
 * global loot modifier codec and the socket recipe serializer, and registers two custom ingredient
 * serializers by id. Once common setup fires, the TES item pool is built, and a render handler
 * joins the game event bus only on the client.
 */
package com.evrerix.powerscaling;

import com.evrerix.powerscaling.loot.TESGlobalLootModifier;
import com.evrerix.powerscaling.recipe.SocketMaterialIngredient;
import com.evrerix.powerscaling.recipe.SocketRecipe;
import com.evrerix.powerscaling.recipe.TESItemIngredient;
import com.evrerix.powerscaling.tes.ModAttributes;
import com.evrerix.powerscaling.tes.MutationRenderHandler;
import com.evrerix.powerscaling.tes.TESItemPool;
import com.evrerix.powerscaling.tes.TESLootEntry;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("powerscaling")
public class powerscaling {
    public static final String MODID = "powerscaling";

    /**
     * Entries added to these registers are created by their suppliers and committed only after the
     * register has been attached to the mod event bus below.
     */
    public static final DeferredRegister<LootPoolEntryType> LOOT_ENTRIES = 
        DeferredRegister.create(Registries.f_257032_, MODID);

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIERS =
        DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
        DeferredRegister.create(Registries.f_256764_, MODID);

    public powerscaling() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModAttributes.ATTRIBUTES.register(modEventBus);
        LOOT_ENTRIES.register(modEventBus);
        // Registered as powerscaling:tes_entry, the id that loot table data uses to reference this
        // entry type.
        LOOT_ENTRIES.register("tes_entry", () -> TESLootEntry.TES_LOOT_ENTRY_TYPE);

        GLOBAL_LOOT_MODIFIERS.register(modEventBus);
        // A global loot modifier JSON names powerscaling:tes_global_modifier as its type to be
        // decoded by TESGlobalLootModifier.CODEC.
        GLOBAL_LOOT_MODIFIERS.register("tes_global_modifier", () -> TESGlobalLootModifier.CODEC);

        RECIPE_SERIALIZERS.register(modEventBus);
        RECIPE_SERIALIZERS.register("socket", () -> SocketRecipe.Serializer.INSTANCE);

        // Ingredient JSON whose type is powerscaling:tes_item or powerscaling:socket_material
        // resolves to these serializers, and both ignore the rest of the JSON body.
        CraftingHelper.register(
            new ResourceLocation(MODID, "tes_item"),
            TESItemIngredient.SERIALIZER
        );
        CraftingHelper.register(
            new ResourceLocation(MODID, "socket_material"),
            SocketMaterialIngredient.SERIALIZER
        );
        modEventBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(this);
        
        // The nested supplier is only invoked on the client, so the handler class is never loaded
        // on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.register(new MutationRenderHandler());
        });
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Called once during common setup, which fires after the registers above have been filled.
        TESItemPool.buildPool();
    }
}
