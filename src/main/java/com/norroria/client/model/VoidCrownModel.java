/*
 * Renders a horned crown with a floating gem as a humanoid head-slot model. The crown is built in
 * the head part of a standard humanoid mesh, and every other part is hidden. createLayer builds
 * the part tree that the constructor and setupAnim rely on. setupAnim keeps the base head pose,
 * then pulses, bobs and spins the gem from the render state's age.
 */
package com.norroria.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;

public final class VoidCrownModel extends HumanoidModel<HumanoidRenderState> {
    /**
     * Grows each crown box by 0.08 on every side, so a 9.2-wide band renders 9.36 wide.
     */
    private static final CubeDeformation PLATE = new CubeDeformation(0.08F);
    private final ModelPart floatingGem;

    /**
     * Expects a tree built by createLayer, since it looks up floating_gem under head.
     */
    public VoidCrownModel(ModelPart root) {
        super(root);
        this.floatingGem = this.head.getChild("floating_gem");
        this.hat.visible = false;
        this.body.visible = false;
        this.rightArm.visible = false;
        this.leftArm.visible = false;
        this.rightLeg.visible = false;
        this.leftLeg.visible = false;
    }

    /**
     * Starts from the stock humanoid mesh so that every part HumanoidModel expects exists, then
     * replaces the head with the crown geometry on a 128x64 texture.
     */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F);
        PartDefinition root = mesh.getRoot();
        PartDefinition head = root.addOrReplaceChild(
                "head",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4.6F, -9.3F, -4.7F, 9.2F, 1.6F, 1.5F, PLATE)
                        .texOffs(0, 5).addBox(3.35F, -9.5F, -3.6F, 1.5F, 2.0F, 7.5F, PLATE)
                        .texOffs(18, 5).addBox(-4.85F, -9.5F, -3.6F, 1.5F, 2.0F, 7.5F, PLATE)
                        .texOffs(34, 5).addBox(-3.7F, -9.1F, 3.25F, 7.4F, 1.5F, 1.4F, PLATE)
                        .texOffs(32, 0).addBox(-1.5F, -11.7F, -4.95F, 3.0F, 3.0F, 1.4F, PLATE),
                PartPose.ZERO
        );
        addHorn(head, "left_horn", 3.9F, false);
        addHorn(head, "right_horn", -3.9F, true);
        head.addOrReplaceChild(
                "left_prong",
                CubeListBuilder.create()
                        .texOffs(44, 0)
                        .addBox(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F, PLATE),
                PartPose.offsetAndRotation(2.45F, -9.0F, -3.55F, -0.1F, 0.0F, -0.22F)
        );
        head.addOrReplaceChild(
                "right_prong",
                CubeListBuilder.create()
                        .texOffs(44, 0)
                        .mirror()
                        .addBox(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F, PLATE),
                PartPose.offsetAndRotation(-2.45F, -9.0F, -3.55F, -0.1F, 0.0F, 0.22F)
        );
        // A z rotation of 0.78 rad (about 45 degrees) tilts the square gem onto a corner. Its 0.12
        // inflation is larger than PLATE.
        head.addOrReplaceChild(
                "floating_gem",
                CubeListBuilder.create()
                        .texOffs(54, 0)
                        .addBox(-1.0F, -1.0F, -0.7F, 2.0F, 2.0F, 1.4F, new CubeDeformation(0.12F)),
                PartPose.offsetAndRotation(0.0F, -12.8F, -5.15F, 0.0F, 0.0F, 0.78F)
        );
        // Replaces the stock hat with an empty part, so the hat draws nothing even if it is made
        // visible.
        root.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        return LayerDefinition.create(mesh, 128, 64);
    }

    /**
     * Builds a three-segment horn chained base to middle to tip. Each child pivots near the top of
     * its parent (the base spans y -4.8 to 0.5 and the middle pivots at -4.4), so the bends
     * accumulate. On the left horn the z leans add up to 0.66 + 0.34 + 0.3 = 1.30 rad. When
     * mirrored, side = -1 negates the y and z rotations and mirror() flips the UVs, so the right
     * horn is a reflection of the left.
     */
    private static void addHorn(PartDefinition head, String name, float x, boolean mirrored) {
        float side = mirrored ? -1.0F : 1.0F;
        CubeListBuilder baseBuilder = CubeListBuilder.create().texOffs(0, 18);
        if (mirrored) {
            baseBuilder = baseBuilder.mirror();
        }
        PartDefinition base = head.addOrReplaceChild(
                name,
                baseBuilder.addBox(-1.45F, -4.8F, -1.45F, 2.9F, 5.3F, 2.9F, PLATE),
                PartPose.offsetAndRotation(x, -8.5F, 1.0F, -0.2F, side * -0.08F, side * 0.66F)
        );

        CubeListBuilder middleBuilder = CubeListBuilder.create().texOffs(13, 18);
        if (mirrored) {
            middleBuilder = middleBuilder.mirror();
        }
        PartDefinition middle = base.addOrReplaceChild(
                "middle",
                middleBuilder.addBox(-1.2F, -4.4F, -1.2F, 2.4F, 4.8F, 2.4F, new CubeDeformation(-0.08F)),
                PartPose.offsetAndRotation(0.0F, -4.4F, 0.0F, 0.04F, side * 0.12F, side * 0.34F)
        );

        CubeListBuilder tipBuilder = CubeListBuilder.create().texOffs(25, 18);
        if (mirrored) {
            tipBuilder = tipBuilder.mirror();
        }
        middle.addOrReplaceChild(
                "tip",
                tipBuilder.addBox(-0.75F, -4.0F, -0.75F, 1.5F, 4.3F, 1.5F, new CubeDeformation(-0.08F)),
                PartPose.offsetAndRotation(0.0F, -4.05F, 0.0F, 0.06F, side * 0.1F, side * 0.3F)
        );
    }

    /**
     * Visibility is set again on every frame so that only the head shows, whatever state the flags
     * were in.
     */
    @Override
    public void setupAnim(HumanoidRenderState state) {
        super.setupAnim(state);
        this.head.visible = true;
        this.hat.visible = false;
        this.body.visible = false;
        this.rightArm.visible = false;
        this.leftArm.visible = false;
        this.rightLeg.visible = false;
        this.leftLeg.visible = false;
        // Scale swings between 0.9 and 1.1, one cycle about every 28.6 ticks (2π / 0.22).
        float pulse = 1.0F + Mth.sin(state.ageInTicks * 0.22F) * 0.1F;
        this.floatingGem.xScale = pulse;
        this.floatingGem.yScale = pulse;
        this.floatingGem.zScale = pulse;
        // The gem bobs ±0.18 around its defined height of -12.8 and turns 0.045 rad per tick, a
        // full turn about every 140 ticks.
        this.floatingGem.y = -12.8F + Mth.sin(state.ageInTicks * 0.16F) * 0.18F;
        this.floatingGem.yRot = state.ageInTicks * 0.045F;
    }
}
