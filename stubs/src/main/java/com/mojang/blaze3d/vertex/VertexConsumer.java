// Stand-in for Blaze3D's VertexConsumer: vertex attributes are handed on one by one.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
    VertexConsumer setColor(int argb);
    VertexConsumer setUv(float u, float v);
    VertexConsumer setOverlay(int overlay);
    VertexConsumer setLight(int light);
    /**
     * Abstract here; Blaze3D's is a default that transforms the normal by the pose.
     */
    VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { Vector3f v = pose.pose().transformPosition(x, y, z, new Vector3f()); return this.addVertex(v.x, v.y, v.z); }
}
