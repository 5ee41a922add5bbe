// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class ProtoChunk extends ChunkAccess {
    public ProtoChunk(ChunkPos pos, LevelHeightAccessor height) { super(pos, height); }

    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        int i = index(pos);
        // Returns plain air here; Minecraft's returns void air.
        if (i < 0) return getBlockState(pos);
        BlockState old = blocks[i];
        blocks[i] = state;
        heightmap.update(pos.getX(), pos.getY(), pos.getZ(), state);
        return old;
    }
}
