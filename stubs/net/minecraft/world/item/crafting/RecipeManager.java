// Stand-in for Minecraft 1.20.1's RecipeManager: builds each data/<namespace>/recipes/<path>.json of the loaded
// mod through the serializer registered for its "type", and finds the recipe a crafting grid matches.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private static final Pattern RECIPE = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public RecipeManager() {
        for (String file : FMLLoader.getModFiles()) {
            Matcher m = RECIPE.matcher(file);
            if (!m.matches()) continue;
            try (InputStream in = RecipeManager.class.getClassLoader().getResourceAsStream(file)) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                RecipeSerializer<?> serializer = ForgeRegistries.registry(Registries.f_256764_).getValue(new ResourceLocation(json.get("type").getAsString()));
                // An unknown type throws here; Minecraft's RecipeManager logs that recipe and
                // skips it.
                if (serializer == null) throw new IllegalStateException("No recipe serializer " + json.get("type") + " for " + file);
                recipes.add(serializer.m_6729_(new ResourceLocation(m.group(1), m.group(2)), json));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public Optional<Recipe<Container>> getRecipeFor(Container container, Level level) {
        // Takes no recipe type, so any loaded recipe can match; Minecraft's looks only among
        // recipes of the given type.
        return recipes.stream().map(r -> (Recipe<Container>) r).filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
