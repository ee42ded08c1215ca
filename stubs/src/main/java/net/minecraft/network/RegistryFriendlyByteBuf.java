// Stand-in for Minecraft's RegistryFriendlyByteBuf: a wrapped Netty buffer.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    /**
     * Needs no registry access, unlike Minecraft's constructor, which takes one.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
