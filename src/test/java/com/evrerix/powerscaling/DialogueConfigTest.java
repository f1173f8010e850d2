/*
 * Writes a phrases file into a temporary config directory before the mod loads, then checks that
 * it replaces the shipped spawn lines. A mutation with a non-empty list uses that list. An empty
 * list falls through to the mob's list. The test expects no sound to be recorded for these lines.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.loading.FMLPaths;

class DialogueConfigTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void load() throws IOException {
        Files.createDirectories(config.resolve("powerscaling"));
        Files.writeString(config.resolve("powerscaling/phrases.json"), """
                {"by_mutation": {"giant": {"spawn": []}, "elite": {"spawn": ["Bow before the elite!"]}},
                 "by_mob": {"zombie": {"spawn": ["Мозги!"]}},
                 "default": {"spawn": ["unused"]}}
                """);
        // Set before Game.server() is called, so the directory already holds the file when the mod
        // loads.
        FMLPaths.CONFIGDIR.set(config);
        Game.server();
    }

    @Test
    void aConfigFileOverridesTheShippedPhrasesAndEmptyListsFallThrough() {
        ServerLevel level = new ServerLevel();
        assertEquals("elite Bow before the elite!", DialogueTest.name(DialogueTest.joined(level, "elite")));
        assertEquals("giant Мозги!", DialogueTest.name(DialogueTest.joined(level, "giant")));
        assertTrue(level.sounds.isEmpty());
    }
}
