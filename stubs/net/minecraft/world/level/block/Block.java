// Stand-in for Minecraft 1.20.1's Block: a block kind with the tags it is made with and one state.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(TagKey<Block>... tags) { this.tags = Set.of(tags); }

    public boolean hasTag(TagKey<Block> tag) { return tags.contains(tag); }

    /** defaultBlockState */
    public BlockState m_49966_() { return defaultState; }
}
