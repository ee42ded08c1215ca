// Stand-in for Minecraft's Consumable: consume time and effects of an item.
package net.minecraft.world.item.component;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;
public record Consumable(float consumeSeconds, ItemUseAnimation animation, List<ConsumeEffect> onConsumeEffects) {
    public static Builder builder() { return new Builder(); }
    public int consumeTicks() { return (int) (this.consumeSeconds * 20.0F); }
    /**
     * Plays no sound and gives no food value; Minecraft's onConsume does both, with nutrition
     * coming from the stack's food component.
     */
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        if (!level.isClientSide()) this.onConsumeEffects.forEach(effect -> effect.apply(level, stack, entity));
        if (!(entity instanceof Player player && player.hasInfiniteMaterials())) stack.shrink(1);
        return stack;
    }
    public static class Builder {
        private float consumeSeconds = 1.6F;
        private ItemUseAnimation animation = ItemUseAnimation.EAT;
        private final List<ConsumeEffect> onConsumeEffects = new ArrayList<>();
        public Builder consumeSeconds(float seconds) { this.consumeSeconds = seconds; return this; }
        public Builder animation(ItemUseAnimation animation) { this.animation = animation; return this; }
        public Builder onConsume(ConsumeEffect effect) { this.onConsumeEffects.add(effect); return this; }
        public Consumable build() { return new Consumable(this.consumeSeconds, this.animation, List.copyOf(this.onConsumeEffects)); }
    }
}
