// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess implements LevelHeightAccessor {
    protected final ChunkPos pos;
    protected final int minY, maxY;
    protected final BlockState[] blocks;
    protected final Heightmap heightmap;

    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor height) {
        this.pos = pos;
        this.minY = height.getMinBuildHeight();
        this.maxY = height.getMaxBuildHeight();
        this.blocks = new BlockState[256 * (maxY - minY)];
        Arrays.fill(blocks, Blocks.AIR.defaultBlockState());
        this.heightmap = new Heightmap(minY);
    }

    public ChunkPos getPos() { return pos; }
    @Override public int getMinBuildHeight() { return minY; }
    @Override public int getMaxBuildHeight() { return maxY; }

    protected int index(BlockPos pos) {
        int y = pos.getY();
        return y < minY || y >= maxY ? -1 : ((y - minY) * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
    }

    public BlockState getBlockState(BlockPos pos) {
        int i = index(pos);
        // Out of range gives plain air; Minecraft's proto chunk gives void air.
        return i < 0 ? Blocks.AIR.defaultBlockState() : blocks[i];
    }

    public abstract BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving);

    /**
     * One heightmap serves every type, unlike Minecraft's per-type heightmaps.
     */
    public int getHeight(Heightmap.Types type, int x, int z) { return heightmap.getFirstAvailable(x, z) - 1; }
}
