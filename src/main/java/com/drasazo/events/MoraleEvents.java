/*
 * Drives morale changes for recruit entities from Forge events: it attaches a morale capability to
 * living recruits, lowers morale when a recruit takes damage and lowers nearby recruits' morale
 * when one dies. Damage loss scales the raw damage by a config factor, a max-health resistance
 * multiplier and, when enabled, a unit-type matchup multiplier worked out from what each side
 * holds or rides. Dropping below 25 sets the panicking flag, which the tick handler turns into a
 * retreat goal. Only the damage path sends the new value to clients.
 */
package com.drasazo.events;

import com.drasazo.DrasaZo;
import com.drasazo.capability.MoraleCapability;
import com.drasazo.capability.MoraleProvider;
import com.drasazo.config.MoraleConfig;
import com.drasazo.network.NetworkHandler;
import com.drasazo.network.packet.SyncMoralePacket;
import com.drasazo.util.UnitType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

public class MoraleEvents {

    // recruits are recognised by the package of their entity class
    private boolean isRecruit(Entity e) {
        // The runtime class name is matched, so a subclass declared in another package is not
        // treated as a recruit.
        return e.getClass().getName().startsWith("com.talhanation.recruits");
    }

    private static final ResourceLocation MORALE_ID =
            new ResourceLocation(DrasaZo.MODID, "morale");

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event){
        Entity entity = event.getObject();

        // Entities failing this test get no capability, so the getCapability calls in the other
        // handlers find nothing and do nothing for them.
        if(entity instanceof LivingEntity && isRecruit(entity)){
            event.addCapability(MORALE_ID, new MoraleProvider());
        }
    }

    @SubscribeEvent
    public void onDamage(LivingDamageEvent event){
        LivingEntity entity = event.getEntity();

        if(!isRecruit(entity)) return;

        // Morale changes run on the server only; the death handler uses the same check.
        if(entity.m_9236_().m_5776_()) return;

        // A source whose attacker is not a LivingEntity gives a null attacker, which becomes
        // UNKNOWN and so a matchup multiplier of 1.0.
        LivingEntity attacker = event.getSource().m_7639_() instanceof LivingEntity e ? e : null;

        // resolve unit types for matchup-based morale
        UnitType defenderType = getUnitType(entity);
        UnitType attackerType = attacker != null ? getUnitType(attacker) : UnitType.UNKNOWN;

        entity.getCapability(MoraleCapability.MORALE_CAPABILITY).ifPresent(m -> {

            // Stamps the damage with the game time, the same clock the tick handler passes to
            // tickRegeneration.
            m.markDamaged(entity.m_9236_().m_46467_());

            // units with high max health resist morale loss better
            float levelMultiplier = getMoraleDamageMultiplier(entity);

            // unit-type matchups amplify or reduce morale loss (tunable via config)
            float matchupMultiplier = 1.0F;
            if (MoraleConfig.ENABLE_UNIT_MATCHUPS.get()) {
                matchupMultiplier = getMatchupMoraleMultiplier(defenderType, attackerType);
            }

            float baseFactor = MoraleConfig.BASE_MORALE_DAMAGE_FACTOR.get().floatValue();
            // For 4 damage with the default factor 3.0 on a defender of 50 max health (0.70), an
            // archer hit by cavalry (1.6), the loss is 4 × 3.0 × 0.70 × 1.6 = 13.44.
            float moraleLoss = event.getAmount() * baseFactor * levelMultiplier * matchupMultiplier;
            m.setMorale(m.getMorale() - moraleLoss);

            // Panic starts below 25, while the tick handler clears it only above 40, so morale
            // between the two keeps whichever state the recruit already has.
            if(m.getMorale() < 25){
                m.setPanicking(true);
            }

            // Sends the new morale, keyed by entity id, to clients tracking this entity so they
            // hold the value the server computed.
            NetworkHandler.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new SyncMoralePacket(entity.m_19879_(), m.getMorale())
            );
        });
    }

    @SubscribeEvent
    public void onRecruitDeath(LivingDeathEvent event){
        LivingEntity dead = event.getEntity();
        if(!isRecruit(dead)) return;
        if(dead.m_9236_().m_5776_()) return;

        int radius = MoraleConfig.ALLY_DEATH_RADIUS.get();
        // Collects other recruits within the configured death radius of the dead one; the filter
        // excludes the dead recruit itself.
        for(LivingEntity ally : dead.m_9236_().m_6443_(
                LivingEntity.class,
                dead.m_20191_().m_82400_(radius),
                e -> isRecruit(e) && e != dead)){

            ally.getCapability(MoraleCapability.MORALE_CAPABILITY).ifPresent(m -> {
                // Each ally's own max health sets its resistance, so with the default shock of 18
                // a recruit of 64 or more max health loses 18 × 0.55 = 9.9, while one below 30
                // loses the full 18.
                float multiplier = getMoraleDamageMultiplier(ally);
                float shock = MoraleConfig.ALLY_DEATH_SHOCK.get().floatValue() * multiplier;
                m.setMorale(m.getMorale() - shock);
                if(m.getMorale() < 25){
                    m.setPanicking(true);
                }
            });
        }
    }

    // high HP units lose less morale
    private float getMoraleDamageMultiplier(LivingEntity entity) {
        // Thresholds are tested from highest down and the first met wins: 64 gives 0.55, 50 gives
        // 0.70, 30 gives 0.85, below 30 gives 1.0; a value of 55 fails the first test and gets
        // 0.70.
        float maxHealth = entity.m_21233_();
        if (maxHealth >= 64f) return 0.55f;
        if (maxHealth >= 50f) return 0.70f;
        if (maxHealth >= 30f) return 0.85f;
        return 1.0f;
    }

    // classify units by mount, vanilla item and registry namespace + path
    private UnitType getUnitType(LivingEntity entity) {
        // This test comes before any item check, so a unit passing it is cavalry whatever it
        // carries.
        if (entity.m_20159_()) return UnitType.CAVALRY;

        ItemStack stack = entity.m_21205_();
        // A stack failing this test yields UNKNOWN before any registry lookup is made.
        if (stack.m_41619_()) return UnitType.UNKNOWN;

        Item item = stack.m_41720_();
        ResourceLocation id = item.m_204114_().m_205785_().m_135782_();
        String namespace = id.m_135827_();
        String path = id.m_135815_();

        // vanilla
        if (item == Items.f_42411_ || item == Items.f_42717_) {
            return UnitType.ARCHER;
        }
        if (item == Items.f_42713_) {
            return UnitType.SPEARMAN;
        }
        // Any item whose registry path ends in _sword, from any namespace, is a swordsman before
        // the namespace list below is consulted.
        if (path.endsWith("_sword")) {
            return UnitType.SWORDSMAN;
        }

        // magistuarmory and addons
        if (namespace.equals("magistuarmory") || namespace.equals("magistuarmoryaddon")
                || namespace.equals("darkagesarmory") || namespace.equals("slavicarmory")
                || namespace.equals("antiquelegacy")) {
            // Keyword lists are tried in this order and the first match wins, so a path containing
            // both spear and axe is a spearman; axe also matches inside longer words such as
            // pickaxe.
            if (path.contains("spear") || path.contains("pike") || path.contains("halberd")
                    || path.contains("glaive") || path.contains("polearm") || path.contains("partisan")) {
                return UnitType.SPEARMAN;
            }
            if (path.contains("lance")) return UnitType.CAVALRY;
            if (path.contains("crossbow") || path.contains("arquebus") || path.contains("musket")
                    || path.contains("handgonne")) {
                return UnitType.ARCHER;
            }
            if (path.contains("sword") || path.contains("sabre") || path.contains("rapier")
                    || path.contains("falchion") || path.contains("mace") || path.contains("axe")
                    || path.contains("warhammer")) {
                return UnitType.SWORDSMAN;
            }
        }

        // Reached by items outside the listed namespaces whose path does not end in _sword, and by
        // listed-namespace items matching no keyword.
        return UnitType.UNKNOWN;
    }

    // directional morale modifiers for mod units
    // Archers panic faster vs melee/cavalry. Spearmen counter cavalry. Cavalry fears spears.
    private float getMatchupMoraleMultiplier(UnitType defender, UnitType attacker) {
        // Pairs are directional, with the first argument the unit losing morale; values above 1
        // raise the loss and below 1 lower it, and any unlisted pair, including every UNKNOWN
        // side, gives 1.0, so an archer hit by cavalry loses 1.6 times the base while cavalry hit
        // by an archer loses 0.75 times.
        if (defender == UnitType.ARCHER && attacker == UnitType.CAVALRY) return 1.6f;
        if (defender == UnitType.ARCHER && attacker == UnitType.SWORDSMAN) return 1.25f;

        if (defender == UnitType.SPEARMAN && attacker == UnitType.CAVALRY) return 0.6f;
        if (defender == UnitType.SPEARMAN && attacker == UnitType.SWORDSMAN) return 0.85f;

        if (defender == UnitType.SWORDSMAN && attacker == UnitType.ARCHER) return 0.85f;

        if (defender == UnitType.CAVALRY && attacker == UnitType.SPEARMAN) return 1.5f;
        if (defender == UnitType.CAVALRY && attacker == UnitType.ARCHER) return 0.75f;

        return 1.0f;
    }
}
