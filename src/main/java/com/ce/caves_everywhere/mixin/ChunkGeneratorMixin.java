/*
 * Adds two hooks to the noise chunk generator. getBaseHeight answers overworld heightmap queries
 * with a cave floor instead of the top surface. It scans the generator's theoretical column
 * downward from Y 440, records each solid non-fluid block that has air above it as a floor at y +
 * 1, and returns the floor closest to a target Y. Each 384×384 block region gets its own target,
 * 228 plus a seeded Gaussian times 60. After buildSurface returns, every non-air block from Y 440
 * up to the build limit in the chunk becomes reinforced deepslate, forming a ceiling.
 */
package com.ce.caves_everywhere.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NoiseBasedChunkGenerator.class)
public abstract class ChunkGeneratorMixin {

    // Ouvido 1: Altura matemática (Continua muito útil para estruturas)
    @Inject(method = "getBaseHeight", at = @At("HEAD"), cancellable = true)
    private void interceptStructureHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random, CallbackInfoReturnable<Integer> cir) {
        // If either is null, the game's own height calculation runs untouched.
        if (level == null || random == null) return;

        if (type == Heightmap.Types.WORLD_SURFACE_WG || type == Heightmap.Types.WORLD_SURFACE ||
                type == Heightmap.Types.OCEAN_FLOOR_WG || type == Heightmap.Types.OCEAN_FLOOR ||
                type == Heightmap.Types.MOTION_BLOCKING || type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES) {

            NoiseBasedChunkGenerator generator = (NoiseBasedChunkGenerator) (Object) this;

            NoiseColumn colunaTeorica = generator.getBaseColumn(x, z, level, random);
            if (colunaTeorica == null) return;

            // The biome is sampled at quart coordinates x >> 2, z >> 2 and quart Y 0. Columns
            // whose biome lacks the overworld tag keep the normal height.
            Holder<Biome> bioma = generator.getBiomeSource().getNoiseBiome(x >> 2, 0, z >> 2, random.sampler());
            if (!bioma.is(BiomeTags.IS_OVERWORLD)) return;

            int startY = Math.min(440, level.getMaxBuildHeight() - 1);
            List<Integer> plateaus = new ArrayList<>();
            boolean achouArDaCaverna = false;

            // The scan runs top-down and stops one block above the minimum build height, so floors
            // are collected from highest to lowest and the bottom layer is never checked.
            for (int y = startY; y > level.getMinBuildHeight(); y--) {
                BlockState estadoAtual = colunaTeorica.getBlock(y);

                if (estadoAtual != null) {
                    if (estadoAtual.isAir()) {
                        achouArDaCaverna = true;
                    } else if (achouArDaCaverna && estadoAtual.getFluidState().isEmpty()) {
                        // Fluids neither count as floor nor clear the air flag. So air over water
                        // over stone records the stone's y + 1, which is the bottom water block.
                        plateaus.add(y + 1);
                        achouArDaCaverna = false;
                    }
                }
            }

            if (!plateaus.isEmpty()) {
                int regionX = Math.floorDiv(x, 384);
                int regionZ = Math.floorDiv(z, 384);

                // The products are computed in long. The formula matches the one in
                // ChunkAccessMixin, so both hooks pick the same target for a region.
                long seed = (regionX * 341873128712L) + (regionZ * 132897987541L);
                Random rand = new Random(seed);
                // The cast truncates toward zero: a Gaussian of 0.5 gives 30 and a target Y of
                // 258.
                int desvio = (int) (rand.nextGaussian() * 60.0);
                int alvoYRegiao = 228 + desvio;

                int melhorIndex = 0;
                int menorDistancia = Integer.MAX_VALUE;

                for (int i = 0; i < plateaus.size(); i++) {
                    int distancia = Math.abs(plateaus.get(i) - alvoYRegiao);
                    // Strict less-than keeps the higher floor on a tie. With a target of 228,
                    // floors at 260 and 196 are both 32 away, and 260 wins.
                    if (distancia < menorDistancia) {
                        menorDistancia = distancia;
                        melhorIndex = i;
                    }
                }
                cir.setReturnValue(plateaus.get(melhorIndex));
            } else {
                // If no floor was found, the minimum build height is returned instead of the
                // normal value.
                cir.setReturnValue(level.getMinBuildHeight());
            }
        }
    }

    // Ouvido 2: A MÁGICA! O Construtor de Superfície
    @Inject(method = "buildSurface", at = @At("RETURN"))
    private void pintarTetoManualmente(WorldGenRegion region, StructureManager structureManager, RandomState random, ChunkAccess chunk, CallbackInfo ci) {
        if (region.getLevel().dimension() != Level.OVERWORLD) return;

        BlockState deepslate = Blocks.REINFORCED_DEEPSLATE.defaultBlockState();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Apenas o quadrado 16x16 deste Chunk
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // O motor matemático já terminou de fazer as paredes. Agora desenhamos o teto.
                for (int y = 440; y < chunk.getMaxBuildHeight(); y++) {
                    pos.set(x, y, z);
                    // Air is left alone, so open space at Y 440 and above stays open. The band
                    // runs up to the chunk's own max build height.
                    if (!chunk.getBlockState(pos).isAir()) {
                        // ChunkSetBlockMixin then stops later writes from replacing these blocks
                        // in proto chunks with a build height of 512.
                        chunk.setBlockState(pos, deepslate, false);
                    }
                }
            }
        }
    }
}
