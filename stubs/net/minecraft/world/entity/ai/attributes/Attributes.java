// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes { MAX_HEALTH, ATTACK_DAMAGE }
