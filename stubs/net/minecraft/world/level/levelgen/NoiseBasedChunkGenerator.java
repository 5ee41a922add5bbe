// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    private final IntFunction<BlockState> terrain;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, IntFunction<BlockState> terrain) {
        super(biomeSource);
        this.terrain = terrain;
    }

    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        return new NoiseColumn(terrain);
    }

    /**
     * Ignores column and type: one above the highest non-air Y of the one shared column.
     */
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y--) {
            if (!terrain.apply(y).isAir()) return y + 1;
        }
        return level.getMinBuildHeight();
    }

    public void fillFromNoise(ChunkAccess chunk) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = chunk.getMinBuildHeight(); y < chunk.getMaxBuildHeight(); y++) {
            BlockState state = terrain.apply(y);
            if (state.isAir()) continue;
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) chunk.setBlockState(pos.set(x, y, z), state, false);
            }
        }
    }

    /**
     * Empty here; Minecraft's applies the surface rules.
     */
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState random, ChunkAccess chunk) {}
}
