/*
 * Supplies random phrase text and sound ids for a named event from a JSON tree. The tree is loaded
 * when the class initialises and again whenever load is called. Each lookup falls back from the
 * entity's mutation to its entity-type key, then to a hostile, peaceful or neutral category, then
 * to a default block, and returns the first non-empty array it finds. Text lives under
 * by_mutation, by_mob and default at the root. Sounds use the same three keys nested under sounds.
 * Category names are also looked up under by_mob, so they share that map with entity keys.
 */
package com.evrerix.powerscaling.tes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Random;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class PhraseLibrary {
    /**
     * Shared by every lookup to pick an array element uniformly.
     */
    private static final Random RAND = new Random();
    /**
     * Replaced wholesale by load. When loading fails it becomes an empty object, so lookups then
     * return null instead of throwing.
     */
    private static JsonObject ROOT;

    // Списки мобов
    public static final Set<String> HOSTILE = Set.of(
            "zombie", "skeleton", "creeper", "spider", "witch", "slime", "magma_cube",
            "ghast", "blaze", "wither_skeleton", "enderman", "hoglin", "piglin",
            "piglin_brute", "pillager", "vindicator", "evoker", "ravager",
            "guardian", "elder_guardian", "phantom", "drowned", "stray",
            "husk", "zombified_piglin"
    );

    /**
     * Together with HOSTILE, this set is compared with mobKey in getPhrase and getSound, and a
     * type in neither set falls into the neutral category. Set.of rejects duplicates, so a name
     * repeated within one set makes class initialisation fail.
     */
    public static final Set<String> PEACEFUL = Set.of(
            "cow", "sheep", "pig", "chicken", "rabbit", "horse", "donkey",
            "mule", "llama", "trader_llama", "cat", "ocelot", "wolf", "fox", "panda",
            "turtle", "bee", "goat", "axolotl", "glow_squid", "squid",
            "cod", "salmon", "pufferfish", "tropical_fish",
            "villager", "wandering_trader", "iron_golem", "snow_golem"
    );

    static {
        // Runs load during class initialisation so ROOT is set before the first lookup.
        load();
    }

    /**
     * Загружает фразы: внешний файл → внутренний → пустой объект
     */
    public static void load() {
        // 1. Путь к внешнему файлу (config/powerscaling/phrases.json)
        Path externalPath = FMLPaths.CONFIGDIR.get().resolve("powerscaling").resolve("phrases.json");
        // The external file takes priority over the bundled copy. If it exists but cannot be read,
        // or its root is not a JSON object, the error is printed and loading moves on to the JAR
        // resource.
        File externalFile = externalPath.toFile();

        // Пытаемся загрузить внешний файл
        if (externalFile.exists()) {
            try (Reader reader = new FileReader(externalFile, StandardCharsets.UTF_8)) {
                ROOT = JsonParser.parseReader(reader).getAsJsonObject();
                // Returning here skips the bundled resource entirely, even when the external tree
                // lacks some keys. Lookups for those keys simply come back null.
                return;
            } catch (Exception e) {
                System.err.println("[PhraseLibrary] Error loading external phrases.json, falling back to internal");
                e.printStackTrace();
            }
        }

        // 2. Загружаем из JAR
        try (InputStream stream = PhraseLibrary.class.getResourceAsStream("/data/powerscaling/phrases/phrases.json")) {
            // A missing resource and a failed parse both leave ROOT as an empty object, never
            // null, so the getJson chains always have a parent to start from.
            if (stream != null) {
                Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                ROOT = JsonParser.parseReader(reader).getAsJsonObject();
            } else {
                System.err.println("[PhraseLibrary] Internal phrases.json not found!");
                ROOT = new JsonObject();
            }
        } catch (Exception e) {
            System.err.println("[PhraseLibrary] Failed to load internal phrases.json");
            e.printStackTrace();
            ROOT = new JsonObject();
        }
    }

    // ===================== ПУБЛИЧНЫЕ МЕТОДЫ =====================

    public static String getPhrase(String event, Mutation mutation, LivingEntity entity) {
        // Each step of the fallback returns null when its object, the event key or a non-empty
        // array is missing, and the next step is then tried. With mutation null, the mutation step
        // is skipped. For example, for a zombie with no by_mob.zombie entry for the event,
        // by_mob.hostile is tried next. The final result can still be null when default lacks the
        // event.
        String mobKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135815_();
        String category = HOSTILE.contains(mobKey) ? "hostile" :
                PEACEFUL.contains(mobKey) ? "peaceful" : "neutral";

        if (mutation != null) {
            String phrase = getFromMutation(event, mutation.name);
            if (phrase != null) return phrase;
        }

        String phrase = getFromMob(event, mobKey);
        if (phrase != null) return phrase;

        phrase = getFromMob(event, category);
        if (phrase != null) return phrase;

        return getDefault(event);
    }

    public static ResourceLocation getSound(String event, Mutation mutation, LivingEntity entity) {
        // Follows the same fallback order as getPhrase, over the sounds subtree. The chosen string
        // becomes a ResourceLocation, so an id that is not valid as one throws when it is picked.
        String mobKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135815_();
        String category = HOSTILE.contains(mobKey) ? "hostile" :
                PEACEFUL.contains(mobKey) ? "peaceful" : "neutral";

        if (mutation != null) {
            ResourceLocation sound = getSoundFromMutation(event, mutation.name);
            if (sound != null) return sound;
        }

        ResourceLocation sound = getSoundFromMob(event, mobKey);
        if (sound != null) return sound;

        sound = getSoundFromMob(event, category);
        if (sound != null) return sound;

        return getSoundDefault(event);
    }

    // ===================== ПРИВАТНЫЕ МЕТОДЫ =====================

    private static String getDefault(String event) {
        JsonObject def = getJson(ROOT, "default");
        return getRandomString(def, event);
    }

    private static String getFromMutation(String event, String mutationName) {
        JsonObject mut = getJson(getJson(ROOT, "by_mutation"), mutationName);
        return getRandomString(mut, event);
    }

    private static String getFromMob(String event, String mobKey) {
        JsonObject mob = getJson(getJson(ROOT, "by_mob"), mobKey);
        return getRandomString(mob, event);
    }

    private static ResourceLocation getSoundDefault(String event) {
        JsonObject def = getJson(getJson(ROOT, "sounds"), "default");
        return getRandomSound(def, event);
    }

    private static ResourceLocation getSoundFromMutation(String event, String mutationName) {
        JsonObject mut = getJson(getJson(getJson(ROOT, "sounds"), "by_mutation"), mutationName);
        return getRandomSound(mut, event);
    }

    private static ResourceLocation getSoundFromMob(String event, String mobKey) {
        JsonObject mob = getJson(getJson(getJson(ROOT, "sounds"), "by_mob"), mobKey);
        return getRandomSound(mob, event);
    }

    /**
     * Returns null for a null parent or for a value that is missing or not an object. This lets
     * the nested calls above short-circuit without checks at each level.
     */
    private static JsonObject getJson(JsonObject parent, String key) {
        if (parent == null) return null;
        JsonElement elem = parent.get(key);
        return elem != null && elem.isJsonObject() ? elem.getAsJsonObject() : null;
    }

    /**
     * Returns null for a null object, a missing or non-array value, or an empty array. Otherwise
     * it returns one element chosen uniformly, so with three phrases each has a one-in-three
     * chance.
     */
    private static String getRandomString(JsonObject obj, String key) {
        if (obj == null) return null;
        JsonElement elem = obj.get(key);
        if (elem != null && elem.isJsonArray()) {
            JsonArray arr = elem.getAsJsonArray();
            if (arr.size() > 0) {
                return arr.get(RAND.nextInt(arr.size())).getAsString();
            }
        }
        return null;
    }

    /**
     * Uses the same selection as getRandomString, then turns the picked id into a
     * ResourceLocation.
     */
    private static ResourceLocation getRandomSound(JsonObject obj, String key) {
        if (obj == null) return null;
        JsonElement elem = obj.get(key);
        if (elem != null && elem.isJsonArray()) {
            JsonArray arr = elem.getAsJsonArray();
            if (arr.size() > 0) {
                String soundId = arr.get(RAND.nextInt(arr.size())).getAsString();
                return new ResourceLocation(soundId);
            }
        }
        return null;
    }
}
