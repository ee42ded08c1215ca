// Stand-in for Minecraft's ModelPart: a baked part with its children and animatable pose.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no cubes and draws nothing, unlike Minecraft's; only pose, scale, visibility and the child
 * tree are kept.
 */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public float xScale = 1.0F, yScale = 1.0F, zScale = 1.0F;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;
    public ModelPart(Map<String, ModelPart> children) { this.children = children; }
    public ModelPart getChild(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }
    public void setInitialPose(PartPose pose) { this.initialPose = pose; this.resetPose(); }
    public void resetPose() {
        PartPose p = this.initialPose;
        this.x = p.x(); this.y = p.y(); this.z = p.z(); this.xRot = p.xRot(); this.yRot = p.yRot(); this.zRot = p.zRot();
        this.xScale = this.yScale = this.zScale = 1.0F;
    }
    public void copyFrom(ModelPart other) {
        this.x = other.x; this.y = other.y; this.z = other.z; this.xRot = other.xRot; this.yRot = other.yRot; this.zRot = other.zRot;
        this.xScale = other.xScale; this.yScale = other.yScale; this.zScale = other.zScale;
    }
    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>(List.of(this));
        this.children.values().forEach(c -> all.addAll(c.getAllParts()));
        return all;
    }
}
