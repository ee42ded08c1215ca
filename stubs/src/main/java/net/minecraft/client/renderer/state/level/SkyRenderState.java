// Stand-in for Minecraft's SkyRenderState: the sky values extracted for one frame.
package net.minecraft.client.renderer.state.level;

public class SkyRenderState {
    public int skyColor;
    public float starBrightness, rainBrightness;
}
