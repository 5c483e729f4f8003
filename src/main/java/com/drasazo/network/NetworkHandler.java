/*
 * Opens the mod's single network channel and binds the morale sync message to it as id 0, with its
 * encode, decode and handle methods. register() has to run before that message is sent.
 */
package com.drasazo.network;

import com.drasazo.DrasaZo;
import com.drasazo.network.packet.SyncMoralePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both acceptance checks compare the peer's version string with "1", so a client or server
     * reporting any other version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DrasaZo.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        CHANNEL.registerMessage(0, SyncMoralePacket.class,
                SyncMoralePacket::encode, SyncMoralePacket::decode, SyncMoralePacket::handle);
    }
}
