/*
 * In the overworld, replaces heightmap-based feature placement with a full column scan. Instead of
 * one surface spot, a feature gets one candidate on every floor, listed top first. Other
 * dimensions fall through to the normal result, and the heightmap type configured on the placement
 * is ignored.
 */
package com.ce.caves_everywhere.mixin;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HeightmapPlacement.class)
public class PlacementContextMixin {

    @Inject(method = "getPositions", at = @At("HEAD"), cancellable = true)
    private void interceptAllFeatureHeights(PlacementContext context, RandomSource random, BlockPos pos, CallbackInfoReturnable<Stream<BlockPos>> cir) {
        WorldGenLevel level = context.getLevel();
        if (level.getLevel().dimension() != Level.OVERWORLD) return;

        int x = pos.getX();
        int z = pos.getZ();

        // Set once air has been seen since the last floor, so a solid block only counts as a floor
        // if air lies somewhere above it.
        boolean passedCeiling = false;

        Stream.Builder<BlockPos> andares = Stream.builder();
        BlockPos.MutableBlockPos atual = new BlockPos.MutableBlockPos();

        // Example: with air at 300, stone from 299 to 250, air from 249 to 240 and stone at 239,
        // positions 300 and 240 are emitted. The lowest build layer is never examined.
        for (int y = level.getMaxBuildHeight() - 1; y > level.getMinBuildHeight(); y--) {
            atual.set(x, y, z);
            BlockState estadoAtual = level.getBlockState(atual);

            boolean isAr = estadoAtual.isAir();

            // REGRA 1: O andar precisa ter um espaço de ar acima dele
            if (!passedCeiling && isAr) {
                passedCeiling = true;
            }
            // REGRA 2: Se já estamos a céu aberto e batemos em pedra sólida
            if (passedCeiling && !isAr && estadoAtual.getFluidState().isEmpty()) {

                // Registra o bloco de ar logo acima do chão como um andar válido
                BlockPos posChao = atual.above().immutable();
                // The position is the air block directly above the solid one. Fluid blocks neither
                // add a floor nor reset the flag.
                andares.add(posChao);

                passedCeiling = false;
            }
        }

        // The stream is empty when the column has no floor, and then the feature gets no position
        // here.
        cir.setReturnValue(andares.build());
    }
}
