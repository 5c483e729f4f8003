/*
 * Runs each living tick for recruits that carry the morale capability. On the server a
 * non-panicking recruit gains morale for each other recruit within the ally radius, up to the
 * configured cap. For recruits that are Mobs it then clears panic above 40 morale, adds a
 * priority-0 retreat goal while panicking if none is present, and applies regeneration, sending
 * the value to clients when the server sees regeneration change it.
 */
package com.drasazo.events;

import com.drasazo.ai.MoraleRetreatGoal;
import com.drasazo.capability.MoraleCapability;
import com.drasazo.config.MoraleConfig;
import com.drasazo.network.NetworkHandler;
import com.drasazo.network.packet.SyncMoralePacket;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

public class MoraleTickHandler {

    // recruits are recognised by the package of their entity class
    private boolean isRecruit(Entity e) {
        return e.getClass().getName().startsWith("com.talhanation.recruits");
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (!isRecruit(entity)) return;

        entity.getCapability(MoraleCapability.MORALE_CAPABILITY).ifPresent(m -> {

            // nearby allies raise morale while not panicking
            if (!entity.m_9236_().m_5776_() && !m.isPanicking()) {
                int allies = countNearbyAllies(entity);
                // With six allies in range and the default cap of 4, four count: 4 × (1.2 / 20) =
                // 0.24 morale per tick.
                allies = Math.min(allies, MoraleConfig.MAX_ALLY_BONUS.get());
                if (allies > 0) {
                    float bonusPerTick = (float) (MoraleConfig.ALLY_MORALE_PER_SECOND.get() / 20.0);
                    m.setMorale(m.getMorale() + allies * bonusPerTick);
                }
            }

            if (entity instanceof Mob mob) {
                if (m.isPanicking() && m.getMorale() > 40) {
                    m.setPanicking(false);
                }

                // hard retreat on panic (priority 0)
                if (m.isPanicking()) {
                    // Looks for an existing retreat goal so that repeated panicking ticks add one
                    // goal instead of stacking copies.
                    boolean hasRetreatGoal = mob.f_21345_.m_148105_().stream()
                            .anyMatch(g -> g.m_26015_() instanceof MoraleRetreatGoal);
                    if (!hasRetreatGoal) {
                        mob.f_21345_.m_25352_(0, new MoraleRetreatGoal(mob));
                    }
                }

                // Taken after the ally bonus, so a tick whose only change is that bonus sends no
                // packet.
                float before = m.getMorale();

                // regen
                m.tickRegeneration(entity.m_9236_().m_46467_());

                if (!entity.m_9236_().m_5776_() && before != m.getMorale()) {
                    NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                            new SyncMoralePacket(entity.m_19879_(), m.getMorale()));
                }
            }
        });
    }

    // count nearby recruits for morale bonus
    private int countNearbyAllies(LivingEntity entity) {
        int radius = MoraleConfig.ALLY_RADIUS.get();
        // Any other recruit class in range counts, with no team or owner check, so this raw count
        // can exceed the cap the caller applies.
        return entity.m_9236_().m_6443_(
                LivingEntity.class,
                entity.m_20191_().m_82400_(radius),
                e -> e != entity && isRecruit(e)
        ).size();
    }
}
