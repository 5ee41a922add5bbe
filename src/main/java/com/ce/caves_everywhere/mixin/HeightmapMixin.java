/*
 * Cancels each heightmap update for a block above Y 380 and reports false, as if the height had
 * not changed, so placing blocks there leaves the stored heightmap as it was.
 */
package com.ce.caves_everywhere.mixin;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Heightmap.class)
public class HeightmapMixin {

    @Inject(method = "update", at = @At("HEAD"), cancellable = true)
    private void ocultarTetoParaEstruturas(int x, int y, int z, BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // The test uses y alone, so it holds in every dimension and for every heightmap type; a
        // block at Y 381 is already skipped.
        if (y > 380) {
            // Retorna 'false' como se o mapa de altura não tivesse detectado solo nenhum.
            cir.setReturnValue(false);
        }
    }
}
