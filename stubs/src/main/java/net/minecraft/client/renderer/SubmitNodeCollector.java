// Stand-in for Minecraft's SubmitNodeCollector: records every submitted model or geometry instead of drawing it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    public final List<Submit> submits = new ArrayList<>();
    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int color) {
        // Keeps only the render type, light and a copy of the pose, with no vertices, where
        // Minecraft queues the model, its state, overlay and color to be drawn.
        this.submits.add(new Submit(renderType, light, new Matrix4f(poseStack.last().pose()), List.of()));
    }
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        Recorder recorder = new Recorder();
        renderer.render(poseStack.last(), recorder);
        int light = recorder.vertices.isEmpty() ? 0 : recorder.vertices.get(0).light;
        this.submits.add(new Submit(renderType, light, new Matrix4f(poseStack.last().pose()), recorder.vertices));
    }
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer consumer); }
    public record Submit(RenderType renderType, int light, Matrix4f pose, List<Vertex> vertices) {}
    public static final class Vertex {
        public final Vector3f pos;
        public int light;
        Vertex(Vector3f pos) { this.pos = pos; }
    }
    private static final class Recorder implements VertexConsumer {
        final List<Vertex> vertices = new ArrayList<>();
        public VertexConsumer addVertex(float x, float y, float z) { this.vertices.add(new Vertex(new Vector3f(x, y, z))); return this; }
        public VertexConsumer setColor(int argb) { return this; }
        public VertexConsumer setUv(float u, float v) { return this; }
        public VertexConsumer setOverlay(int overlay) { return this; }
        public VertexConsumer setLight(int light) { this.vertices.get(this.vertices.size() - 1).light = light; return this; }
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
    }
}
