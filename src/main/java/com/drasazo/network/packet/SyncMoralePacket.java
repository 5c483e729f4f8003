/*
 * Carries one entity's morale from server to client. encode writes the entity id as an int and
 * then the morale as a float, and decode reads them back in that order. handle queues work on the
 * receiving side's main thread, which looks the id up via m_6815_ on Minecraft's f_91073_ and
 * hands the value to that entity's morale capability.
 */
package com.drasazo.network.packet;

import com.drasazo.capability.MoraleCapability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncMoralePacket {

    private final int entityId;
    private final float morale;

    public SyncMoralePacket(int entityId, float morale) {
        this.entityId = entityId;
        this.morale = morale;
    }

    public static void encode(SyncMoralePacket msg, FriendlyByteBuf buf) {
        // The write order must match decode's read order, or the id and the morale are read from
        // each other's bytes.
        buf.writeInt(msg.entityId);
        buf.writeFloat(msg.morale);
    }

    public static SyncMoralePacket decode(FriendlyByteBuf buf) {
        return new SyncMoralePacket(buf.readInt(), buf.readFloat());
    }

    public static void handle(SyncMoralePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Client classes are reached only through DistExecutor, so a dedicated server never loads them.
        ctx.get().enqueueWork(() -> DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            // An id the client does not know is dropped silently, and an entity without the
            // capability is skipped by ifPresent.
            if (entity != null) {
                entity.getCapability(MoraleCapability.MORALE_CAPABILITY).ifPresent(m -> m.syncFromServer(msg.morale));
            }
        }));
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
