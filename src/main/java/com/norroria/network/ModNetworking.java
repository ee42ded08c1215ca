/*
 * Registers both custom payloads as server-to-client play packets; initialize must run before
 * either payload is sent or received.
 */
package com.norroria.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class ModNetworking {
    private ModNetworking() {}

    public static void initialize() {
        PayloadTypeRegistry.clientboundPlay().register(VoidCollapsePayload.TYPE, VoidCollapsePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(VoidStormPayload.TYPE, VoidStormPayload.CODEC);
    }
}
