/*
 * Builds a helmet model on the humanoid skeleton in which only the head part is ever drawn. The
 * head carries an inflated shell, two face plates, mirrored cheek guards and a crest. createLayer
 * defines the geometry; the constructor finds the crest by name, and setupAnim hides every other
 * part each frame while bobbing the crest slightly.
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

public final class EmperorHelmetModel extends HumanoidModel<HumanoidRenderState> {
    /**
     * Small inflation for the plates, so they render just outside the surfaces they cover.
     */
    private static final CubeDeformation PLATE = new CubeDeformation(0.08F);
    /**
     * Held so setupAnim can move it every frame.
     */
    private final ModelPart crest;

    public EmperorHelmetModel(ModelPart root) {
        super(root);
        // The name must match the child added in createLayer, or the lookup fails at construction.
        this.crest = this.head.getChild("crest");
        // Hiding the body here applies even before the first setupAnim call.
        this.hideBody();
    }

    public static LayerDefinition createLayer() {
        // Starting from the full humanoid mesh provides every part HumanoidModel expects; the head
        // is replaced below.
        MeshDefinition mesh = HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F);
        PartDefinition root = mesh.getRoot();
        // A head box inflated by 1.0 forms the shell. Two plates sit at z -5.4, in front of the
        // face.
        PartDefinition head = root.addOrReplaceChild(
                "head",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(1.0F))
                        .texOffs(32, 0).addBox(-3.5F, -6.2F, -5.4F, 7.0F, 2.0F, 1.0F, PLATE)
                        .texOffs(32, 4).addBox(-1.0F, -4.2F, -5.4F, 2.0F, 4.0F, 1.0F, PLATE),
                PartPose.ZERO
        );
        // The cheeks sit at x plus and minus 5 and tilt outwards by 0.12 radians; the right one
        // mirrors the left's texture.
        head.addOrReplaceChild(
                "left_cheek",
                CubeListBuilder.create().texOffs(0, 16).addBox(-0.75F, -3.0F, -3.5F, 1.5F, 4.5F, 6.0F, PLATE),
                PartPose.offsetAndRotation(5.0F, -2.0F, 0.0F, 0.0F, 0.0F, -0.12F)
        );
        head.addOrReplaceChild(
                "right_cheek",
                CubeListBuilder.create().texOffs(0, 16).mirror().addBox(-0.75F, -3.0F, -3.5F, 1.5F, 4.5F, 6.0F, PLATE),
                PartPose.offsetAndRotation(-5.0F, -2.0F, 0.0F, 0.0F, 0.0F, 0.12F)
        );
        // Offset -9 places the crest on top of the head. setupAnim animates around that same
        // value.
        head.addOrReplaceChild(
                "crest",
                CubeListBuilder.create()
                        .texOffs(16, 16).addBox(-0.75F, -3.5F, -5.0F, 1.5F, 3.5F, 10.0F, PLATE)
                        .texOffs(40, 16).addBox(-1.25F, -5.2F, -5.6F, 2.5F, 2.5F, 1.5F, PLATE),
                PartPose.offset(0.0F, -9.0F, 0.0F)
        );
        // The hat is replaced with an empty part, so nothing draws there even if it is shown.
        root.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        // The texture sheet is 64 by 32.
        return LayerDefinition.create(mesh, 64, 32);
    }

    private void hideBody() {
        this.head.visible = true;
        this.hat.visible = false;
        this.body.visible = false;
        this.rightArm.visible = false;
        this.leftArm.visible = false;
        this.rightLeg.visible = false;
        this.leftLeg.visible = false;
    }

    @Override
    public void setupAnim(HumanoidRenderState state) {
        super.setupAnim(state);
        // Hidden again after super, so only the head stays visible whatever the parent set.
        this.hideBody();
        // The crest bobs 0.12 units around -9, completing one cycle about every 63 ticks.
        this.crest.y = -9.0F + Mth.sin(state.ageInTicks * 0.1F) * 0.12F;
    }
}
