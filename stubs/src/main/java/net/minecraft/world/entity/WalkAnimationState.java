// Stand-in for Minecraft's WalkAnimationState: limb swing position and speed from how far a living entity walks.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;

    public void update(float movement) {
        this.speedOld = this.speed;
        this.speed += (Math.min(movement * 4.0F, 1.0F) - this.speed) * 0.4F;
        this.position += this.speed;
    }

    public float speed(float partialTick) { return this.speedOld + (this.speed - this.speedOld) * partialTick; }
    public float position(float partialTick) { return this.position - this.speed * (1.0F - partialTick); }
}
