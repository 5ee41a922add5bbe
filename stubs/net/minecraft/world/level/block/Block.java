// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    public final String name;
    public final FluidState fluid;
    public final Set<TagKey<Block>> tags;
    /**
     * One state per block, where Minecraft builds many from block properties.
     */
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String name, FluidState fluid, TagKey<Block>... tags) {
        this.name = name;
        this.fluid = fluid;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() { return defaultState; }
}
