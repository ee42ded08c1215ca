/*
 * Renders a horned humanoid mob in three variants chosen by the render state's kind.
 * createBodyLayer builds every part once on a 128x72 texture, and setupAnim decides per frame
 * which optional parts show. Kind 0 shows only the tendrils. Kind 1 adds the shoulders. Kind 2
 * shows the shoulders, horns and core. The same method drives the walk swing, head look, hover,
 * jaw and core pulse.
 */
package com.norroria.client.model;

import com.norroria.client.state.VoidGroveMobRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class VoidGroveMobModel extends EntityModel<VoidGroveMobRenderState> {
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart body;
    private final ModelPart core;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final ModelPart shoulders;
    private final ModelPart horns;
    private final ModelPart tendrils;

    /**
     * Part names must match those created in createBodyLayer. The jaw and horns are children of
     * head, and the core is a child of body, so they follow those parts' pose.
     */
    public VoidGroveMobModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.jaw = this.head.getChild("jaw");
        this.body = root.getChild("body");
        this.core = this.body.getChild("core");
        this.leftArm = root.getChild("left_arm");
        this.rightArm = root.getChild("right_arm");
        this.leftLeg = root.getChild("left_leg");
        this.rightLeg = root.getChild("right_leg");
        this.shoulders = root.getChild("shoulders");
        this.horns = this.head.getChild("horns");
        this.tendrils = root.getChild("tendrils");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition head = root.addOrReplaceChild(
                "head",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.08F))
                        .texOffs(32, 0).addBox(-3.2F, -7.2F, -4.55F, 6.4F, 2.0F, 1.0F),
                PartPose.offset(0.0F, 2.0F, 0.0F)
        );
        head.addOrReplaceChild(
                "jaw",
                CubeListBuilder.create().texOffs(32, 5).addBox(-3.0F, -1.0F, -4.7F, 6.0F, 2.5F, 4.5F),
                PartPose.offset(0.0F, -0.2F, 0.0F)
        );
        // An empty grouping part, so one visibility flag hides or shows both horns together.
        PartDefinition horns = head.addOrReplaceChild("horns", CubeListBuilder.create(), PartPose.ZERO);
        horns.addOrReplaceChild(
                "left",
                CubeListBuilder.create().texOffs(48, 0).addBox(-1.2F, -6.0F, -1.2F, 2.4F, 6.0F, 2.4F),
                PartPose.offsetAndRotation(3.1F, -7.0F, 0.8F, -0.15F, 0.0F, 0.55F)
        );
        horns.addOrReplaceChild(
                "right",
                CubeListBuilder.create().texOffs(48, 0).mirror().addBox(-1.2F, -6.0F, -1.2F, 2.4F, 6.0F, 2.4F),
                PartPose.offsetAndRotation(-3.1F, -7.0F, 0.8F, -0.15F, 0.0F, -0.55F)
        );

        PartDefinition body = root.addOrReplaceChild(
                "body",
                CubeListBuilder.create()
                        .texOffs(0, 18).addBox(-5.0F, 0.0F, -2.7F, 10.0F, 12.0F, 5.4F, new CubeDeformation(0.12F))
                        .texOffs(32, 18).addBox(-4.2F, 1.0F, -3.2F, 8.4F, 4.0F, 1.2F),
                PartPose.offset(0.0F, 2.0F, 0.0F)
        );
        // Sits at z -3.2, on the chest plate's front face. It is rotated 0.78 rad so that it reads
        // as a diamond.
        body.addOrReplaceChild(
                "core",
                CubeListBuilder.create().texOffs(58, 18).addBox(-2.0F, -2.0F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.1F)),
                PartPose.offsetAndRotation(0.0F, 5.2F, -3.2F, 0.0F, 0.0F, 0.78F)
        );

        root.addOrReplaceChild(
                "right_arm",
                CubeListBuilder.create()
                        .texOffs(0, 38).addBox(-5.0F, -2.0F, -2.6F, 5.0F, 15.0F, 5.2F)
                        .texOffs(22, 42).addBox(-5.6F, 8.0F, -3.2F, 6.0F, 7.0F, 6.4F),
                PartPose.offset(-5.0F, 4.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "left_arm",
                CubeListBuilder.create()
                        .texOffs(0, 38).mirror().addBox(0.0F, -2.0F, -2.6F, 5.0F, 15.0F, 5.2F)
                        .texOffs(22, 42).mirror().addBox(-0.4F, 8.0F, -3.2F, 6.0F, 7.0F, 6.4F),
                PartPose.offset(5.0F, 4.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "right_leg",
                CubeListBuilder.create()
                        .texOffs(50, 36).addBox(-2.8F, 0.0F, -2.8F, 5.6F, 12.0F, 5.6F)
                        .texOffs(72, 42).addBox(-3.3F, 8.0F, -4.2F, 6.6F, 4.0F, 7.0F),
                PartPose.offset(-2.8F, 14.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "left_leg",
                CubeListBuilder.create()
                        .texOffs(50, 36).mirror().addBox(-2.8F, 0.0F, -2.8F, 5.6F, 12.0F, 5.6F)
                        .texOffs(72, 42).mirror().addBox(-3.3F, 8.0F, -4.2F, 6.6F, 4.0F, 7.0F),
                PartPose.offset(2.8F, 14.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "shoulders",
                CubeListBuilder.create().texOffs(58, 0).addBox(-8.5F, -2.5F, -3.6F, 17.0F, 5.0F, 7.2F, new CubeDeformation(0.15F)),
                PartPose.offset(0.0F, 4.0F, 0.0F)
        );
        // Two hanging strands of different lengths (10 and 13) in one part, so a single rotation
        // sways both.
        root.addOrReplaceChild(
                "tendrils",
                CubeListBuilder.create()
                        .texOffs(0, 58).addBox(-5.0F, 0.0F, -1.0F, 2.0F, 10.0F, 2.0F)
                        .texOffs(8, 58).addBox(3.0F, 0.0F, -1.0F, 2.0F, 13.0F, 2.0F),
                PartPose.offset(0.0F, 11.0F, 2.5F)
        );
        return LayerDefinition.create(mesh, 128, 72);
    }

    @Override
    public void setupAnim(VoidGroveMobRenderState state) {
        super.setupAnim(state);

        // Walk speed is capped at 1 so fast movement cannot exaggerate the swing. Kind 0 steps
        // with a longer, larger stride; every other kind uses 0.55 and 0.72.
        float speed = Math.min(1.0F, state.walkAnimationSpeed);
        float stride = state.walkAnimationPos * (state.kind == 0 ? 0.9F : 0.55F);
        float amp = state.kind == 0 ? 1.15F : 0.72F;
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        // Legs swing in opposite phase, and each arm follows the opposite leg at 65% amplitude
        // around a -0.22 rad forward lean. Example, kind 0 at full speed with stride 0: right leg
        // 1.15, left leg -1.15, right arm -0.22 - 0.7475 = -0.9675, left arm 0.5275.
        this.rightLeg.xRot = Mth.cos(stride) * amp * speed;
        this.leftLeg.xRot = Mth.cos(stride + Mth.PI) * amp * speed;
        this.rightArm.xRot = -0.22F + Mth.cos(stride + Mth.PI) * amp * 0.65F * speed;
        this.leftArm.xRot = -0.22F + Mth.cos(stride) * amp * 0.65F * speed;

        // The body and shoulders hover by the full amount and the head by 60%; arms and legs stay
        // put. The bases 2.0 and 4.0 must match the offsets in createBodyLayer, because y is
        // assigned outright each frame.
        float hover = Mth.sin(state.ageInTicks * 0.09F) * (state.kind == 0 ? 0.18F : 0.08F);
        this.body.y = 2.0F + hover;
        this.head.y = 2.0F + hover * 0.6F;
        this.shoulders.y = 4.0F + hover;
        // Kinds are read as 0, 1 and 2. A larger kind would keep the shoulders but show no horns,
        // core or tendrils.
        this.shoulders.visible = state.kind >= 1;
        this.horns.visible = state.kind == 2;
        this.core.visible = state.kind == 2;
        this.tendrils.visible = state.kind == 0;
        // The max clamps negative sines from progress outside 0 to 1. With progress at 0.5 the jaw
        // opens the most, to 0.05 + 0.35 = 0.40 rad.
        this.jaw.xRot = 0.05F + Math.max(0.0F, Mth.sin(state.attackProgress * Mth.PI)) * 0.35F;
        float corePulse = 1.0F + Mth.sin(state.ageInTicks * 0.22F) * 0.1F;
        this.core.xScale = corePulse;
        this.core.yScale = corePulse;
        this.core.zScale = corePulse;
        // The tendrils sway between 0 and 0.16 rad, one cycle about every 84 ticks.
        this.tendrils.xRot = 0.08F + Mth.sin(state.ageInTicks * 0.075F) * 0.08F;
    }
}
