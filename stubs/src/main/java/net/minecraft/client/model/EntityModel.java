// Stand-in for Minecraft's EntityModel: a root part tree posed from a render state.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<T extends EntityRenderState> {
    protected final ModelPart root;
    private final List<ModelPart> allParts;
    protected EntityModel(ModelPart root) { this.root = root; this.allParts = root.getAllParts(); }
    public void setupAnim(T state) { this.allParts.forEach(ModelPart::resetPose); }
}
