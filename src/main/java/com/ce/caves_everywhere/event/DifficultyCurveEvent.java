/*
 * Makes hostile mobs tougher on the server in the overworld, by how far their spawn block Y is
 * from 228. Within 30 blocks of 228 nothing changes. Beyond that, base max health and base attack
 * damage each grow by (distance − 30) / 40 of themselves, linearly and with no cap, and current
 * health is refilled to the new maximum.
 */
package com.ce.caves_everywhere.event;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

@EventBusSubscriber(modid = "caves_everywhere")
public class DifficultyCurveEvent {

    @SubscribeEvent
    public static void onMonsterSpawn(FinalizeSpawnEvent event) {
        if (event.getEntity() instanceof Monster monstro) {
            if (monstro.level().isClientSide()) return;

            // Filtro: Só afeta o mundo principal
            if (monstro.level().dimension() != Level.OVERWORLD) return;

            int yAtual = monstro.getBlockY();
            int centroSeguro = 228; // O nosso centro de segurança do mundo
            int distancia = Math.abs(yAtual - centroSeguro);

            // Example: a monster spawning at Y 300 is 72 blocks away, so the multiplier is (72 −
            // 30) / 40 = 1.05 and a base health of 20 becomes 41.
            if (distancia <= 30) return; // Zona segura sem buffs

            // Calcula o multiplicador (0% aos 30 blocos, 100% aos 70 blocos)
            double multiplicador = (distancia - 30) / 40.0;

            AttributeInstance vida = monstro.getAttribute(Attributes.MAX_HEALTH);
            if (vida != null) {
                double vidaBase = vida.getBaseValue();
                vida.setBaseValue(vidaBase + (vidaBase * multiplicador));
                // Current health is kept apart from the max-health attribute, so without this the
                // mob would spawn with its old health.
                monstro.setHealth(monstro.getMaxHealth());
            }

            // Aumenta Dano
            AttributeInstance dano = monstro.getAttribute(Attributes.ATTACK_DAMAGE);
            if (dano != null) {
                double danoBase = dano.getBaseValue();
                dano.setBaseValue(danoBase + (danoBase * multiplicador));
            }

        }
    }
}
