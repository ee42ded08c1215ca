/*
 * Builds a humanoid-shaped minion from its own mesh and animates it from VoidMinionRenderState.
 * createBodyLayer defines every part by name, the constructor looks up those same names, and
 * setupAnim sets the poses each frame. Walking drives legs and arms, the attack progress pulls
 * both arms down, and the elite flag shows the horns and spikes and speeds up the pulsing core.
 */
package com.norroria.client.model;

import com.norroria.client.state.VoidMinionRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Parts are fetched by name, so renaming one in createBodyLayer means renaming it in the
 * constructor too.
 */
public final class VoidMinionModel extends EntityModel<VoidMinionRenderState> {
    private final ModelPart head;
    /**
     * Empty group holding both horns, so a single visible flag toggles them together.
     */
    private final ModelPart horns;
    private final ModelPart body;
    private final ModelPart core;
    /**
     * Empty group holding both back spikes, toggled as one.
     */
    private final ModelPart spikes;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public VoidMinionModel(ModelPart root) {
        // The parent keeps the root; each lookup below throws if its name is missing from the
        // layer.
        super(root);
        this.head = root.getChild("head");
        this.horns = this.head.getChild("horns");
        this.body = root.getChild("body");
        this.core = this.body.getChild("core");
        this.spikes = this.body.getChild("spikes");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        // A bare mesh: only the parts added below exist.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The head is a slightly inflated cube with a thin brow strip across the front at z -4.6.
        PartDefinition head = root.addOrReplaceChild(
                "head",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.05F))
                        .texOffs(32, 0).addBox(-3.0F, -5.5F, -4.6F, 6.0F, 1.5F, 1.0F),
                PartPose.ZERO
        );
        PartDefinition horns = head.addOrReplaceChild("horns", CubeListBuilder.create(), PartPose.ZERO);
        // The horns sit at x plus and minus 2.8 on top of the head, leaning back 0.2 and out 0.45
        // radians; the right one is mirrored.
        horns.addOrReplaceChild(
                "left",
                CubeListBuilder.create().texOffs(48, 0).addBox(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                PartPose.offsetAndRotation(2.8F, -7.5F, 0.5F, -0.2F, 0.0F, 0.45F)
        );
        horns.addOrReplaceChild(
                "right",
                CubeListBuilder.create().texOffs(48, 0).mirror().addBox(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                PartPose.offsetAndRotation(-2.8F, -7.5F, 0.5F, -0.2F, 0.0F, -0.45F)
        );
        // The torso cube is inflated by 0.1.
        PartDefinition body = root.addOrReplaceChild(
                "body",
                CubeListBuilder.create().texOffs(16, 16).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.ZERO
        );
        // The core turns 0.78 radians about z, close to a quarter turn, so it shows as a diamond
        // on the chest front at z -2.4.
        body.addOrReplaceChild(
                "core",
                CubeListBuilder.create().texOffs(40, 16).addBox(-1.5F, -1.5F, -1.0F, 3.0F, 3.0F, 2.0F),
                PartPose.offsetAndRotation(0.0F, 4.5F, -2.4F, 0.0F, 0.0F, 0.78F)
        );
        PartDefinition spikes = body.addOrReplaceChild("spikes", CubeListBuilder.create(), PartPose.ZERO);
        // The spikes rise from the back at z 2, tilted back 0.5 and outwards 0.3 radians.
        spikes.addOrReplaceChild(
                "left",
                CubeListBuilder.create().texOffs(50, 16).addBox(-0.75F, -5.0F, -0.75F, 1.5F, 5.0F, 1.5F),
                PartPose.offsetAndRotation(2.5F, 1.0F, 2.0F, -0.5F, 0.0F, 0.3F)
        );
        spikes.addOrReplaceChild(
                "right",
                CubeListBuilder.create().texOffs(50, 16).mirror().addBox(-0.75F, -5.0F, -0.75F, 1.5F, 5.0F, 1.5F),
                PartPose.offsetAndRotation(-2.5F, 1.0F, 2.0F, -0.5F, 0.0F, -0.3F)
        );
        // Arms hang from shoulder pivots at x plus and minus 5, y 2.
        root.addOrReplaceChild(
                "right_arm",
                CubeListBuilder.create().texOffs(40, 32).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 13.0F, 4.0F),
                PartPose.offset(-5.0F, 2.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "left_arm",
                CubeListBuilder.create().texOffs(40, 32).mirror().addBox(-1.0F, -2.0F, -2.0F, 4.0F, 13.0F, 4.0F),
                PartPose.offset(5.0F, 2.0F, 0.0F)
        );
        // Legs pivot at hip height, y 12, at x plus and minus 1.9.
        root.addOrReplaceChild(
                "right_leg",
                CubeListBuilder.create().texOffs(0, 32).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                PartPose.offset(-1.9F, 12.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "left_leg",
                CubeListBuilder.create().texOffs(0, 32).mirror().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                PartPose.offset(1.9F, 12.0F, 0.0F)
        );
        // The texture sheet is 64 by 64.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(VoidMinionRenderState state) {
        super.setupAnim(state);
        // Capping the speed at 1 limits the swing amplitude when the entity moves fast.
        float speed = Math.min(1.0F, state.walkAnimationSpeed);
        float stride = state.walkAnimationPos * 0.6662F;
        // Render-state angles are in degrees; model rotations take radians.
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        // The legs swing in opposite phase by π, up to 1.2 radians each way at full speed.
        this.rightLeg.xRot = Mth.cos(stride) * 1.2F * speed;
        this.leftLeg.xRot = Mth.cos(stride + Mth.PI) * 1.2F * speed;

        // Arms reach forward and claw down during an attack
        float swing = Mth.sin(state.attackProgress * Mth.PI);
        // Each arm follows the opposite leg from a base tilt of -0.35. The attack term
        // sin(progress·π) is 0 at the start and end and 1 at the midpoint. So at progress 0.5,
        // standing still, the right arm reaches -0.35 - 1.4 = -1.75 and the left -1.45.
        this.rightArm.xRot = -0.35F + Mth.cos(stride + Mth.PI) * 0.8F * speed - swing * 1.4F;
        this.leftArm.xRot = -0.35F + Mth.cos(stride) * 0.8F * speed - swing * 1.1F;
        // The idle sway is mirrored between the arms and moves by 0.04 radians around plus and
        // minus 0.08.
        this.rightArm.zRot = 0.08F + Mth.sin(state.ageInTicks * 0.09F) * 0.04F;
        this.leftArm.zRot = -0.08F - Mth.sin(state.ageInTicks * 0.09F) * 0.04F;

        // Both extra groups show only for elite minions.
        this.horns.visible = state.elite;
        this.spikes.visible = state.elite;
        // The core scale swings between 0.9 and 1.1. The rate is 0.28 per tick for elites against
        // 0.18 otherwise, so elites pulse faster.
        float corePulse = 1.0F + Mth.sin(state.ageInTicks * (state.elite ? 0.28F : 0.18F)) * 0.1F;
        this.core.xScale = corePulse;
        this.core.yScale = corePulse;
        this.core.zScale = corePulse;
    }
}
