// Stand-in for Blaze3D's PoseStack: a stack of pose/normal matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();
    public PoseStack() { this.poses.push(new Pose(new Matrix4f(), new Matrix3f())); }
    public void pushPose() { Pose p = this.last(); this.poses.push(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal))); }
    public void popPose() { this.poses.pop(); }
    public Pose last() { return this.poses.peek(); }
    public void translate(double x, double y, double z) { this.last().pose.translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { this.last().pose.scale(x, y, z); }
    public void mulPose(Quaternionfc rotation) { this.last().pose.rotate(rotation); this.last().normal.rotate(rotation); }
    public record Pose(Matrix4f pose, Matrix3f normal) {}
}
