// Stand-in for Minecraft's BuiltInRegistries: each a plain map.
package net.minecraft.core.registries;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("entity_type");
    public static final Registry<Fluid> FLUID = new Registry<>("fluid");
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>("mob_effect");
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>("sound_event");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>("particle_type");
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = new Registry<>("trigger_type");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>("creative_mode_tab");
    public static final Registry<Feature<?>> FEATURE = new Registry<>("worldgen/feature");
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>("attribute");
}
