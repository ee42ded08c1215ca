/*
 * Renders a floating wisp made of a core, a cross-shaped ring and a pair of flat fins, all pivoted
 * at the same point (0, 13, 0). createBodyLayer defines the three parts on a 64x32 texture.
 * setupAnim animates them from the render state's age alone: the core pulses, the ring spins and
 * wobbles, and the fins counter-rotate and bob.
 */
package com.norroria.client.model;

import com.norroria.client.state.VoidWispRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class VoidWispModel extends EntityModel<VoidWispRenderState> {
    private final ModelPart core;
    private final ModelPart ring;
    private final ModelPart fins;

    public VoidWispModel(ModelPart root) {
        super(root);
        this.core = root.getChild("core");
        this.ring = root.getChild("ring");
        this.fins = root.getChild("fins");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        root.addOrReplaceChild(
                "core",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.12F))
                        .texOffs(24, 0).addBox(-1.5F, -1.5F, -3.65F, 3.0F, 3.0F, 1.0F),
                PartPose.offset(0.0F, 13.0F, 0.0F)
        );
        // Two crossed 12-long bars, along x and along z. setupAnim overwrites the 0.45 x tilt and
        // the y rotation but leaves the 0.25 z tilt as defined here.
        root.addOrReplaceChild(
                "ring",
                CubeListBuilder.create()
                        .texOffs(0, 14).addBox(-6.0F, -0.7F, -0.7F, 12.0F, 1.4F, 1.4F)
                        .texOffs(0, 18).addBox(-0.7F, -0.7F, -6.0F, 1.4F, 1.4F, 12.0F),
                PartPose.offsetAndRotation(0.0F, 13.0F, 0.0F, 0.45F, 0.0F, 0.25F)
        );
        root.addOrReplaceChild(
                "fins",
                CubeListBuilder.create()
                        .texOffs(32, 14).addBox(-8.0F, -0.5F, 0.0F, 16.0F, 1.0F, 5.0F)
                        .texOffs(32, 22).addBox(-8.0F, -0.5F, -5.0F, 16.0F, 1.0F, 5.0F),
                PartPose.offset(0.0F, 13.0F, 0.0F)
        );
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(VoidWispRenderState state) {
        super.setupAnim(state);
        // Scale runs from 0.9 to 1.1, about every 19.6 ticks, which is faster than the crown's
        // gem.
        float pulse = 1.0F + Mth.sin(state.ageInTicks * 0.32F) * 0.1F;
        this.core.xScale = pulse;
        this.core.yScale = pulse;
        this.core.zScale = pulse;
        // The ring makes a full turn about every 52 ticks, and its tilt wobbles between 0.24 and
        // 0.60 rad.
        this.ring.yRot = state.ageInTicks * 0.12F;
        this.ring.xRot = 0.42F + Mth.sin(state.ageInTicks * 0.08F) * 0.18F;
        // The fins turn the opposite way at 0.05 rad per tick and bob ±0.5 around the shared pivot
        // height of 13.
        this.fins.yRot = -state.ageInTicks * 0.05F;
        this.fins.y = 13.0F + Mth.sin(state.ageInTicks * 0.12F) * 0.5F;
    }
}
