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
        this.submits.add(new Submit(model, state, renderType, light, overlay, color, new Matrix4f(poseStack.last().pose()), List.of()));
    }
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        Recorder recorder = new Recorder();
        renderer.render(poseStack.last(), recorder);
        Vertex first = recorder.vertices.isEmpty() ? new Vertex(new Vector3f()) : recorder.vertices.get(0);
        this.submits.add(new Submit(null, null, renderType, first.light, first.overlay, first.color, new Matrix4f(poseStack.last().pose()), recorder.vertices));
    }
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer consumer); }
    public record Submit(EntityModel<?> model, EntityRenderState state, RenderType renderType, int light, int overlay, int color, Matrix4f pose, List<Vertex> vertices) {}
    public static final class Vertex {
        public final Vector3f pos;
        public final Vector3f normal = new Vector3f();
        public int color = -1, light, overlay;
        public float u, v;
        Vertex(Vector3f pos) { this.pos = pos; }
    }
    private static final class Recorder implements VertexConsumer {
        final List<Vertex> vertices = new ArrayList<>();
        private Vertex last() { return this.vertices.get(this.vertices.size() - 1); }
        public VertexConsumer addVertex(float x, float y, float z) { this.vertices.add(new Vertex(new Vector3f(x, y, z))); return this; }
        public VertexConsumer setColor(int argb) { this.last().color = argb; return this; }
        public VertexConsumer setUv(float u, float v) { this.last().u = u; this.last().v = v; return this; }
        public VertexConsumer setOverlay(int overlay) { this.last().overlay = overlay; return this; }
        public VertexConsumer setLight(int light) { this.last().light = light; return this; }
        public VertexConsumer setNormal(float x, float y, float z) { this.last().normal.set(x, y, z); return this; }
    }
}
