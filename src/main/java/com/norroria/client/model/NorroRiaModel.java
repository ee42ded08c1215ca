/*
 * Defines the geometry and per-frame posing of a large armoured figure with a crown, curving
 * horns, a split cape, skirt panels, clawed arms and three floating shards. createBodyLayer builds
 * the part tree once, and the constructor looks the animated parts up by the same names. Each
 * frame, setupAnim reads the render state and poses the figure in a fixed order: idle breathing
 * and hovering scaled by phase and rage, then the walk cycle, then the shard orbit, then the
 * current action. The action pass runs last, so its direct assignments replace the earlier pose
 * and its additions stack on values set earlier in the same frame.
 */
package com.norroria.client.model;

import com.norroria.client.state.NorroRiaRenderState;
import com.norroria.entity.NorroRiaEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class NorroRiaModel extends EntityModel<NorroRiaRenderState> {
    private final ModelPart head;
    private final ModelPart crown;
    private final ModelPart crownGem;
    private final ModelPart body;
    private final ModelPart core;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart capeCenter;
    private final ModelPart capeLeft;
    private final ModelPart capeRight;
    private final ModelPart frontSkirt;
    private final ModelPart leftSkirt;
    private final ModelPart rightSkirt;
    private final ModelPart shardLeft;
    private final ModelPart shardRight;
    private final ModelPart shardBack;

    /**
     * Each name must match a part added in createBodyLayer at the same nesting level. The crown
     * and its gem hang under the head, and the cape, skirt and shard parts hang under the body, so
     * they inherit their parent's offset and rotation when it moves.
     */
    public NorroRiaModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.crown = this.head.getChild("crown");
        this.crownGem = this.crown.getChild("floating_gem");
        this.body = root.getChild("body");
        this.core = this.body.getChild("core");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
        this.capeCenter = this.body.getChild("cape_center");
        this.capeLeft = this.body.getChild("cape_left");
        this.capeRight = this.body.getChild("cape_right");
        this.frontSkirt = this.body.getChild("front_skirt");
        this.leftSkirt = this.body.getChild("left_skirt");
        this.rightSkirt = this.body.getChild("right_skirt");
        this.shardLeft = this.body.getChild("shard_left");
        this.shardRight = this.body.getChild("shard_right");
        this.shardBack = this.body.getChild("shard_back");
    }

    /**
     * The y axis of Minecraft models points down, so boxes with negative y grow upward from their
     * pivot. Parts with PartPose.ZERO share their parent's pivot, and only their box coordinates
     * place them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-6.0F, -11.0F, -5.5F, 12.0F, 11.0F, 11.0F, new CubeDeformation(0.12F)),
                PartPose.offset(0.0F, 1.0F, 0.0F));
        head.addOrReplaceChild("faceplate", CubeListBuilder.create()
                .texOffs(48, 0).addBox(-4.0F, -8.5F, -6.25F, 8.0F, 8.0F, 1.0F, new CubeDeformation(0.08F)),
                PartPose.ZERO);

        // The crown holds no cubes of its own and serves only as a pivot. setupAnim rotates and
        // lifts it to move every crown piece together without moving the head.
        PartDefinition crown = head.addOrReplaceChild("crown", CubeListBuilder.create(), PartPose.ZERO);
        crown.addOrReplaceChild("front_band", CubeListBuilder.create()
                .texOffs(70, 0).addBox(-6.5F, -13.6F, -7.0F, 13.0F, 2.5F, 2.0F, new CubeDeformation(0.12F)),
                PartPose.ZERO);
        crown.addOrReplaceChild("left_temple", CubeListBuilder.create()
                .texOffs(70, 5).addBox(5.1F, -14.1F, -5.8F, 2.0F, 3.0F, 10.0F, new CubeDeformation(0.1F)),
                PartPose.ZERO);
        crown.addOrReplaceChild("right_temple", CubeListBuilder.create()
                .texOffs(70, 5).mirror().addBox(-7.1F, -14.1F, -5.8F, 2.0F, 3.0F, 10.0F, new CubeDeformation(0.1F)),
                PartPose.ZERO);
        crown.addOrReplaceChild("back_band", CubeListBuilder.create()
                .texOffs(100, 5).addBox(-5.5F, -13.3F, 4.1F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.08F)),
                PartPose.ZERO);
        crown.addOrReplaceChild("brow_arch", CubeListBuilder.create()
                .texOffs(104, 0).addBox(-3.5F, -16.2F, -7.15F, 7.0F, 3.0F, 1.5F),
                PartPose.ZERO);
        crown.addOrReplaceChild("center_spike", CubeListBuilder.create()
                .texOffs(126, 0).addBox(-1.5F, -10.0F, -1.5F, 3.0F, 10.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, -14.6F, -0.7F, -0.1F, 0.0F, 0.03F));
        crown.addOrReplaceChild("left_spike", CubeListBuilder.create()
                .texOffs(126, 0).addBox(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(4.4F, -13.2F, -0.3F, -0.08F, 0.0F, -0.26F));
        crown.addOrReplaceChild("right_spike", CubeListBuilder.create()
                .texOffs(126, 0).addBox(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(-4.4F, -13.2F, -0.3F, -0.08F, 0.0F, 0.26F));

        // Each horn is a chain of base, middle and tip. Every link is offset near the top of the
        // box below it, so the rotations accumulate and the horn curves outward. The right horn
        // copies the left one with the x offset and the y and z rotations negated.
        PartDefinition leftHorn = crown.addOrReplaceChild("left_horn_base", CubeListBuilder.create()
                        .texOffs(146, 0).addBox(-1.6F, -6.0F, -1.6F, 3.2F, 7.0F, 3.2F),
                PartPose.offsetAndRotation(6.5F, -11.8F, 1.0F, 0.18F, -0.08F, -0.72F));
        PartDefinition leftHornMid = leftHorn.addOrReplaceChild("middle", CubeListBuilder.create()
                        .texOffs(160, 0).addBox(-1.25F, -5.5F, -1.25F, 2.5F, 6.0F, 2.5F),
                PartPose.offsetAndRotation(0.0F, -5.1F, 0.0F, 0.05F, -0.18F, -0.34F));
        leftHornMid.addOrReplaceChild("tip", CubeListBuilder.create()
                        .texOffs(172, 0).addBox(-0.75F, -4.5F, -0.75F, 1.5F, 5.0F, 1.5F),
                PartPose.offsetAndRotation(0.0F, -4.8F, 0.0F, 0.08F, -0.18F, -0.28F));

        PartDefinition rightHorn = crown.addOrReplaceChild("right_horn_base", CubeListBuilder.create()
                        .texOffs(146, 0).mirror().addBox(-1.6F, -6.0F, -1.6F, 3.2F, 7.0F, 3.2F),
                PartPose.offsetAndRotation(-6.5F, -11.8F, 1.0F, 0.18F, 0.08F, 0.72F));
        PartDefinition rightHornMid = rightHorn.addOrReplaceChild("middle", CubeListBuilder.create()
                        .texOffs(160, 0).mirror().addBox(-1.25F, -5.5F, -1.25F, 2.5F, 6.0F, 2.5F),
                PartPose.offsetAndRotation(0.0F, -5.1F, 0.0F, 0.05F, 0.18F, 0.34F));
        rightHornMid.addOrReplaceChild("tip", CubeListBuilder.create()
                        .texOffs(172, 0).mirror().addBox(-0.75F, -4.5F, -0.75F, 1.5F, 5.0F, 1.5F),
                PartPose.offsetAndRotation(0.0F, -4.8F, 0.0F, 0.08F, 0.18F, 0.28F));

        // The gem's box is centred on its own pivot, so the scale pulses in setupAnim grow and
        // shrink it in place rather than pushing it away from the crown.
        crown.addOrReplaceChild("floating_gem", CubeListBuilder.create()
                        .texOffs(180, 0).addBox(-1.5F, -1.5F, -1.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.16F)),
                PartPose.offsetAndRotation(0.0F, -18.8F, -7.0F, 0.0F, 0.0F, 0.78F));
        crown.addOrReplaceChild("asymmetric_shard", CubeListBuilder.create()
                        .texOffs(192, 0).addBox(-0.75F, -3.5F, -0.75F, 1.5F, 4.0F, 1.5F),
                PartPose.offsetAndRotation(3.0F, -16.4F, 4.7F, 0.22F, 0.1F, -0.28F));

        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 28).addBox(-7.0F, 0.0F, -4.0F, 14.0F, 17.0F, 8.0F),
                PartPose.offset(0.0F, 1.0F, 0.0F));
        body.addOrReplaceChild("collar", CubeListBuilder.create()
                .texOffs(48, 28).addBox(-9.0F, -1.2F, -5.0F, 18.0F, 5.0F, 10.0F, new CubeDeformation(0.12F)),
                PartPose.ZERO);
        body.addOrReplaceChild("chest_plate", CubeListBuilder.create()
                .texOffs(108, 28).addBox(-6.0F, 2.0F, -5.45F, 12.0F, 10.0F, 2.0F, new CubeDeformation(0.08F)),
                PartPose.ZERO);
        body.addOrReplaceChild("core", CubeListBuilder.create()
                .texOffs(140, 28).addBox(-2.0F, 4.5F, -6.65F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.12F)),
                PartPose.ZERO);
        body.addOrReplaceChild("waist", CubeListBuilder.create()
                .texOffs(156, 28).addBox(-5.0F, 14.0F, -3.5F, 10.0F, 5.0F, 7.0F),
                PartPose.ZERO);
        body.addOrReplaceChild("belt", CubeListBuilder.create()
                .texOffs(194, 28).addBox(-6.0F, 13.3F, -4.1F, 12.0F, 3.0F, 8.0F, new CubeDeformation(0.12F)),
                PartPose.ZERO);

        // Cape boxes start at y 0 and hang downward from their pivot. The pivot sits on the top
        // edge, so an xRot swings the lower edge back. These starting angles match the base angles
        // that setupAnim writes every frame.
        body.addOrReplaceChild("cape_center", CubeListBuilder.create()
                        .texOffs(0, 84).addBox(-6.0F, 0.0F, 0.0F, 12.0F, 20.0F, 1.0F),
                PartPose.offsetAndRotation(0.0F, 2.0F, 4.2F, 0.14F, 0.0F, 0.0F));
        body.addOrReplaceChild("cape_left", CubeListBuilder.create()
                        .texOffs(28, 84).addBox(-5.0F, 0.0F, 0.0F, 5.0F, 18.0F, 1.0F),
                PartPose.offsetAndRotation(-3.5F, 4.0F, 4.25F, 0.18F, -0.05F, 0.08F));
        body.addOrReplaceChild("cape_right", CubeListBuilder.create()
                        .texOffs(28, 84).mirror().addBox(0.0F, 0.0F, 0.0F, 5.0F, 18.0F, 1.0F),
                PartPose.offsetAndRotation(3.5F, 4.0F, 4.25F, 0.18F, 0.05F, -0.08F));

        body.addOrReplaceChild("front_skirt", CubeListBuilder.create()
                        .texOffs(42, 84).addBox(-2.5F, 0.0F, 0.0F, 5.0F, 13.0F, 1.0F),
                PartPose.offsetAndRotation(0.0F, 15.0F, -4.25F, -0.06F, 0.0F, 0.0F));
        // The side skirt panels are turned a quarter turn about y in opposite directions, so the
        // same front-panel box faces outward on each hip.
        body.addOrReplaceChild("left_skirt", CubeListBuilder.create()
                        .texOffs(42, 84).addBox(-2.5F, 0.0F, 0.0F, 5.0F, 13.0F, 1.0F),
                PartPose.offsetAndRotation(5.1F, 15.0F, 0.0F, 0.0F, -Mth.HALF_PI, 0.08F));
        body.addOrReplaceChild("right_skirt", CubeListBuilder.create()
                        .texOffs(42, 84).mirror().addBox(-2.5F, 0.0F, 0.0F, 5.0F, 13.0F, 1.0F),
                PartPose.offsetAndRotation(-5.1F, 15.0F, 0.0F, 0.0F, Mth.HALF_PI, -0.08F));

        // These offsets only place the shards until the first awakened frame, after which
        // animateShards overwrites their x and z.
        body.addOrReplaceChild("shard_left", CubeListBuilder.create()
                        .texOffs(56, 84).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(10.0F, 6.0F, 1.5F, 0.25F, 0.0F, 0.35F));
        body.addOrReplaceChild("shard_right", CubeListBuilder.create()
                        .texOffs(56, 84).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(-10.0F, 8.0F, -1.0F, -0.2F, 0.0F, -0.4F));
        body.addOrReplaceChild("shard_back", CubeListBuilder.create()
                        .texOffs(56, 84).addBox(-1.5F, -4.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, 4.0F, 7.0F, 0.5F, 0.0F, 0.0F));

        addArm(root, "right_arm", false);
        addArm(root, "left_arm", true);
        addLeg(root, "right_leg", -3.8F, false);
        addLeg(root, "left_leg", 3.8F, true);

        // The texture size of 256 by 128 must cover every texOffs used above, including the cape
        // and skirt strips at row 84.
        return LayerDefinition.create(mesh, 256, 128);
    }

    /**
     * The left flag picks a mirrored texture and flips every x offset. The upper arm box then
     * grows outward from a pivot at x plus or minus 7, away from the body. The pivot height of 4
     * is repeated as the base arm y in setupAnim.
     */
    private static void addArm(PartDefinition root, String name, boolean left) {
        float anchor = left ? 7.0F : -7.0F;
        CubeListBuilder upper = CubeListBuilder.create().texOffs(0, 56);
        upper = left
                ? upper.mirror().addBox(0.0F, -2.0F, -3.0F, 6.0F, 17.0F, 6.0F)
                : upper.addBox(-6.0F, -2.0F, -3.0F, 6.0F, 17.0F, 6.0F);
        PartDefinition arm = root.addOrReplaceChild(name, upper, PartPose.offset(anchor, 4.0F, 0.0F));

        arm.addOrReplaceChild("forearm", CubeListBuilder.create()
                        .texOffs(26, 56).addBox(-3.5F, 7.0F, -3.5F, 7.0F, 9.0F, 7.0F, new CubeDeformation(0.08F)),
                PartPose.offset(left ? 2.8F : -2.8F, 0.0F, 0.0F));

        PartDefinition shoulder = arm.addOrReplaceChild("shoulder", CubeListBuilder.create()
                        .texOffs(56, 56).addBox(-4.5F, -3.0F, -4.5F, 9.0F, 6.0F, 9.0F, new CubeDeformation(0.12F)),
                PartPose.offset(left ? 2.5F : -2.5F, -0.5F, 0.0F));
        shoulder.addOrReplaceChild("spike", CubeListBuilder.create()
                        .texOffs(94, 56).addBox(-1.5F, -7.0F, -1.5F, 3.0F, 7.0F, 3.0F),
                PartPose.offset(left ? 1.2F : -1.2F, -2.0F, 0.0F));

        // One claw is a palm box plus three thin talons along its front edge, all sharing the
        // claw's pivot at the bottom of the arm.
        CubeListBuilder claw = CubeListBuilder.create()
                .texOffs(114, 56).addBox(-3.0F, -2.5F, -4.0F, 6.0F, 5.0F, 7.0F)
                .texOffs(94, 56).addBox(-2.8F, 1.0F, -6.0F, 1.0F, 3.0F, 3.0F)
                .texOffs(94, 56).addBox(-0.5F, 1.0F, -6.5F, 1.0F, 3.0F, 3.0F)
                .texOffs(94, 56).addBox(1.8F, 1.0F, -6.0F, 1.0F, 3.0F, 3.0F);
        arm.addOrReplaceChild("claw", claw, PartPose.offset(left ? 2.8F : -2.8F, 15.0F, 0.0F));
    }

    /**
     * The thigh box is centred on its pivot, so mirror only flips the texture and the anchor alone
     * sets the side. The pivot height of 18 is repeated as the base leg y in setupAnim.
     */
    private static void addLeg(PartDefinition root, String name, float anchor, boolean mirror) {
        CubeListBuilder thigh = CubeListBuilder.create().texOffs(142, 56);
        if (mirror) {
            thigh = thigh.mirror();
        }
        PartDefinition leg = root.addOrReplaceChild(name, thigh.addBox(-3.5F, 0.0F, -3.5F, 7.0F, 15.0F, 7.0F),
                PartPose.offset(anchor, 18.0F, 0.0F));
        leg.addOrReplaceChild("boot", CubeListBuilder.create()
                        .texOffs(172, 56).addBox(-4.0F, 9.0F, -5.5F, 8.0F, 7.0F, 10.0F, new CubeDeformation(0.1F)),
                PartPose.ZERO);
        leg.addOrReplaceChild("knee", CubeListBuilder.create()
                        .texOffs(210, 56).addBox(-3.5F, 3.0F, -4.65F, 7.0F, 6.0F, 2.0F, new CubeDeformation(0.06F)),
                PartPose.ZERO);
    }

    @Override
    public void setupAnim(NorroRiaRenderState state) {
        super.setupAnim(state);
        // Every time-based motion below reads this one tick counter, which includes the partial
        // tick, so the motions stay smooth between ticks.
        float age = state.ageInTicks;
        // Later phases and rage speed up the idle motion
        float phaseSpeed = (state.phase == 3 ? 1.35F : (state.phase == 2 ? 1.15F : 1.0F))
                * (state.raging ? 1.55F : 1.0F);

        // With phaseSpeed 1 the breath advances 0.08 radians per tick, one full cycle about every
        // 78.5 ticks. At 2.0925 a cycle takes about 37.5 ticks.
        float breath = Mth.sin(age * 0.08F * phaseSpeed);
        float hover = breath * 0.28F;
        // The head turns toward the state's look angles, which arrive in degrees. Some actions
        // overwrite head.xRot later in this frame.
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        // The base values 1, 4 and 18 repeat the pivots from createBodyLayer, so a changed pivot
        // must be changed in both places. The head and legs follow only 35 percent of the 0.28
        // hover, about 0.1 units.
        this.head.y = 1.0F + hover * 0.35F;
        this.body.y = 1.0F + hover;
        this.rightArm.y = 4.0F + hover;
        this.leftArm.y = 4.0F + hover;
        this.rightLeg.y = 18.0F + hover * 0.35F;
        this.leftLeg.y = 18.0F + hover * 0.35F;

        // The pulse depth grows with phase. At phase 2 it is 0.05 + 0.04 = 0.09, so the core
        // scales between 0.91 and 1.09.
        float corePulse = 1.0F + Mth.sin(age * 0.18F * phaseSpeed) * (0.05F + state.phase * 0.02F);
        this.core.xScale = corePulse;
        this.core.yScale = corePulse;
        this.core.zScale = corePulse;
        // The crown sways slowly and ignores phaseSpeed, so its sway does not speed up in later
        // phases.
        this.crown.yRot = Mth.sin(age * 0.035F) * 0.045F;
        // Rage makes the gem pulse both faster and deeper: it ranges from 0.82 to 1.18 instead of
        // 0.92 to 1.08.
        float gemPulse = 1.0F + Mth.sin(age * (state.raging ? 0.48F : 0.2F)) * (state.raging ? 0.18F : 0.08F);
        this.crownGem.xScale = gemPulse;
        this.crownGem.yScale = gemPulse;
        this.crownGem.zScale = gemPulse;

        float walk = state.walkAnimationPos;
        // Clamping the speed to 1 caps the leg swing at 0.75 radians however fast the entity
        // moves.
        float speed = Math.min(1.0F, state.walkAnimationSpeed);
        float stride = Mth.cos(walk * 0.58F) * 0.75F * speed;
        // Each leg swings opposite the other, and each arm swings opposite its own leg at 55
        // percent of the angle.
        this.rightLeg.xRot = stride;
        this.leftLeg.xRot = -stride;
        this.rightArm.xRot = -stride * 0.55F;
        this.leftArm.xRot = stride * 0.55F;
        // Both arms start splayed 0.1 radians away from the body and open and close slightly with
        // the breath.
        this.rightArm.zRot = 0.1F + breath * 0.035F;
        this.leftArm.zRot = -0.1F - breath * 0.035F;

        // The twist uses sin while the stride uses cos, so the body turns a quarter cycle out of
        // step with the legs.
        this.body.yRot = Mth.sin(walk * 0.58F) * 0.09F * speed;
        // Each cape angle is its resting angle plus a slow sway plus a lift of up to 0.15 or 0.2
        // at full walking speed, so the cape trails further while moving. The phase offsets of
        // plus and minus 0.8 keep the two side pieces from swaying in step.
        this.capeCenter.xRot = 0.14F + Mth.sin(age * 0.07F) * 0.055F + speed * 0.15F;
        this.capeLeft.xRot = 0.18F + Mth.sin(age * 0.075F + 0.8F) * 0.08F + speed * 0.2F;
        this.capeRight.xRot = 0.18F + Mth.sin(age * 0.075F - 0.8F) * 0.08F + speed * 0.2F;
        this.capeLeft.zRot = 0.08F + Mth.sin(age * 0.055F) * 0.045F;
        this.capeRight.zRot = -0.08F - Mth.sin(age * 0.055F) * 0.045F;
        // The skirt panels follow the stride. Both side panels add the same signed term, so they
        // tilt together rather than mirroring each other.
        this.frontSkirt.xRot = -0.06F + stride * 0.18F;
        this.leftSkirt.zRot = 0.08F + stride * 0.08F;
        this.rightSkirt.zRot = -0.08F + stride * 0.08F;

        animateShards(state, age);
        animateAction(state, age);
    }

    /**
     * The front shards show from phase 2, when shielded, while raging or during the crownfall
     * action. The back shard needs phase 3 or a shield, so at phase 2 while raging only two shards
     * appear.
     */
    private void animateShards(NorroRiaRenderState state, float age) {
        boolean awakened = state.phase >= 2 || state.shielded || state.raging || state.action == NorroRiaEntity.ACTION_CROWNFALL;
        this.shardLeft.visible = awakened;
        this.shardRight.visible = awakened;
        this.shardBack.visible = state.phase >= 3 || state.shielded;
        // Hidden shards keep their last positions, and nothing below moves them.
        if (!awakened) {
            return;
        }

        // Shards orbit the body, wider and faster the more intense the state
        float radius = state.action == NorroRiaEntity.ACTION_CROWNFALL ? 15.0F : (state.raging ? 13.2F : (state.phase == 3 ? 11.5F : 10.0F));
        float spin = age * (state.action == NorroRiaEntity.ACTION_CROWNFALL ? 0.16F : (state.raging ? 0.12F : (state.phase == 3 ? 0.075F : 0.045F)));
        // The shards sit on one circle around the body pivot. The second shard is half a turn from
        // the first and the back shard a quarter turn. With spin 0 and radius 10 they sit at x 10,
        // x -10 and z 10.
        this.shardLeft.x = Mth.cos(spin) * radius;
        this.shardLeft.z = Mth.sin(spin) * radius;
        this.shardRight.x = Mth.cos(spin + Mth.PI) * radius;
        this.shardRight.z = Mth.sin(spin + Mth.PI) * radius;
        this.shardBack.x = Mth.cos(spin + Mth.HALF_PI) * radius;
        this.shardBack.z = Mth.sin(spin + Mth.HALF_PI) * radius;
        // Each shard also turns about its own axis. The right shard counter-rotates, and the back
        // shard turns 1.4 times as fast.
        this.shardLeft.yRot = spin;
        this.shardRight.yRot = -spin;
        this.shardBack.yRot = spin * 1.4F;
    }

    /**
     * Direct assignments here replace the walk and idle pose for the parts they touch. The
     * compound assignments add to values that setupAnim already wrote this frame, for example
     * adding 0.12 to the pulsing core scale.
     */
    private void animateAction(NorroRiaRenderState state, float age) {
        switch (state.action) {
            // The right arm is raised to about -1.9 radians and swings 0.7 either way, while the
            // body twists with the slash.
            case NorroRiaEntity.ACTION_ATTACK -> {
                float slash = Mth.sin(age * 0.78F);
                this.rightArm.xRot = -1.9F + slash * 0.7F;
                this.rightArm.yRot = -0.32F;
                this.body.yRot = 0.24F + slash * 0.18F;
                this.capeCenter.xRot += 0.18F;
            }
            // Both arms point forward and spread sideways with a slow wobble, and the core grows
            // on top of its pulse.
            case NorroRiaEntity.ACTION_CAST -> {
                this.rightArm.xRot = -1.48F;
                this.leftArm.xRot = -1.48F;
                this.rightArm.zRot = 0.68F + Mth.sin(age * 0.24F) * 0.14F;
                this.leftArm.zRot = -0.68F - Mth.sin(age * 0.24F) * 0.14F;
                this.core.xScale += 0.12F;
                this.core.yScale += 0.12F;
                this.core.zScale += 0.12F;
            }
            // The arms reach forward and turn outward, and the cape halves flare apart.
            case NorroRiaEntity.ACTION_TELEPORT -> {
                this.rightArm.xRot = -1.0F;
                this.leftArm.xRot = -1.0F;
                this.rightArm.yRot = -0.95F;
                this.leftArm.yRot = 0.95F;
                this.body.yRot = Mth.sin(age * 0.6F) * 0.18F;
                this.capeLeft.zRot += 0.35F;
                this.capeRight.zRot -= 0.35F;
            }
            // The body leans forward while both arms are raised nearly overhead.
            case NorroRiaEntity.ACTION_SHOCKWAVE -> {
                this.body.xRot = 0.3F;
                this.rightArm.xRot = -2.5F;
                this.leftArm.xRot = -2.5F;
                this.rightArm.zRot = 0.38F;
                this.leftArm.zRot = -0.38F;
                this.frontSkirt.xRot = 0.32F;
            }
            // The slump reaches full strength 20 ticks into death. For example, a deathTime of 10
            // gives 0.5, leaning the body 0.35 radians and the head 0.6.
            case NorroRiaEntity.ACTION_DEATH -> {
                float death = Mth.clamp(state.deathTime / 20.0F, 0.0F, 1.0F);
                this.body.xRot = death * 0.7F;
                this.head.xRot = 0.35F + death * 0.5F;
                this.rightArm.zRot = 0.9F + death * 0.45F;
                this.leftArm.zRot = -0.9F - death * 0.45F;
                this.capeCenter.xRot = 0.55F + death * 0.5F;
            }
            // The arms stay closed until spawnProgress reaches 0.55 and are fully spread at 0.9,
            // for example half spread at 0.725. The head lifts from bowed to raised along the
            // smoothstep curve.
            case NorroRiaEntity.ACTION_SPAWN -> {
                float awakening = (float) Mth.smoothstep(state.spawnProgress);
                float armSpread = Mth.clamp((state.spawnProgress - 0.55F) / 0.35F, 0.0F, 1.0F);
                this.rightArm.zRot = Mth.lerp(armSpread, 0.18F, 1.32F);
                this.leftArm.zRot = Mth.lerp(armSpread, -0.18F, -1.32F);
                this.rightArm.xRot = -0.42F * armSpread;
                this.leftArm.xRot = -0.42F * armSpread;
                this.head.xRot = Mth.lerp(awakening, 0.72F, -0.12F);
                // At the start the body sits 4.5 units lower, since y points down. Once fully
                // awake it instead bobs upward by up to one unit.
                this.body.y = this.body.y + (1.0F - awakening) * 4.5F - Math.abs(Mth.sin(age * 0.12F)) * awakening;
                this.capeLeft.zRot = 0.18F + armSpread * 0.45F;
                this.capeRight.zRot = -0.18F - armSpread * 0.45F;
            }
            // Both arms point almost straight up with a fast tremor, and the core swells by a
            // quarter on top of its pulse.
            case NorroRiaEntity.ACTION_COLLAPSE -> {
                this.rightArm.xRot = -2.85F;
                this.leftArm.xRot = -2.85F;
                this.rightArm.zRot = 0.5F + Mth.sin(age * 0.8F) * 0.18F;
                this.leftArm.zRot = -0.5F - Mth.sin(age * 0.8F) * 0.18F;
                this.head.xRot = -0.6F;
                this.core.xScale += 0.25F;
                this.core.yScale += 0.25F;
                this.core.zScale += 0.25F;
            }
            // The rise is complete once rageProgress reaches two thirds. Adding age times 0.035 to
            // the crown's yaw makes it spin steadily instead of swaying.
            case NorroRiaEntity.ACTION_RAGE -> {
                float rageRise = Mth.clamp(state.rageProgress * 1.5F, 0.0F, 1.0F);
                this.rightArm.xRot = -0.72F;
                this.leftArm.xRot = -0.72F;
                this.rightArm.zRot = 1.42F + Mth.sin(age * 0.55F) * 0.12F;
                this.leftArm.zRot = -1.42F - Mth.sin(age * 0.55F) * 0.12F;
                this.head.xRot = -0.34F * rageRise;
                this.body.y -= rageRise * 1.3F;
                this.crown.y -= rageRise * 1.8F;
                this.crown.yRot += age * 0.035F;
                this.core.xScale += 0.28F * rageRise;
                this.core.yScale += 0.28F * rageRise;
                this.core.zScale += 0.28F * rageRise;
            }
            // The crown is set to a fixed height above the head with a small bob, not shifted by
            // an offset. It spins at 0.12 radians per tick, and the gem grows 0.34 on top of its
            // pulse.
            case NorroRiaEntity.ACTION_CROWNFALL -> {
                this.rightArm.xRot = -2.18F;
                this.leftArm.xRot = -2.18F;
                this.rightArm.zRot = 0.98F + Mth.sin(age * 0.34F) * 0.08F;
                this.leftArm.zRot = -0.98F - Mth.sin(age * 0.34F) * 0.08F;
                this.head.xRot = -0.28F;
                this.crown.y = -2.4F + Mth.sin(age * 0.22F) * 0.35F;
                this.crown.yRot += age * 0.12F;
                this.crownGem.xScale += 0.34F;
                this.crownGem.yScale += 0.34F;
                this.crownGem.zScale += 0.34F;
                this.capeLeft.zRot += 0.42F;
                this.capeRight.zRot -= 0.42F;
            }
            // With no special action, the arms get an extra slow sway on top of the breathing.
            default -> {
                this.rightArm.zRot += Mth.sin(age * 0.05F) * 0.025F;
                this.leftArm.zRot -= Mth.sin(age * 0.05F) * 0.025F;
            }
        }
    }
}
