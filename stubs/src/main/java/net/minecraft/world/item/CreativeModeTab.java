// Stand-in for Minecraft's CreativeModeTab: a tab filled by its generator, then by Fabric's modify event.
package net.minecraft.world.item;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems = List.of();
    private CreativeModeTab(Builder builder) {
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }
    /**
     * Row and column are dropped, and title and icon are ignored below, while Minecraft keeps them
     * for the tab's place, name and icon.
     */
    public static Builder builder(Row row, int column) { return new Builder(); }
    public List<ItemStack> getDisplayItems() { return this.displayItems; }
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        this.displayItemsGenerator.accept(parameters, items::add);
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(this));
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(items::add);
        this.displayItems = items;
    }
    public enum Row { TOP }
    public record ItemDisplayParameters(boolean hasPermissions) {
    }
    public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { this.accept(new ItemStack(item)); }
    }
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }
    public static class Builder {
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};
        public Builder title(Component displayName) { return this; }
        public Builder icon(Supplier<ItemStack> iconGenerator) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
