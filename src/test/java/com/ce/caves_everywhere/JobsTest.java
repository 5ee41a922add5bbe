/*
 * JUnit checks, through the Game helpers on the stub world classes, of the mod's effects: its
 * loaded subscriber, monster stats, animal spawns under a roof, cave floor heights, a
 * write-resistant reinforced deepslate ceiling kept out of the heightmap, ore copied into that
 * ceiling, features per floor and nether portal height. Most tests fill a fresh level's chunk with
 * Game.generate from a column function such as Game::caves, then read blocks, heights or counts
 * back. j3 and j4 expect the same floors, 270 and 292, so those numbers change together.
 */
package com.ce.caves_everywhere;

import static net.neoforged.fml.loading.Example.Game.overworld;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import com.ce.caves_everywhere.event.DifficultyCurveEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.portal.PortalForcer;
import net.neoforged.fml.loading.Example.Game;
import net.neoforged.fml.loading.FMLLoader;
import org.junit.jupiter.api.Test;

class JobsTest {
    static final BlockState STONE = Blocks.STONE.defaultBlockState();
    static final Heightmap.Types SURFACE = Heightmap.Types.WORLD_SURFACE;

    /**
     * Named as the nether but built on the Game.OVERWORLD dimension type, whose build range it
     * takes; its one biome carries IS_NETHER.
     */
    static ServerLevel nether() { return Game.level(Level.NETHER, Game.OVERWORLD, BiomeTags.IS_NETHER); }

    /**
     * Gives the spot a roof six blocks up: floor at 63, tested block at 64, stone at 70.
     */
    static boolean animalSpawns(ServerLevel level, Block floor, Block spot) {
        level.setBlockState(new BlockPos(0, 63, 0), floor.defaultBlockState(), 2);
        level.setBlockState(new BlockPos(0, 64, 0), spot.defaultBlockState(), 2);
        level.setBlockState(new BlockPos(0, 70, 0), STONE, 2);
        return Game.animalMaySpawn(level, new BlockPos(0, 64, 0));
    }

    @Test
    void j0_modIsConstructedAndItsSubscriberRegistered() throws Exception {
        FMLLoader.LoadedMod mod = FMLLoader.load();
        assertEquals("caves_everywhere.mixins.json", mod.mixinConfig());
        assertTrue(mod.instance() instanceof CavesEverywhere);
        assertEquals(List.of(DifficultyCurveEvent.class), mod.subscribers());
        // This monster has no attack damage (null), yet its current health ends at 55 while the
        // stub Mob starts it at 20, so spawning also heals it to the raised max.
        assertEquals(55.0, Game.spawn(new Monster(overworld(), 128, 20, null)).getHealth(), 1e-4);
    }

    @Test
    void j1_farMonstersGrowStrongerAndAreHealed() {
        // At Y 128, 20 health and 3 attack become 55 and 8.25, each multiplied by 2.75.
        Monster monster = Game.spawn(new Monster(overworld(), 128, 20, 3.0));
        assertEquals(55.0, monster.getMaxHealth(), 1e-4);
        assertEquals(8.25, monster.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-9);
        // Each of these stays at 20: Y 218, a client-side level, the nether-named level, and a
        // plain Mob.
        for (Mob same : List.of(new Monster(overworld(), 218, 20, 3.0), new Monster(new Level(Level.OVERWORLD, true), 128, 20, 3.0), new Monster(nether(), 128, 20, 3.0), new Mob(overworld(), 128, 20, 3.0))) {
            assertEquals(20.0, Game.spawn(same).getMaxHealth(), 1e-9);
        }
    }

    @Test
    void j2_animalsSpawnOnDarkGrassOnly() {
        // Passes despite the stone at 70, a roof that the stub Animal rule alone would refuse.
        assertTrue(animalSpawns(overworld(), Blocks.GRASS_BLOCK, Blocks.AIR));
        assertFalse(animalSpawns(overworld(), Blocks.STONE, Blocks.AIR) || animalSpawns(overworld(), Blocks.GRASS_BLOCK, Blocks.WATER) || animalSpawns(nether(), Blocks.GRASS_BLOCK, Blocks.AIR));
    }

    @Test
    void j3_heightReadsFindTheRegionFloor() {
        // Region 0,0 (x 376) aims at Y 276, region -1,0 at 286; a world not 512 high keeps its top.
        assertEquals(270, Game.generate(overworld(), 23, Game::caves).getHeight(SURFACE, 376, 8));
        assertEquals(292, Game.generate(overworld(), -1, Game::caves).getHeight(Heightmap.Types.MOTION_BLOCKING, 8, 8));
        assertEquals(255, Game.generate(Game.level(Level.OVERWORLD, Game.NETHER, BiomeTags.IS_OVERWORLD), 0, Game::caves).getHeight(SURFACE, 8, 8));
    }

    @Test
    void j4_structureBaseHeightFindsTheRegionFloor() {
        ServerLevel level = overworld();
        RandomState random = new RandomState();
        // Matches j3: 270 at x 8 as in region 0,0, and 292 at x -8 as in region -1,0.
        assertEquals(270, Game.generator(BiomeTags.IS_OVERWORLD, Game::caves).getBaseHeight(8, 8, Heightmap.Types.OCEAN_FLOOR_WG, level, random));
        assertEquals(292, Game.generator(BiomeTags.IS_OVERWORLD, Game::caves).getBaseHeight(-8, 8, SURFACE, level, random));
        assertEquals(-64, Game.generator(BiomeTags.IS_OVERWORLD, y -> STONE).getBaseHeight(8, 8, SURFACE, level, random));
        // An IS_NETHER biome gives 512, not a region floor.
        assertEquals(512, Game.generator(BiomeTags.IS_NETHER, Game::caves).getBaseHeight(8, 8, SURFACE, level, random));
    }

    @Test
    void j5_ceilingIsPaintedInTheOverworldOnly() {
        ProtoChunk chunk = Game.generate(overworld(), 0, Game::caves);
        assertEquals("reinforced_deepslate air reinforced_deepslate", chunk.getBlockState(new BlockPos(5, 440, 9)) + " " + chunk.getBlockState(new BlockPos(5, 485, 9)) + " " + chunk.getBlockState(new BlockPos(5, 511, 9)));
        // Stone at 450 in the nether-named level, where the overworld has reinforced deepslate, so
        // the ceiling is overworld only.
        assertTrue(Game.generate(nether(), 0, Game::caves).getBlockState(new BlockPos(5, 450, 9)).is(Blocks.STONE));
    }

    @Test
    void j6_ceilingRefusesWrites() {
        ProtoChunk chunk = Game.generate(overworld(), 0, Game::caves);
        // Its type ends at Y 496 (-64 + 560), and on it the write to 450 goes through.
        ProtoChunk lower = Game.generate(Game.level(Level.OVERWORLD, new DimensionType(-64, 560), BiomeTags.IS_OVERWORLD), 0, Game::caves);
        BlockPos roof = new BlockPos(3, 450, 3), air = new BlockPos(4, 485, 4), low = new BlockPos(4, 300, 4);
        // Read back, 450 keeps reinforced deepslate (also returned as the old state), the gap at
        // 485 keeps this bedrock, and 300 takes stone, so reinforced deepslate resists writes only
        // in the ceiling.
        chunk.setBlockState(air, Blocks.BEDROCK.defaultBlockState(), false);
        chunk.setBlockState(low, Blocks.REINFORCED_DEEPSLATE.defaultBlockState(), false);
        assertTrue(chunk.setBlockState(roof, STONE, false).is(Blocks.REINFORCED_DEEPSLATE));
        for (BlockPos pos : List.of(air, low)) chunk.setBlockState(pos, STONE, false);
        lower.setBlockState(roof, STONE, false);
        assertEquals("reinforced_deepslate bedrock stone stone", chunk.getBlockState(roof) + " " + chunk.getBlockState(air) + " " + chunk.getBlockState(low) + " " + lower.getBlockState(roof));
    }

    @Test
    void j7_heightmapIgnoresTheCeiling() {
        // This lies below the ceiling, which reaches 511; a stub heightmap raised by every non-air
        // write would read 511.
        assertEquals(380, Game.generate(overworld(), 0, Game::caves).getHeight(Heightmap.Types.WORLD_SURFACE_WG, 8, 8));
    }

    @Test
    void j8_oresAreMirroredIntoTheCeiling() {
        ServerLevel level = overworld(), nether = nether(), diorite = overworld(), shaft = overworld();
        Game.generate(level, 0, Game::caves);
        Game.generate(nether, 0, Game::caves);
        Game.generate(diorite, 0, y -> y > 300 ? Blocks.DIORITE.defaultBlockState() : STONE);
        Game.generate(shaft, 0, y -> STONE);
        // No rock above the air at 342 in its own column: no copy.
        for (int y = 300; y < 438; y++) shaft.setBlockState(new BlockPos(8, y, 8), Blocks.AIR.defaultBlockState(), 2);
        // The mirror pairs in this test sum to 352: 10 and 342, 80 and 272, 210 and 142.
        for (ServerLevel each : List.of(level, nether, diorite, shaft)) Game.placeOre(each, 10);
        // Y 80 mirrors to 272, a cave under rock from 280: the copy goes to 282.
        Game.placeOre(level, 80);
        Game.placeOre(level, 210);
        assertTrue(Game.oreAround(level, 10) > 0 && Game.oreAround(level, 342) > 0 && Game.oreAround(level, 284) > 0 && Game.oreAround(diorite, 342) > 0);
        // No copies at 279, under the rock at 280, or at 142, nor at 342 in the nether-named level
        // or the shaft.
        assertEquals(0, Game.oreAround(level, 279) + Game.oreAround(level, 142) + Game.oreAround(nether, 342) + Game.oreAround(shaft, 342));
    }

    @Test
    void j9_featuresGoOnEveryFloor() {
        ServerLevel level = overworld(), rock = overworld(), nether = nether();
        Game.generate(level, 0, Game::caves);
        Game.generate(rock, 0, y -> STONE);
        Game.generate(nether, 0, Game::caves);
        // Listed from the top; all-stone rock gives none.
        assertEquals(List.of(480, 292, 270, 100), Game.featureYs(level));
        assertEquals(1, Game.featureYs(nether).size());
        assertEquals(List.of(), Game.featureYs(rock));
    }

    @Test
    void j10_netherPortalsAnchoredAt64() {
        PortalForcer nether = new PortalForcer(nether()), overworld = new PortalForcer(overworld());
        assertEquals(64, nether.createPortal(new BlockPos(0, 100, 0)).getY());
        assertEquals(Optional.of(64), nether.findClosestPortalPosition(new BlockPos(0, 100, 0)).map(BlockPos::getY));
        // Empty from Y 40 even after this forcer made the portal at 64.
        assertEquals(Optional.empty(), nether.findClosestPortalPosition(new BlockPos(0, 40, 0)));
        assertEquals(100, overworld.createPortal(new BlockPos(0, 100, 0)).getY());
    }
}
