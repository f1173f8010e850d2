// Stand-in for Minecraft 1.20.1's Registry: only a type to key registries by; the entries live in
// the stand-in's ForgeRegistry.
package net.minecraft.core;

public interface Registry<T> {
}
