// Stand-in for the game: loads the mod, then plays its part once for each job and prints what came back.
package net.neoforged.fml.loading;

import java.util.List;
import java.util.Optional;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.portal.PortalForcer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class Example {
    public static void main(String[] args) throws Exception {
        FMLLoader.LoadedMod mod = FMLLoader.load();
        System.out.printf("J0 mod %s constructed as %s, mixins from %s, subscribers %s%n", mod.modId(), mod.instance().getClass().getName(), mod.mixinConfig(), mod.subscribers());
        Game.play();
    }

    /** The game's part, also played by the tests; apart from main, so no Minecraft class loads before the transformer. */
    public static final class Game {
        public static final DimensionType OVERWORLD = DimensionType.load("overworld"), NETHER = new DimensionType(0, 256);

        /** Cave floors (air over rock) at Y 100, 270 and 292 under the ceiling, and at 480 in it. */
        public static BlockState caves(int y) {
            return (y >= 100 && y < 110 || y >= 270 && y < 280 || y >= 292 && y < 300 || y >= 480 && y < 490 ? Blocks.AIR : Blocks.STONE).defaultBlockState();
        }

        public static ServerLevel level(String dimension, DimensionType type, TagKey<Biome> biome) {
            return new ServerLevel(dimension, type, new Holder<>(biome));
        }

        public static ServerLevel overworld() { return level(Level.OVERWORLD, OVERWORLD, BiomeTags.IS_OVERWORLD); }

        public static NoiseBasedChunkGenerator generator(TagKey<Biome> biome, IntFunction<BlockState> terrain) {
            return new NoiseBasedChunkGenerator(new BiomeSource(new Holder<>(biome)), terrain);
        }

        /**
         * Runs only the noise and surface steps, where Minecraft's chunk generation also has
         * structure, biome, carver, feature and light steps.
         */
        public static ProtoChunk generate(ServerLevel level, int chunkX, IntFunction<BlockState> terrain) {
            NoiseBasedChunkGenerator generator = generator(BiomeTags.IS_OVERWORLD, terrain);
            ProtoChunk chunk = level.getChunk(chunkX, 0);
            generator.fillFromNoise(chunk);
            generator.buildSurface(new WorldGenRegion(level), null, new RandomState(), chunk);
            return chunk;
        }

        /**
         * Only posts FinalizeSpawnEvent, where Minecraft's spawning also calls finalizeSpawn and
         * adds the mob to the level. Neither is done here.
         */
        public static <T extends Mob> T spawn(T mob) {
            NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob));
            return mob;
        }

        /** Places diamond ore into stone around (8, y, 8); oreAround counts it there. */
        public static void placeOre(ServerLevel level, int y) {
            OreConfiguration config = new OreConfiguration(List.of(OreConfiguration.target(new BlockMatchTest(Blocks.STONE), Blocks.DIAMOND_ORE.defaultBlockState())), 20, 0f);
            // Passes no chunk generator and a fixed random seed, where Minecraft's feature
            // placement supplies the level's generator and a world-seeded random.
            new OreFeature().place(new FeaturePlaceContext<>(Optional.empty(), level, null, RandomSource.create(1), new BlockPos(8, y, 8), config));
        }

        public static int oreAround(ServerLevel level, int y) {
            int ores = 0;
            for (int i = 0; i < 27; i++) {
                if (level.getBlockState(new BlockPos(7 + i % 3, y - 1 + i / 3 % 3, 7 + i / 9)).is(Blocks.DIAMOND_ORE)) ores++;
            }
            return ores;
        }

        public static boolean animalMaySpawn(ServerLevel level, BlockPos pos) {
            return Animal.checkAnimalSpawnRules(null, level, MobSpawnType.NATURAL, pos, null);
        }

        public static List<Integer> featureYs(ServerLevel level) {
            return new HeightmapPlacement(Heightmap.Types.WORLD_SURFACE).getPositions(new PlacementContext(level), null, new BlockPos(8, 0, 8)).map(BlockPos::getY).toList();
        }

        static void play() {
            ServerLevel overworld = overworld();
            ProtoChunk chunk = generate(overworld, 0, Game::caves);
            int ceiling = 0, top = chunk.getMaxBuildHeight();
            for (int i = 440 * 256; i < top * 256; i++) {
                if (chunk.getBlockState(new BlockPos(i & 15, i >> 8, i >> 4 & 15)).is(Blocks.REINFORCED_DEEPSLATE)) ceiling++;
            }
            System.out.printf("J5 build top %d: %d reinforced deepslate blocks from Y 440 up%n", top, ceiling);
            BlockPos roof = new BlockPos(3, 450, 3);
            System.out.printf("J6 stone set at Y 450 returned %s", chunk.setBlockState(roof, Blocks.STONE.defaultBlockState(), false));
            System.out.printf(", and %s is there%nJ7 heightmap top of rock up to Y %d: Y %d%n", chunk.getBlockState(roof), top - 1, chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, 3, 3));
            List<Integer> floors = featureYs(overworld);
            System.out.printf("J3 getHeight(WORLD_SURFACE) = %d, of the floors %s%n", chunk.getHeight(Heightmap.Types.WORLD_SURFACE, 8, 8), floors);
            System.out.printf("J4 getBaseHeight(WORLD_SURFACE) = %d, of the floors %s%n", generator(BiomeTags.IS_OVERWORLD, Game::caves).getBaseHeight(8, 8, Heightmap.Types.WORLD_SURFACE, overworld, new RandomState()), floors);
            placeOre(overworld, 10);
            System.out.printf("J9 features placed at Y %s%nJ8 vein placed at Y 10: %d ore blocks around Y 10, %d around Y 342%n", floors, oreAround(overworld, 10), oreAround(overworld, 342));
            overworld.setBlockState(new BlockPos(5, 269, 5), Blocks.GRASS_BLOCK.defaultBlockState(), 2);
            System.out.printf("J2 animals may spawn on a dark cave floor of grass: %b, of stone: %b%nJ1 FinalizeSpawnEvent posted", animalMaySpawn(overworld, new BlockPos(5, 270, 5)), animalMaySpawn(overworld, new BlockPos(6, 270, 6)));
            for (int y : new int[] {220, 128}) {
                Monster monster = new Monster(overworld, y, 20, 3.0);
                System.out.printf(" | at Y %d: %s", y, monster);
                System.out.printf(" -> %s", spawn(monster));
            }
            PortalForcer portals = new PortalForcer(level(Level.NETHER, NETHER, BiomeTags.IS_NETHER));
            System.out.printf("%nJ10 Nether portal asked at Y 100 built at Y %d", portals.createPortal(new BlockPos(0, 100, 0)).getY());
            System.out.printf("; a search from Y 100 (radius 16) finds portals at Y %s%n", portals.findClosestPortalPosition(new BlockPos(0, 100, 0)).stream().map(BlockPos::getY).toList());
        }
    }
}
