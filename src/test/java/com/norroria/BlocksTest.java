/*
 * Tests the mod's blocks in a live test world: void leaves sprouting fruit that ripens, rift vines
 * growing down from a ceiling, and plants that need support below. Every test starts its own game
 * and places blocks with flag 3, so neighbour updates fire. Each change then checks the block
 * states that follow from those updates. The last test checks the fuel values of the void wood set
 * and that void water blocks and fluid states convert back and forth.
 */
package com.norroria;

import static com.norroria.registry.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;
import com.norroria.block.VoidFruitBlock;
import com.norroria.registry.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.FluidState;
import org.junit.jupiter.api.Test;

class BlocksTest {
    /**
     * The fruit spot is the air directly below the leaves at y 69. The vine column at x 4, z 4
     * sits apart, so the two growths never touch.
     */
    static final BlockPos LEAVES = new BlockPos(0, 70, 0), FRUIT = LEAVES.below(), CEILING = new BlockPos(4, 70, 4);

    /**
     * Flag 3 both notifies neighbours and sends the change, so support checks run on the blocks
     * around the position.
     */
    static void set(ServerLevel level, BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    @Test
    void randomTicksSproutRipenAndGrow() {
        TestGame game = TestGame.start();
        set(game.level, LEAVES, VOID_LEAVES);
        set(game.level, CEILING, Blocks.STONE);
        set(game.level, CEILING.below(), RIFT_VINE);
        // 600 ticks is the time allowed for random ticks to sprout the fruit, ripen it to its top
        // age and grow the vine.
        game.tick(600);
        assertEquals(VoidFruitBlock.MAX_AGE, game.level.getBlockState(FRUIT).getValue(VoidFruitBlock.AGE));
        // The vine must fill y 65 to 69, five blocks hanging from the stone at y 70.
        for (int y = 65; y < 70; y++) assertTrue(game.level.getBlockState(new BlockPos(4, y, 4)).is(RIFT_VINE));
    }

    @Test
    void supportAndPicking() {
        TestGame game = TestGame.start();
        ServerLevel level = game.level;
        set(level, LEAVES, VOID_LEAVES);
        set(level, FRUIT, VOID_FRUIT_CROP);
        // A freshly placed crop is at age 0, so using it passes; only the age 3 crop set next is
        // pickable.
        assertEquals(InteractionResult.PASS, game.player.useItemOn(FRUIT));
        level.setBlock(FRUIT, VOID_FRUIT_CROP.defaultBlockState().setValue(VoidFruitBlock.AGE, 3), 3);
        assertEquals(InteractionResult.SUCCESS, game.player.useItemOn(FRUIT));
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.VOID_FRUIT)));
        // Picking drops a Void Fruit item and resets the crop to age 0 rather than removing it.
        assertEquals(0, level.getBlockState(FRUIT).getValue(VoidFruitBlock.AGE));
        set(level, LEAVES, Blocks.AIR);
        // With the leaves gone, the hanging crop loses its support and turns to air.
        assertTrue(level.getBlockState(FRUIT).isAir());
        set(level, CEILING, Blocks.STONE);
        set(level, CEILING.below(), RIFT_VINE);
        set(level, CEILING.below(2), RIFT_VINE);
        set(level, CEILING, Blocks.AIR);
        // Removing the stone makes the lower vine block at y 68 pop as well, not just the one
        // touching the stone.
        assertTrue(level.getBlockState(CEILING.below(2)).isAir());

        set(level, LEAVES, VOID_LEAVES);
        // Each plant gets its own column from x -8 upward, so removing one plant's support never
        // affects the next.
        int x = -8;
        for (Block plant : List.of(VOID_BLOOM, VOID_MUSHROOM, CRYSTAL_SPROUT, ModExpansionRegistry.RIFT_FERN,
                ModExpansionRegistry.WHISPERING_GRASS, ModExpansionRegistry.EMPEROR_FLOWER)) {
            // Neither the top of the leaves nor open air nine blocks up counts as ground for these
            // plants.
            assertFalse(plant.defaultBlockState().canSurvive(level, LEAVES.above()));
            assertFalse(plant.defaultBlockState().canSurvive(level, LEAVES.above(9)));
            BlockPos pos = new BlockPos(x++, 65, -8);
            // At y 65 the test world gives the plant a supporting block at y 64, which the next
            // lines then clear.
            assertTrue(plant.defaultBlockState().canSurvive(level, pos));
            set(level, pos, plant);
            set(level, pos.below(), Blocks.AIR);
            assertTrue(level.getBlockState(pos).isAir());
        }
    }

    @Test
    void woodSetAndVoidWater() {
        TestGame game = TestGame.start();
        // Burn times are in ticks: 150 for a slab and 800 for a hanging sign.
        assertEquals(150, game.server.fuelValues().burnDuration(new ItemStack(VOID_SLAB)));
        assertEquals(800, game.server.fuelValues().burnDuration(new ItemStack(ModItems.VOID_HANGING_SIGN)));

        FluidState source = VOID_WATER.defaultBlockState().getFluidState();
        // The source state must map back to exactly the block's default state, so placing and
        // reading the fluid round-trips.
        assertTrue(source.is(ModFluids.VOID_WATER) && source.isSource() && source.createLegacyBlock() == VOID_WATER.defaultBlockState());
        FluidState flowing = ModFluids.VOID_WATER.getFlowing(3, false);
        // Flowing level 3 must also survive the trip to a block state and back unchanged.
        assertTrue(flowing.is(ModFluids.FLOWING_VOID_WATER) && flowing.createLegacyBlock().getFluidState() == flowing);
    }
}
