package com.ce.caves_everywhere.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Animal.class)
public abstract class AnimalMixin {

    /**
     * Runs at HEAD, so a true result skips the whole vanilla rule, including its light check. If
     * any check below fails, the vanilla rule runs unchanged.
     */
    @Inject(method = "checkAnimalSpawnRules", at = @At("HEAD"), cancellable = true)
    private static void permitirVidaNasCavernas(EntityType<? extends Animal> tipo, LevelAccessor level, MobSpawnType tipoNascimento, BlockPos pos, RandomSource random, CallbackInfoReturnable<Boolean> cir) {
        // Interceptamos a lógica ANTES da verificação de Light Level!

        // 1. Verifica se está no mundo principal (para não gerar porcos nativos no Nether/End)
        Holder<Biome> bioma = level.getBiome(pos);
        // The biome tag stands in for a dimension check here, because only a LevelAccessor is
        // available.
        if (bioma.is(BiomeTags.IS_OVERWORLD)) {

            // 2. Verifica se o chão sob o animal existe e suporta animais
            BlockState solo = level.getBlockState(pos.below());
            // The block below must carry the animal-spawnable tag, so cave stone floors never
            // qualify.
            if (solo.is(BlockTags.ANIMALS_SPAWNABLE_ON)) {

                // 3. Garante que o próprio spot não está submerso (evita afogamentos instantâneos)
                if (level.getFluidState(pos).isEmpty() && level.getFluidState(pos.below()).isEmpty()) {

                    // Se passar pelas 3 verificações (Overworld + Chão Vivo + Seco),
                    // FORÇAMOS a criação do animal ignorando completamente se é dia ou noite!
                    cir.setReturnValue(true);
                }
            }
        }
    }
}
