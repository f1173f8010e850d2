// Stand-in for Forge 47's mod loading: boots the game's content, finds the mod's classes beside its
// META-INF/mods.toml, builds each @Mod class, registers the @Mod.EventBusSubscriber classes on their buses,
// fires the registry events and then common setup; the mod's files are kept for the game's data to be read from. It loads once per JVM, as a dedicated server or a client.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class FMLLoader {
    private static Dist dist;
    private static final List<Object> MODS = new ArrayList<>();
    private static final List<String> MOD_FILES = new ArrayList<>();

    /**
     * Null until load() runs, unlike Forge, which sets the side at launch before any mod class is
     * built.
     */
    public static Dist getDist() { return dist; }

    /** The paths of the files beside mods.toml, classes and data alike. */
    public static List<String> getModFiles() { return MOD_FILES; }

    public static synchronized void load(Dist side) {
        if (dist != null) {
            if (dist != side) throw new IllegalStateException("Already loaded as " + dist);
            return;
        }
        dist = side;
        Bootstrap.bootStrap();
        try {
            URL toml = FMLLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Set<String> modIds = new HashSet<>();
            try (InputStream in = toml.openStream()) {
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) modIds.add(m.group(1));
            }
            MOD_FILES.addAll(scan(toml).stream().sorted().toList());
            List<Class<?>> classes = new ArrayList<>();
            for (String name : MOD_FILES) {
                if (!name.endsWith(".class") || name.contains("-info")) continue;
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, FMLLoader.class.getClassLoader()));
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                if (!modIds.contains(mod.value())) throw new IllegalStateException("@Mod(" + mod.value() + ") is not in mods.toml");
                MODS.add(type.getDeclaredConstructor().newInstance());
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && modIds.contains(sub.modid()) && List.of(sub.value()).contains(side)) {
                    sub.bus().bus().get().register(type);
                }
            }
            ForgeRegistries.all().forEach(registry -> modBus.post(new RegisterEvent(registry)));
            // Setup listeners run here on the calling thread, one after another, unlike Forge,
            // which dispatches this event to mods on worker threads.
            modBus.post(new FMLCommonSetupEvent());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Loading failed", e);
        }
    }

    /** Every file in the folder or jar that holds mods.toml. */
    private static List<String> scan(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                jar.stream().map(e -> e.getName()).forEach(names::add);
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
            }
        }
        return names;
    }
}
