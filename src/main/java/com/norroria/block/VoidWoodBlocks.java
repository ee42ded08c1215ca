/*
 * Groups thin public subclasses of the vanilla stair, door, trapdoor, button, pressure plate and
 * sapling blocks. Each one passes its constructor arguments unchanged to its superclass and adds
 * no behaviour of its own. The private constructor means only the nested classes are ever
 * instantiated, never the holder.
 */
package com.norroria.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class VoidWoodBlocks {
    private VoidWoodBlocks() {
    }

    public static final class Stairs extends StairBlock {
        /**
         * baseState is the existing block state whose look and properties the stairs copy, as
         * vanilla StairBlock uses it.
         */
        public Stairs(BlockState baseState, BlockBehaviour.Properties properties) {
            super(baseState, properties);
        }
    }

    public static final class Door extends DoorBlock {
        /**
         * The BlockSetType supplies the door's open and close sounds. The same kind of argument
         * feeds the trapdoor, button and pressure plate below.
         */
        public Door(BlockSetType type, BlockBehaviour.Properties properties) {
            super(type, properties);
        }
    }

    public static final class Trapdoor extends TrapDoorBlock {
        public Trapdoor(BlockSetType type, BlockBehaviour.Properties properties) {
            super(type, properties);
        }
    }

    public static final class Button extends ButtonBlock {
        /**
         * pressTicks is how many ticks the button stays pressed before it releases by itself.
         */
        public Button(BlockSetType type, int pressTicks, BlockBehaviour.Properties properties) {
            super(type, pressTicks, properties);
        }
    }

    public static final class PressurePlate extends PressurePlateBlock {
        public PressurePlate(BlockSetType type, BlockBehaviour.Properties properties) {
            super(type, properties);
        }
    }

    public static final class Sapling extends SaplingBlock {
        /**
         * The TreeGrower decides which tree feature the sapling turns into when it grows.
         */
        public Sapling(TreeGrower treeGrower, BlockBehaviour.Properties properties) {
            super(treeGrower, properties);
        }
    }
}
