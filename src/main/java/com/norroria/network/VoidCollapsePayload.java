/*
 * Carries a boss entity id and a duration in ticks from server to client under the void_collapse
 * identifier.
 */
package com.norroria.network;

import com.norroria.NorroRiaMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record VoidCollapsePayload(int bossEntityId, int durationTicks) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<VoidCollapsePayload> TYPE = new CustomPacketPayload.Type<>(NorroRiaMod.id("void_collapse"));
    /**
     * The codec writes bossEntityId and then durationTicks as variable-length ints, and rebuilds
     * the record in that same order when reading.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VoidCollapsePayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT,
        VoidCollapsePayload::bossEntityId,
        ByteBufCodecs.VAR_INT,
        VoidCollapsePayload::durationTicks,
        VoidCollapsePayload::new
    );

    /**
     * Links each instance to its registered codec.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
