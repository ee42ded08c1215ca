// Stand-in for Minecraft's CameraRenderState: the camera's orientation for this frame.
package net.minecraft.client.renderer.state;

import org.joml.Quaternionf;

public class CameraRenderState {
    public final Quaternionf orientation = new Quaternionf();
}
