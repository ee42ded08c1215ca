// Stand-in for Minecraft's RegistryFriendlyByteBuf: a Netty buffer that payload codecs read and write.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
