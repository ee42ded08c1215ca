// Stand-in for Minecraft's BlockBehaviour: block properties and overridable hooks.
package net.minecraft.world.level.block.state;
import java.util.Optional;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected boolean isRandomlyTicking(BlockState state) { return this.properties.isRandomlyTicking; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) { return state; }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    // Colour, sound, light and tool need are not modelled.
    public static class Properties implements Cloneable {
        ResourceKey<Block> id;
        float destroyTime;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean isAir;
        private Properties() {
        }
        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties mapColor(MapColor color) { return this; }
        /**
         * Drops the explosion resistance, which Minecraft keeps, so only the destroy time is
         * recorded.
         */
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
        public Properties strength(float strength) { return this.strength(strength, strength); }
        public Properties instabreak() { return this.strength(0.0F); }
        public Properties sound(SoundType soundType) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }
        public Properties noOcclusion() { this.canOcclude = false; return this; }
        public Properties noCollision() { this.hasCollision = false; this.canOcclude = false; return this; }
        public Properties randomTicks() { this.isRandomlyTicking = true; return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        /**
         * Ignores the loot table override, which Minecraft stores and uses for drops.
         */
        public Properties overrideLootTable(Optional<ResourceKey<LootTable>> drops) { return this; }
        public Properties air() { this.isAir = true; return this; }
        public ResourceKey<Block> id() { return this.id; }
    }
}
