// Stand-in for Minecraft 1.20.1's MobSpawnType: why an entity spawned.
package net.minecraft.world.entity;

/**
 * Only two of the game's many spawn reasons.
 */
public enum MobSpawnType { NATURAL, EVENT }
