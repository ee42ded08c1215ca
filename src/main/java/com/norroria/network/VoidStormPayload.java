/*
 * Tells the client whether the void storm is active and how many ticks remain, under the
 * void_storm identifier.
 */
package com.norroria.network;

import com.norroria.NorroRiaMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record VoidStormPayload(boolean active, int remainingTicks) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<VoidStormPayload> TYPE = new CustomPacketPayload.Type<>(NorroRiaMod.id("void_storm"));
    /**
     * Fields are encoded as a boolean and then a variable-length int, in record-component order,
     * and decoded back through the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VoidStormPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL,
        VoidStormPayload::active,
        ByteBufCodecs.VAR_INT,
        VoidStormPayload::remainingTicks,
        VoidStormPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
