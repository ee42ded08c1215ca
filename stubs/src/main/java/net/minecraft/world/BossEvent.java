// Stand-in for Minecraft's BossEvent: a boss bar.
package net.minecraft.world;
import java.util.UUID;
import net.minecraft.network.chat.Component;
public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected boolean darkenScreen;
    protected boolean createWorldFog;
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }
    public Component getName() { return this.name; }
    public void setName(Component name) { this.name = name; }
    public float getProgress() { return this.progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public BossBarColor getColor() { return this.color; }
    public void setColor(BossBarColor color) { this.color = color; }
    public void setDarkenScreen(boolean darkenScreen) { this.darkenScreen = darkenScreen; }
    public void setCreateWorldFog(boolean createWorldFog) { this.createWorldFog = createWorldFog; }
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS }
}
