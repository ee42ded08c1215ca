// Stand-in for Minecraft's BossEvent: a boss bar.
package net.minecraft.world;
import java.util.UUID;
import net.minecraft.network.chat.Component;
public abstract class BossEvent {
    protected Component name;
    protected BossBarColor color;
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }
    public Component getName() { return this.name; }
    public void setName(Component name) { this.name = name; }
    /**
     * Progress, darken-screen and fog flags are dropped here. Minecraft's BossEvent stores them.
     */
    public void setProgress(float progress) { }
    public BossBarColor getColor() { return this.color; }
    public void setColor(BossBarColor color) { this.color = color; }
    public void setDarkenScreen(boolean darkenScreen) { }
    public void setCreateWorldFog(boolean createWorldFog) { }
    public enum BossBarColor { BLUE, RED, YELLOW, PURPLE }
    public enum BossBarOverlay { PROGRESS }
}
