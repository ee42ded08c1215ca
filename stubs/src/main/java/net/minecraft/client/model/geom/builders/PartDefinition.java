// Stand-in for Minecraft's PartDefinition: an unbaked part tree; replacing a part keeps its children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * Ignores the cube list, so baked parts carry no boxes, unlike Minecraft.
 */
public class PartDefinition {
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    PartDefinition(PartPose pose) { this.pose = pose; }
    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(pose);
        PartDefinition old = this.children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }
    public ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        this.children.forEach((name, child) -> baked.put(name, child.bake()));
        ModelPart part = new ModelPart(baked);
        part.setInitialPose(this.pose);
        return part;
    }
}
