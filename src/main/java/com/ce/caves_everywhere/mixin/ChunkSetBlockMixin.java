package com.ce.caves_everywhere.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ProtoChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ProtoChunk.class)
public class ChunkSetBlockMixin {

    /**
     * Returning the current state at HEAD cancels the write. Only ProtoChunk, the chunk type used
     * during generation, is covered.
     */
    @Inject(method = "setBlockState", at = @At("HEAD"), cancellable = true)
    private void protegerTetoDeArdosia(BlockPos pos, BlockState state, boolean isMoving, CallbackInfoReturnable<BlockState> cir) {
        ChunkAccess chunk = (ChunkAccess) (Object) this;

        // 1. Só atua em mundos que possuem o novo limite (512 blocos)
        if (chunk.getMaxBuildHeight() != 512) return;

        // 2. A zona do teto começa no Y = 440
        if (pos.getY() >= 440) {

            // 3. Consulta o que já está no bloco ANTES de qualquer alteração
            BlockState blocoAtual = chunk.getBlockState(pos);

            // 4. Verifica se o bloco atual é base (Ardósia Protegida) ou Bedrock
            if (blocoAtual.is(Blocks.REINFORCED_DEEPSLATE) || blocoAtual.is(Blocks.BEDROCK)) {
                // Impede que o teto seja sobrescrito!
                cir.setReturnValue(blocoAtual);
                return;
            }
            // Caso contrário, permite a troca normalmente
        }
    }
}
