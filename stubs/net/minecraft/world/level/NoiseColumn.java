// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.function.IntFunction;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    private final IntFunction<BlockState> column;

    public NoiseColumn(IntFunction<BlockState> column) { this.column = column; }

    /**
     * Any Y reaches the function here; Minecraft's column gives air outside its range.
     */
    public BlockState getBlock(int y) { return column.apply(y); }
}
