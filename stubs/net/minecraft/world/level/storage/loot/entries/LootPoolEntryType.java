// Stand-in for Minecraft 1.20.1's LootPoolEntryType: a loot entry type, known by its JSON serializer.
package net.minecraft.world.level.storage.loot.entries;

public record LootPoolEntryType(LootPoolSingletonContainer.Serializer<?> serializer) {
}
