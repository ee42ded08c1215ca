/*
 * Checks how the emperor's arrival and the worldshaper shot turn parts of the stone floor at y=64
 * into void blocks. Each test gets a fresh TestGame and the config values set in the instance
 * initializer: a 20 tick spawn delay, corruption radius 10, conversion radius 3, a 300 block cap,
 * both switches on and a creative player. ritual runs the voidboss command, and worldshaperShot
 * adds a projectile moving straight down from (8.5, 70, 8.5). voidBlocks counts non-stone blocks
 * across the 33 by 33 floor.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TerrainConversionTest {
    /**
     * The field is created per test instance, so each test starts a new world but writes into the
     * single shared config instance.
     */
    TestGame g = TestGame.start();
    NorroRiaConfig c = NorroRiaConfig.INSTANCE;

    {
        c.bossSpawnDelayTicks = 20;
        c.bossCorruptionRadius = 10;
        c.voidMakerConversionRadius = 3;
        c.voidMakerMaxConvertedBlocks = 300;
        c.bossCorruptionEnabled = c.voidMakerTerrainConversion = true;
        g.player.creative = true;
    }

    void ritual() {
        g.server.getCommands().performPrefixedCommand(g.player.createCommandSourceStack(), "/voidboss ritual");
    }

    void worldshaperShot() {
        VoidProjectileEntity shot = VoidProjectileEntity.fromVoidMaker(g.level, g.player, new Vec3(0.0D, -1.0D, 0.0D), true);
        shot.setPos(8.5D, 70.0D, 8.5D);
        g.level.addFreshEntity(shot);
    }

    void set(int x, int y, int z, Block block) {
        g.level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    Block at(int x, int y, int z) {
        return g.level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    int voidBlocks() {
        int count = 0;
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                count += at(x, 64, z) != Blocks.STONE ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void theEmperorsArrivalCorruptsARing() {
        // A 5 by 5 obsidian patch placed before the ritual must survive the corruption unchanged.
        for (int x = 5; x <= 9; x++) {
            for (int z = -2; z <= 2; z++) {
                set(x, 64, z, Blocks.OBSIDIAN);
            }
        }
        ritual();
        g.tick(60);
        int ring = 0, corrupted = 0;
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                double distance = Math.hypot(x, z);
                Block block = at(x, 64, z);
                // Floor blocks fall into three zones by horizontal distance from the origin
                // column. The obsidian patch must stay, anything nearer than 4.5 or farther than
                // 10 must stay stone, and the ring between must be partly corrupted, more than 30
                // and less than 80 percent of its blocks.
                if (Math.abs(z) <= 2 && x >= 5 && x <= 9) {
                    assertEquals(Blocks.OBSIDIAN, block);
                } else if (distance < 4.5D || distance > 10.0D) {
                    assertEquals(Blocks.STONE, block);
                } else {
                    ring++;
                    corrupted += block != Blocks.STONE ? 1 : 0;
                }
            }
        }
        assertTrue(corrupted > ring * 0.3D && corrupted < ring * 0.8D);
    }

    @Test
    void aWorldshaperImpactConvertsWhatItHits() {
        set(9, 65, 8, Blocks.DARK_OAK_LOG);
        set(7, 65, 8, Blocks.CALCITE);
        set(8, 64, 10, Blocks.WATER);
        set(8, 64, 6, Blocks.BEDROCK);
        worldshaperShot();
        g.tick(40);
        // The shot lands on (8, 64, 8). There the log beside it becomes void planks, the calcite
        // and the impact block become void stone, the water becomes void water and the bedrock
        // stays. (10, 64, 9), about 2.2 away, is converted, while (12, 64, 8), 4 away, lies
        // outside radius 3 and stays stone.
        assertArrayEquals(new Block[] {ModBlocks.VOID_PLANKS, ModBlocks.VOID_STONE, ModBlocks.VOID_WATER, Blocks.BEDROCK, ModBlocks.VOID_STONE,
                ModBlocks.VOID_STONE, Blocks.STONE}, new Block[] {at(9, 65, 8), at(7, 65, 8), at(8, 64, 10), at(8, 64, 6), at(8, 64, 8),
                at(10, 64, 9), at(12, 64, 8)});
    }

    @Test
    void conversionRespectsMobGriefingTheSwitchesAndTheLimit() {
        // With mob griefing off, and then with both switches off, a ritual and a shot must convert
        // nothing; the floor is only counted after both rounds.
        g.level.getGameRules().set(GameRules.MOB_GRIEFING, false);
        ritual();
        worldshaperShot();
        g.tick(60);
        g.level.getGameRules().set(GameRules.MOB_GRIEFING, true);
        c.bossCorruptionEnabled = c.voidMakerTerrainConversion = false;
        ritual();
        worldshaperShot();
        g.tick(60);
        assertEquals(0, voidBlocks());
        c.voidMakerTerrainConversion = true;
        // The cap of 5 limits a fresh shot to exactly five converted blocks.
        c.voidMakerMaxConvertedBlocks = 5;
        worldshaperShot();
        g.tick(40);
        assertEquals(5, voidBlocks());
    }
}
