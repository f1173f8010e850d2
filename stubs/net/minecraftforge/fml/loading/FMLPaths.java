// Stand-in for Forge 47's FMLPaths: the game's folders. CONFIGDIR is "config" under the working folder unless the
// system property powerscaling.configdir, or set(), points it elsewhere.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR(Path.of(System.getProperty("powerscaling.configdir", "config")));

    private Path path;

    FMLPaths(Path path) { this.path = path; }

    public Path get() { return path; }

    public void set(Path path) { this.path = path; }
}
