package com.ce.caves_everywhere.mixin;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkAccess.class)
public abstract class ChunkAccessMixin {

    // Intercepta a leitura de altura do motor de jogo
    @Inject(method = "getHeight(Lnet/minecraft/world/level/levelgen/Heightmap$Types;II)I", at = @At("HEAD"), cancellable = true)
    private void sincronizarMapasDeAltura(Heightmap.Types type, int x, int z, CallbackInfoReturnable<Integer> cir) {
        // Mixin cast: at runtime "this" is the ChunkAccess being queried.
        ChunkAccess chunk = (ChunkAccess) (Object) this;

        // Only worlds with a 512 build height are affected. Any other world keeps vanilla heights.
        if(chunk.getMaxBuildHeight() != 512) return;

        // Filtro cirúrgico: Focamos 100% no que define onde árvores e monstros pisam
        if (type == Heightmap.Types.WORLD_SURFACE || type == Heightmap.Types.OCEAN_FLOOR || type == Heightmap.Types.MOTION_BLOCKING || type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES) {

            // Coordenadas absolutas
            int absX = chunk.getPos().getMinBlockX() + (x & 15);
            int absZ = chunk.getPos().getMinBlockZ() + (z & 15);

            // === O SISTEMA DE REGIÕES ===
            int regionX = Math.floorDiv(absX, 384);
            int regionZ = Math.floorDiv(absZ, 384);

            // Must match the seed and target in ChunkGeneratorMixin, or placement heights and read
            // heights will pick different floors.
            long seed = (regionX * 341873128712L) + (regionZ * 132897987541L);
            Random rand = new Random(seed);

            // Sorteamos o andar ideal para esta região
            int desvio = (int) (rand.nextGaussian() * 60.0);
            int alvoYRegiao = 228 + desvio;
            // =========================================================

            int startY = Math.min(440, chunk.getMaxBuildHeight() - 1);
            int fundo = chunk.getMinBuildHeight();

            boolean achouArDaCaverna = false;

            int melhorY = fundo;
            int menorDistancia = Integer.MAX_VALUE;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(absX, 0, absZ);

            // Escavação Cirúrgica (Igualzinho ao struct, mas injetado no motor em tempo real!)
            for (int y = startY; y > fundo; y--) {
                pos.setY(y);
                BlockState estadoAtual = chunk.getBlockState(pos);

                if (estadoAtual.isAir()) {
                    achouArDaCaverna = true;
                } else if (achouArDaCaverna && estadoAtual.getFluidState().isEmpty()) {
                    int plateauY = y + 1;

                    // Votação pelo andar mais próximo do sorteado
                    int distancia = Math.abs(plateauY - alvoYRegiao);
                    if (distancia < menorDistancia) {
                        menorDistancia = distancia;
                        melhorY = plateauY;
                    }

                    // Reset so each air gap yields at most one floor.
                    achouArDaCaverna = false;
                }
            }

            // Retornamos ao motor de jogo o ponto exato para spawnar
            if (menorDistancia != Integer.MAX_VALUE) {
                cir.setReturnValue(melhorY);
            }
        }
    }
}
