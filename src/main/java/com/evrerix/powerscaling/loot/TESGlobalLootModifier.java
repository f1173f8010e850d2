/*
 * Applies TESProcessor.applyTES to each stack a loot table generates, unless the queried table's
 * path contains "chest", and supplies the codec used to register and decode the modifier. The
 * constructor's conditions are held by LootModifier, which decides whether doApply runs at all.
 */
package com.evrerix.powerscaling.loot;

import com.evrerix.powerscaling.tes.TESProcessor;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class TESGlobalLootModifier extends LootModifier {

    /**
     * Decodes only the shared condition list through codecStart, since the modifier has no fields
     * of its own, so its data file carries nothing beyond its conditions.
     */
    public static final Codec<TESGlobalLootModifier> CODEC = RecordCodecBuilder.create(inst -> 
        codecStart(inst).apply(inst, TESGlobalLootModifier::new)
    );

    public TESGlobalLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // A null table id skips the chest check entirely, so loot from such a context is still
        // processed.
        ResourceLocation queriedTable = context.getQueriedLootTableId();
        // Chest loot tables are left untouched
        if (queriedTable != null && queriedTable.m_135815_().contains("chest")) {
            return generatedLoot;
        }
        // Whatever applyTES returns is ignored, and the same list holding the same stack objects
        // is returned.
        generatedLoot.forEach(TESProcessor::applyTES);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
