// Stand-in for Minecraft's DropExperienceBlock: an ore (the host drops no experience).
package net.minecraft.world.level.block;
import net.minecraft.util.valueproviders.IntProvider;
public class DropExperienceBlock extends Block {
    public DropExperienceBlock(IntProvider xpRange, Properties properties) { super(properties); }
}
