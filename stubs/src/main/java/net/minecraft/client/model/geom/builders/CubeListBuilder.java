// Stand-in for Minecraft's CubeListBuilder: collects boxes with texture offset and mirroring.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;
    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { this.texU = u; this.texV = v; return this; }
    public CubeListBuilder mirror() { this.mirror = true; return this; }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) { return this.addBox(x, y, z, w, h, d, CubeDeformation.NONE); }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation g) {
        this.cubes.add(new ModelPart.Cube(this.texU, this.texV, x - g.growX(), y - g.growY(), z - g.growZ(), x + w + g.growX(), y + h + g.growY(), z + d + g.growZ(), this.mirror));
        return this;
    }
    public List<ModelPart.Cube> getCubes() { return List.copyOf(this.cubes); }
}
