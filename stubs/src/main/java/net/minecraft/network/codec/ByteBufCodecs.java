// Stand-in for Minecraft's ByteBufCodecs: the basic codecs used.
package net.minecraft.network.codec;
import io.netty.buffer.ByteBuf;
public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        public Boolean decode(ByteBuf buffer) { return buffer.readBoolean(); }
        public void encode(ByteBuf buffer, Boolean value) { buffer.writeBoolean(value); }
    };
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        // The decoder has no length limit here. Minecraft's VarInt decoder throws once a value
        // runs past five bytes.
        public Integer decode(ByteBuf buffer) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = buffer.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }
        public void encode(ByteBuf buffer, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buffer.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buffer.writeByte(v);
        }
    };
}
