package com.ce.caves_everywhere.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OreFeature.class)
public class OreFeatureMixin {

    /**
     * Per-thread flag. The mirrored place call re-enters this injector, which would otherwise
     * mirror again without end.
     */
    @Unique
    // Variável Microscópica: Garante que o motor não entre em loop infinito
    private static final ThreadLocal<Boolean> ESTA_ESPELHANDO = ThreadLocal.withInitial(() -> false);

    /**
     * Not cancellable, so the original vein is still placed after this. The mirror is an extra
     * copy.
     */
    @Inject(method = "place", at = @At("HEAD"))
    private void duplicarMinerioNoTeto(FeaturePlaceContext<OreConfiguration> context, CallbackInfoReturnable<Boolean> cir) {

        // Se já estamos no meio de uma duplicação, ignora para evitar loop
        if (ESTA_ESPELHANDO.get()) return;

        BlockPos originalPos = context.origin();
        WorldGenLevel level = context.level();

        // 1. Trava de Dimensão: Só Overworld
        if (level.getLevel().dimension() != Level.OVERWORLD) return;

        // 2. Comportamento: O minério precisa ter nascido até o andar 200 para ser espelhado
        if (originalPos.getY() > 200) return;

        // 3. Remapeamento Matemático Zero-Sum
        int fundo = -64;
        int tetoFalso = 416;

        int yOriginal = originalPos.getY();

        if (yOriginal < fundo) return; // Segurança extra

        // Reflects across the range from -64 to 416. Y -64 maps to 416, Y 0 to 352, and Y 200 to
        // 152.
        int finalY = tetoFalso - (yOriginal - fundo);
        int x = originalPos.getX();
        int z = originalPos.getZ();

        BlockPos.MutableBlockPos posTeste = new BlockPos.MutableBlockPos(x, finalY, z);

        // 1. OTIMIZAÇÃO: Só faz a contagem se o andar sorteado for AR.
        // Se já bateu na pedra, a passagem vertical continua livre e não custa nada!
        if (level.getBlockState(posTeste).isAir()) {
            // Ele está no vazio. Vamos procurar o primeiro bloco sólido acima.
            for (int y = finalY; y < 438; y++) {
                posTeste.setY(y);
                BlockState estadoAcima = level.getBlockState(posTeste);

                // Assim que encontra a primeira pedra sólida (ignorando fluidos)
                if (!estadoAcima.isAir() && estadoAcima.getFluidState().isEmpty()) {
                    // Enfia o minério 2 blocos dentro da rocha encontrada
                    finalY = Math.min(y + 2, 439);
                    break;
                }
            }
        }

        // 2. Validação Final de Exposição
        // Se mesmo assim a posição continuar sendo AR, desiste do espelhamento.
        posTeste.setY(finalY);
        // If no rock was found, or the climb landed in air, nothing is mirrored.
        if (level.getBlockState(posTeste).isAir()) {
            return;
        }

        // 4. A TRADUÇÃO INVISÍVEL (A GAMBIARRA GENIAL)
        // Pegamos o minério que o Minecraft queria colocar (ex: Diamante)
        // Transformamos em um "Alvo Universal" para que ele não se importe se refletimos em Pedra, Ardósia, Diorito, Granito, Andesito ou Tufo
        List<OreConfiguration.TargetBlockState> novosTargets = new ArrayList<>();
        // Each original target becomes six exact-block rules with the same ore state. For example,
        // two targets give 12 entries. The original rule tests are not kept.
        for (OreConfiguration.TargetBlockState target : context.config().targetStates) {

            // Gera veios normais nas rochas naturais
            novosTargets.add(OreConfiguration.target(new BlockMatchTest(Blocks.STONE), target.state));
            novosTargets.add(OreConfiguration.target(new BlockMatchTest(Blocks.DEEPSLATE), target.state));

            // =========================================================
            // Permite que o veio atravesse também outras rochas naturais.
            // =========================================================
            novosTargets.add(OreConfiguration.target(new BlockMatchTest(Blocks.DIORITE), target.state));
            novosTargets.add(OreConfiguration.target(new BlockMatchTest(Blocks.GRANITE), target.state));
            novosTargets.add(OreConfiguration.target(new BlockMatchTest(Blocks.ANDESITE), target.state));
            novosTargets.add(OreConfiguration.target(new BlockMatchTest(Blocks.TUFF), target.state));
        }

        // Cria as novas regras OBRIGANDO as pedrinhas a obedecerem a lista completa de alvos
        OreConfiguration novaConfig = new OreConfiguration(
                novosTargets,
                context.config().size,
                context.config().discardChanceOnAirExposure
        );

        // Cria a posição espelhada no teto
        BlockPos posFinal = new BlockPos(x, finalY, z);

        // Cria um RandomSource (Motor de Dados) novo em folha limpa
        RandomSource novoRandom = RandomSource.create(context.random().nextLong());

        // Cria o novo contexto com a posição e a configuração espelhadas
        FeaturePlaceContext<OreConfiguration> novoContexto = new FeaturePlaceContext<>(
                context.topFeature(),
                level,
                context.chunkGenerator(),
                novoRandom,
                posFinal,
                novaConfig
        );

        // 5. A EXECUÇÃO BLINDADA
        ESTA_ESPELHANDO.set(true); // Abre a trava
        // finally clears the flag even if placement throws. Otherwise this thread would never
        // mirror again.
        try {
            // Cast exato pro 'this' da classe OreFeature (Garantindo que o place é o de 1 argumento)
            ((OreFeature) (Object) this).place(novoContexto);
        } finally {
            ESTA_ESPELHANDO.set(false); // Fecha a trava
        }
    }
}
