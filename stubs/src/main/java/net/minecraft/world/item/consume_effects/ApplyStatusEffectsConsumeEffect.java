// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: gives the consumer copies of its effects.
package net.minecraft.world.item.consume_effects;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects) implements ConsumeEffect {
    public ApplyStatusEffectsConsumeEffect(MobEffectInstance effect) { this(List.of(effect)); }
    @Override
    public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        boolean applied = false;
        // Copies reset the ambient and visibility flags, which Minecraft's copies carry over.
        for (MobEffectInstance effect : this.effects) applied |= entity.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
        return applied;
    }
}
