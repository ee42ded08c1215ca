// Stand-in for Minecraft's OverworldBiomeBuilder: hands out climate-to-biome entries.
package net.minecraft.world.level.biome;
import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceKey;
public final class OverworldBiomeBuilder {
    /**
     * Gives only plains and desert, split on temperature at 0.55, unlike Minecraft's full
     * overworld biome table.
     */
    public void addBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
        Climate.Parameter full = Climate.Parameter.span(-1.0F, 1.0F);
        Climate.Parameter surface = Climate.Parameter.point(0.0F);
        consumer.accept(Pair.of(Climate.parameters(Climate.Parameter.span(-1.0F, 0.55F), full, full, full, surface, full, 0.0F), Biomes.PLAINS));
        consumer.accept(Pair.of(Climate.parameters(Climate.Parameter.span(0.55F, 1.0F), full, full, full, surface, full, 0.0F), Biomes.DESERT));
    }
}
