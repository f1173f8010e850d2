// Stand-in for Forge 47's CraftingHelper: ingredient types by id, and JSON ingredients parsed through them.
package net.minecraftforge.common.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public final class CraftingHelper {
    private static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENTS = new HashMap<>();

    public static <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation id, IIngredientSerializer<T> serializer) {
        if (INGREDIENTS.putIfAbsent(id, serializer) != null) throw new IllegalStateException("Duplicate ingredient serializer " + id);
        return serializer;
    }

    /** A JSON object with a "type" is parsed by the serializer registered for that type. */
    public static Ingredient getIngredient(JsonElement json) {
        // Arrays and objects without a type are refused here; Forge parses those as vanilla
        // ingredients.
        if (!json.isJsonObject() || !json.getAsJsonObject().has("type")) throw new JsonSyntaxException("Ingredient needs a type: " + json);
        JsonObject object = json.getAsJsonObject();
        IIngredientSerializer<?> serializer = INGREDIENTS.get(new ResourceLocation(object.get("type").getAsString()));
        if (serializer == null) throw new JsonSyntaxException("Unknown ingredient type " + object.get("type"));
        return serializer.parse(object);
    }
}
