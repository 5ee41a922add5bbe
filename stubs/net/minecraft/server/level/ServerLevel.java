// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level implements WorldGenLevel {
    private final DimensionType type;
    private final Holder<Biome> biome;
    private final Map<ChunkPos, ProtoChunk> chunks = new HashMap<>();

    public ServerLevel(String dimension, DimensionType type, Holder<Biome> biome) {
        super(dimension, false);
        this.type = type;
        this.biome = biome;
    }

    public ProtoChunk getChunk(int x, int z) { return chunks.computeIfAbsent(new ChunkPos(x, z), pos -> new ProtoChunk(pos, this)); }

    @Override public ServerLevel getLevel() { return this; }
    @Override public int getMinBuildHeight() { return type.minY(); }
    @Override public int getMaxBuildHeight() { return type.minY() + type.height(); }
    /**
     * One biome at every position, unlike Minecraft's per-position biomes.
     */
    @Override public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    @Override public BlockState getBlockState(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos); }

    @Override
    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and true comes back even outside the build range, where Minecraft's
        // level returns false.
        getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, false);
        return true;
    }
}
