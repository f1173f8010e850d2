// Stand-in for Forge 47's ForgeHooks: loading a loot table posts LootTableLoadEvent, and rolled loot goes through
// the global loot modifiers that data/forge/loot_modifiers/global_loot_modifiers.json names, each decoded from
// data/<namespace>/loot_modifiers/<path>.json by the codec registered for its type.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeHooks {
    private static List<IGlobalLootModifier> lootModifiers;

    /** The table LootTableLoadEvent hands back is the one kept, under that name. */
    public static LootTable loadLootTable(ResourceLocation name, LootTable table) {
        LootTableLoadEvent event = new LootTableLoadEvent(name, table);
        // Cancellation is not checked; in Forge, a cancelled load gives the empty table.
        MinecraftForge.EVENT_BUS.post(event);
        event.getTable().setLootTableId(name);
        return event.getTable();
    }

    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> loot, LootContext context) {
        context.setQueriedLootTableId(lootTableId);
        for (IGlobalLootModifier modifier : lootModifiers()) loot = modifier.apply(loot, context);
        return loot;
    }

    private static synchronized List<IGlobalLootModifier> lootModifiers() {
        if (lootModifiers != null) return lootModifiers;
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        try {
            for (URL list : Collections.list(ForgeHooks.class.getClassLoader().getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
                // Every list found is appended, and its replace field is ignored; Forge lets a
                // later list with replace set to true drop the earlier ones.
                for (JsonElement entry : read(list).getAsJsonArray("entries")) {
                    ResourceLocation id = new ResourceLocation(entry.getAsString());
                    URL file = ForgeHooks.class.getClassLoader().getResource("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json");
                    // A missing file or type throws here; Forge logs it and skips that modifier.
                    // The modifiers are read once and never reloaded.
                    if (file == null) throw new IllegalStateException("No loot modifier file for " + id);
                    JsonObject json = read(file);
                    Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.registry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                            .getValue(new ResourceLocation(json.get("type").getAsString()));
                    if (codec == null) throw new IllegalStateException("No loot modifier type " + json.get("type"));
                    modifiers.add(codec.decode(json));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        lootModifiers = modifiers;
        return modifiers;
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
