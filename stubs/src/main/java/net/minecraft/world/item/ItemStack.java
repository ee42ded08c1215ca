// Stand-in for Minecraft's ItemStack: an item with count, damage, components.
package net.minecraft.world.item;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }
    public Item getItem() { return this.isEmpty() ? Items.AIR : this.item; }
    public boolean isEmpty() { return this.item == null || this.item == Items.AIR || this.count <= 0; }
    public boolean is(Item item) { return this.getItem() == item; }
    public int getCount() { return this.isEmpty() ? 0 : this.count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { this.count += amount; }
    public void shrink(int amount) { this.count -= amount; }
    public int getMaxStackSize() { return this.getItem().properties.maxStackSize; }
    public int getMaxDamage() { return this.getItem().properties.maxDamage; }
    public boolean isDamageableItem() { return this.getMaxDamage() > 0; }
    public int getDamageValue() { return this.damage; }
    /**
     * Nothing lowers the amount here; in Minecraft, Unbreaking can cancel some of the damage.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (!this.isDamageableItem() || entity instanceof Player player && player.hasInfiniteMaterials()) return;
        this.damage += amount;
        if (this.damage >= this.getMaxDamage()) {
            this.shrink(1);
            this.damage = 0;
        }
    }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) this.components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T value = this.get(type); return value != null ? value : fallback; }
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) (value == null ? this.components.remove(type) : this.components.put(type, value)); }
    public ItemStack copy() {
        ItemStack copy = new ItemStack(this.getItem(), this.getCount());
        copy.damage = this.damage;
        copy.components.putAll(this.components);
        return copy;
    }
    /**
     * Damage is a field here, not a component, so stacks that differ only in damage still match,
     * unlike Minecraft.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && Objects.equals(a.components, b.components); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return player.getCooldowns().isOnCooldown(this) ? InteractionResult.PASS : this.getItem().use(level, player, hand);
    }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        Item item = this.getItem();
        ItemStack result = item.finishUsingItem(this, level, entity);
        if (!(entity instanceof Player player)) return result;
        if (item.properties.useCooldownTicks > 0) player.getCooldowns().addCooldown(new ItemStack(item), item.properties.useCooldownTicks);
        if (item.properties.useRemainder == null || player.hasInfiniteMaterials()) return result;
        ItemStack remainder = new ItemStack(item.properties.useRemainder);
        if (result.isEmpty()) return remainder;
        // The result of add is ignored; Minecraft drops the remainder at the player when the
        // inventory is full.
        player.getInventory().add(remainder);
        return result;
    }
    public void onUseTick(Level level, LivingEntity user, int remainingUseTicks) { this.getItem().onUseTick(level, user, this, remainingUseTicks); }
    public boolean releaseUsing(Level level, LivingEntity user, int remainingUseTicks) { return this.getItem().releaseUsing(this, level, user, remainingUseTicks); }
    public int getUseDuration(LivingEntity user) { return this.getItem().getUseDuration(this, user); }
    public boolean useOnRelease() { return this.getItem().useOnRelease(this); }
    public boolean hasFoil() { Boolean glint = this.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE); return glint != null ? glint : this.getItem().isFoil(this); }
    public void hurtEnemy(LivingEntity target, LivingEntity attacker) { this.getItem().hurtEnemy(this, target, attacker); }
    public float getAttackDamage() { return this.getItem().properties.attackDamage; }
}
