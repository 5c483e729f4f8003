/*
 * Drives the mod through the Host. Each test spawns recruits at chosen x positions, hurts them or
 * ticks the server, then reads morale through the capability on the server entity or on its client
 * copy, which the sync packet keeps in step. The expected numbers multiply the config defaults
 * checked in one test: base factor 3, a multiplier chosen by the defender's max health, and a
 * matchup multiplier chosen by defender and attacker unit types. Unit types are never read
 * directly. The matchup helper recovers a multiplier from a hit of 1, and typeOf infers a type
 * from those readings, so both helpers depend on the asserted matchup table.
 */
package com.drasazo;

import static com.drasazo.util.UnitType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drasazo.ai.MoraleRetreatGoal;
import com.drasazo.capability.IMorale;
import com.drasazo.capability.MoraleCapability;
import com.drasazo.config.MoraleConfig;
import com.drasazo.network.NetworkHandler;
import com.drasazo.network.packet.SyncMoralePacket;
import com.drasazo.util.UnitType;
import com.talhanation.recruits.RecruitEntity;

import host.Host;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** Each test loads the mod anew in the stand-in host, as the example does. */
class MoraleTest {

    /**
     * A source with no attacker, so no matchup applies and a hit of n on a default recruit costs
     * exactly 3n morale.
     */
    private static final DamageSource NO_ATTACKER = new DamageSource(null);
    private final Host game = new Host();

    @Test
    void loadRegistersTheKeyTheCapabilityAndTheServerConfig() {
        KeyMapping key = game.keys.get(0);
        // Exactly one key is expected, with code 342, the code the bar test presses.
        assertEquals(List.of(1, "Hold key to see morale bar ", 342, "Recruits Morale"), List.of(game.keys.size(), key.name, key.key, key.category));
        assertTrue(MoraleCapability.MORALE_CAPABILITY.isRegistered());
        assertSame(MoraleConfig.SERVER_SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
    }

    @Test
    void recruitsGetFullCalmMoraleAndOtherEntitiesNone() {
        IMorale m = Host.morale(recruit(0));
        assertEquals(List.of(100f, 100f, false), List.of(m.getMorale(), m.getMaxMorale(), m.isPanicking()));
        // A plain Mob gets no morale capability, so Host.morale gives null.
        assertNull(Host.morale(game.spawn(Mob::new, 0, 0, 0)));
    }

    @Test
    void damageLowersMoraleByAmountFactorHealthAndMatchupAndSyncsIt() {
        RecruitEntity archer = equip(recruit(0), Items.f_42411_, false);
        archer.setMaxHealth(40);
        archer.hurt(new DamageSource(equip(game.spawn(Mob::new, 1, 0, 0), null, true)), 10);
        // Max health 40 gives 0.85, and a mounted attacker counts as cavalry, worth 1.6 against an
        // archer, so 100 - 10 × 3 × 0.85 × 1.6 = 59.2.
        assertEquals(100 - 10 * 3 * 0.85f * 1.6f, morale(archer), 1e-4);
        // The client copy is a separate entity sharing the id, so equal values show the hit was
        // synced.
        assertEquals(morale(archer), morale(game.clientCopy(archer)));
    }

    @Test
    void allyDeathShocksTheRecruitsInItsRadius() {
        RecruitEntity dying = recruit(0), strong = recruit(5), shaken = recruit(-5), far = recruit(12);
        strong.setMaxHealth(64);
        Host.morale(shaken).setMorale(30);
        // A hit of 20 is expected to kill the default recruit and shock the others.
        dying.hurt(NO_ATTACKER, 20);
        // strong, at max health 64, loses 18 × 0.55 = 9.9. shaken, at default health, loses the
        // full 18, from 30 to 12, which is below 25, so it panics. far, at x 12, lies outside the
        // 10-block radius and keeps 100.
        assertEquals(List.of(100 - 18 * 0.55f, true, 100f), List.of(morale(strong), Host.morale(shaken).isPanicking(), morale(far)));
    }

    @Test
    void tickRegeneratesAddsTheAllyBonusSyncsAndGivesAPanickingRecruitOneRetreatGoal() {
        RecruitEntity r = recruit(0);
        recruit(1);
        recruit(2);
        Host.morale(r).setMorale(50);
        game.tick(1);
        // With two allies within 8 blocks, one tick adds regen 0.2 plus 0.06 per ally, which is
        // 1.2 a second at 20 ticks, for a total of 50.32.
        assertEquals(50 + 0.2f + 2 * 0.06f, morale(r), 1e-4);
        assertEquals(morale(r), morale(game.clientCopy(r)));
        Host.morale(r).setMorale(30);
        Host.morale(r).setPanicking(true);
        game.tick(2);
        WrappedGoal goal = r.f_21345_.m_148105_().iterator().next();
        // After two ticks of panic there is still exactly one goal, at priority 0, so it is not
        // added again on the next tick.
        assertEquals(List.of(1, 0, true), List.of(r.f_21345_.m_148105_().size(), goal.priority, goal.m_26015_() instanceof MoraleRetreatGoal));
    }

    @Test
    void panickingRecruitWithATargetWalksAwayFromTheMobThatHurtIt() {
        RecruitEntity r = recruit(0);
        Mob zombie = game.spawn(Mob::new, -5, 0, 0);
        Host.morale(r).setMorale(20);
        // The hit of 1 from the zombie takes morale from 20 to 17, which is panic, and ties the
        // recruit to that mob.
        r.hurt(new DamageSource(zombie), 1);
        game.tick(5);
        // Without a target, panic alone does not move the recruit in 5 ticks.
        assertEquals(0, r.m_20182_().f_82479_);
        r.setTarget(zombie);
        game.tick(5);
        // With a target set, the path target is x 15, on the side away from the zombie at -5, and
        // 5 ticks at retreat speed 0.9 reach 4.5.
        assertEquals(List.of(15.0, 5 * 0.9), List.of(r.m_21573_().target.f_82479_, r.m_20182_().f_82479_));
    }

    @Test
    void moraleMaxMoraleAndPanicAreSavedAndLoaded() {
        RecruitEntity r = recruit(0), loaded = recruit(0);
        Host.morale(r).setMorale(12);
        Host.morale(r).setMaxMorale(80);
        Host.morale(r).setPanicking(true);
        // save() returns the capability tags, and load() reads them into a second recruit that
        // starts at the defaults.
        loaded.load(r.save());
        IMorale m = Host.morale(loaded);
        assertEquals(List.of(12f, 80f, true), List.of(m.getMorale(), m.getMaxMorale(), m.isPanicking()));
    }

    @Test
    void syncPacketGivesTheMoraleToTheClientCopy() {
        RecruitEntity r = recruit(0);
        sync(r, 42);
        IMorale client = Host.morale(game.clientCopy(r));
        // Only the client copy changes: its render value is already the synced 42, with no easing,
        // and the server recruit keeps 100.
        assertEquals(List.of(42f, 42f, 100f), List.of(client.getMorale(), client.getRenderMorale(), morale(r)));
    }

    @Test
    void heldKeyDrawsABarForRecruitsThatDropsAtOnceEasesUpAndChangesColourAbove50And25Percent() {
        RecruitEntity r = recruit(0), copy = game.clientCopy(r);
        // The key is not held yet, so nothing is drawn.
        assertEquals(List.of(), game.render(copy));
        game.pressKey(342, true);
        // With the key held, a non-recruit still gets no bar.
        assertEquals(List.of(), game.render(game.clientCopy(game.spawn(Mob::new, 0, 0, 0))));
        r.hurt(NO_ATTACKER, 10);
        // A hit of 10 leaves 70, so the first quad is 42 by 7 and the second is 70% of 40 units,
        // which is 28 by 5.
        assertEquals(List.of("42x7 FF000000", "28x5 FF00FF00"), game.render(copy));
        sync(r, 100);
        // A synced rise to 100 grows the second quad by one unit, from 28 to 29, in a single
        // frame.
        assertEquals(List.of("42x7 FF000000", "29x5 FF00FF00"), game.render(copy));
        String drawn = "";
        for (float shown : new float[] {50.1f, 50, 25.1f, 25}) {
            sync(r, shown);
            drawn += game.render(copy).get(1) + " ";
        }
        // Drops show at once. 50.1 and 50 both give 20 units but different colours, as do 25.1 and
        // 25 at 10 units, so each colour switch happens only once the value is no longer above 50,
        // and again at 25.
        assertEquals("20x5 FF00FF00 20x5 FFFFFF00 10x5 FFFFFF00 10x5 FFFF0000 ", drawn);
    }

    @Test
    void serverConfigHoldsTheTenSettingsAndAChangedOneTakesEffect() {
        assertEquals("[morale.retreatSpeed = 0.9 in [0.1, 2.0], morale.regenDelayTicks = 60 in [0, 600], "
                + "morale.regenRate = 0.2 in [0.01, 5.0], morale.allyMoralePerSecond = 1.2 in [0.0, 10.0], "
                + "morale.allyRadius = 8 in [1, 32], morale.maxAllyBonus = 4 in [1, 16], "
                + "morale.allyDeathShock = 18.0 in [0.0, 100.0], morale.allyDeathRadius = 10 in [1, 32], "
                + "morale.enableUnitMatchups = true, morale.baseMoraleDamageFactor = 3.0 in [0.1, 20.0]]",
                MoraleConfig.SERVER_SPEC.values.toString());
        MoraleConfig.BASE_MORALE_DAMAGE_FACTOR.set(1.0);
        RecruitEntity r = recruit(0);
        r.hurt(NO_ATTACKER, 10);
        // With base factor 1 and neither a matchup nor a health multiplier in play, a hit of 10
        // costs exactly 10.
        assertEquals(90, morale(r), 1e-4);
    }

    @Test
    void unitTypeComesFromTheMountThenTheHeldItem() {
        // The mount outweighs the held item, so f_42411_ held while mounted counts as cavalry.
        // Under othermod, iron_sword still reads as swordsman, but pike reads as UNKNOWN.
        assertEquals(List.of(CAVALRY, ARCHER, ARCHER, SPEARMAN, SWORDSMAN, UNKNOWN, UNKNOWN), List.of(typeOf(Items.f_42411_, true), typeOf(Items.f_42411_, false),
                typeOf(Items.f_42717_, false), typeOf(Items.f_42713_, false), typeOf(item("othermod:iron_sword"), false), typeOf(item("othermod:pike"), false), typeOf(null, false)));
        String[] armouries = {"magistuarmory", "magistuarmoryaddon", "darkagesarmory", "slavicarmory", "antiquelegacy"};
        String[] paths = "spear pike halberd_axe glaive polearm partisan lance crossbow arquebus musket handgonne sword sabre rapier falchion mace axe warhammer".split(" ");
        String types = "";
        // Each path gets namespace armouries[i % 5], so every armoury is tried. lance yields
        // cavalry even without a mount.
        for (int i = 0; i < paths.length; i++) types += typeOf(item(armouries[i % 5] + ":" + paths[i]), false) + " ";
        assertEquals("SPEARMAN ".repeat(6) + "CAVALRY " + "ARCHER ".repeat(4) + "SWORDSMAN ".repeat(7), types);
    }

    @Test
    void matchupsGoOneWayAndAreOneWhenSwitchedOffOrWithoutALivingAttacker() {
        // Each entry is a held item and a mounted flag; table rows and columns both follow this
        // order.
        Object[][] units = {{Items.f_42411_, false}, {Items.f_42713_, false}, {item("minecraft:iron_sword"), false}, {null, true}, {null, false}};
        String table = "";
        for (Object[] defender : units) {
            for (Object[] attacker : units) table += matchup((Item) defender[0], (boolean) defender[1], (Item) attacker[0], (boolean) attacker[1]) + " ";
        }
        // Rows: archer, spearman, swordsman, cavalry, unknown defender; columns: the same attackers.
        assertEquals("100 100 125 160 100 100 100 85 60 100 85 100 100 100 100 75 150 100 100 100 100 100 100 100 100 ", table);
        RecruitEntity archer = equip(recruit(0), Items.f_42411_, false);
        archer.hurt(new DamageSource(new Entity(game.server)), 1);
        // A plain Entity is not living, so no matchup applies: 100 - 3 = 97.
        assertEquals(97, morale(archer), 1e-4);
        MoraleConfig.ENABLE_UNIT_MATCHUPS.set(false);
        // With matchups off, archer against cavalry reads 100 instead of 160.
        assertEquals(100, matchup(Items.f_42411_, false, null, true));
    }

    @Test
    void healthMultipliersAtTheirBounds() {
        // Each pair is a max health and its expected multiplier. 64 and up gives 0.55, from 50 it
        // is 0.7, from 30 it is 0.85, and below that it is 1. Each bound and the value just below
        // it are checked.
        for (float[] c : new float[][] {{64, 0.55f}, {63.9f, 0.7f}, {50, 0.7f}, {49.9f, 0.85f}, {30, 0.85f}, {29.9f, 1}}) {
            RecruitEntity r = recruit(0);
            r.setMaxHealth(c[0]);
            r.hurt(NO_ATTACKER, 1);
            assertEquals(100 - 3 * c[1], morale(r), 1e-4);
        }
    }

    @Test
    void panicStartsBelow25AndEndsOnlyAbove40() {
        RecruitEntity r = recruit(0);
        IMorale m = Host.morale(r);
        m.setMorale(28);
        r.hurt(NO_ATTACKER, 1);
        // 28 - 3 is exactly 25, which is not below 25, so the recruit stays calm; the next hit
        // reaches 22.
        assertFalse(m.isPanicking());
        r.hurt(NO_ATTACKER, 1);
        assertTrue(m.isPanicking());
        m.setMorale(40);
        game.tick(1);
        // The 60-tick regen delay since the hit keeps morale exactly as set: 40 keeps the panic,
        // and 40.1 ends it.
        assertTrue(m.isPanicking());
        m.setMorale(40.1f);
        game.tick(1);
        assertFalse(m.isPanicking());
    }

    @Test
    void regenerationWaitsForItsDelayThenAddsItsRateOnceATickAlsoInPanic() {
        RecruitEntity r = recruit(0);
        IMorale m = Host.morale(r);
        MoraleConfig.REGEN_DELAY_TICKS.set(10);
        MoraleConfig.REGEN_RATE.set(1.0);
        r.hurt(NO_ATTACKER, 10);
        game.tick(9);
        // With a delay of 10, ticks 1 to 9 add nothing after the hit, and tick 10 adds the rate of
        // 1.
        assertEquals(70, m.getMorale(), 1e-4);
        game.tick(1);
        assertEquals(71, m.getMorale(), 1e-4);
        m.setMorale(10);
        m.setPanicking(true);
        game.tick(32);
        // In panic, regen still runs: 32 ticks from 10 give 42, and panic ended once morale passed
        // 40.
        assertEquals(List.of(42f, false), List.of(m.getMorale(), m.isPanicking()));
    }

    @Test
    void allyBonusCountsRecruitsInRangeUpToTheCapAndOnlyWhileCalm() {
        RecruitEntity r = recruit(0);
        for (int x = 1; x <= 6; x++) recruit(x);
        recruit(20);
        IMorale m = Host.morale(r);
        m.setMorale(50);
        game.tick(1);
        // Six recruits are in range but the cap is 4, and x 20 lies outside radius 8, so the
        // result is 50 + 0.2 + 4 × 0.06 = 50.44.
        assertEquals(50 + 0.2f + 4 * 0.06f, m.getMorale(), 1e-4);
        m.setMorale(20);
        m.setPanicking(true);
        game.tick(1);
        // While panicking, only the 0.2 regen applies, with no ally bonus.
        assertEquals(20.2f, m.getMorale(), 1e-4);
    }

    /**
     * Recruits stand on the x axis, so x differences are the distances the radius tests rely on.
     */
    private RecruitEntity recruit(double x) {
        return game.spawn(RecruitEntity::new, x, 0, 0);
    }

    private <T extends LivingEntity> T equip(T entity, Item item, boolean mounted) {
        if (item != null) entity.setMainHand(new ItemStack(item));
        if (mounted) entity.startRiding(game.spawn(Mob::new, 0, 0, 0));
        return entity;
    }

    private static Item item(String id) {
        return new Item(new ResourceLocation(id.split(":")[0], id.split(":")[1]));
    }

    private static float morale(Entity entity) {
        return Host.morale(entity).getMorale();
    }

    private void sync(Entity entity, float morale) {
        // The packet carries the server entity's id, which the client copy shares, so the handler
        // updates that copy.
        NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new SyncMoralePacket(entity.m_19879_(), morale));
    }

    /** The matchup multiplier, in hundredths, of a hit of 1 on a recruit of max health 20. */
    private int matchup(Item defenderItem, boolean defenderMounted, Item attackerItem, boolean attackerMounted) {
        RecruitEntity defender = equip(recruit(0), defenderItem, defenderMounted);
        defender.hurt(new DamageSource(equip(game.spawn(Mob::new, 1, 0, 0), attackerItem, attackerMounted)), 1);
        // Morale loss is 3 × matchup. For example, an archer hit by cavalry ends at 95.2, and (100
        // - 95.2) / 3 × 100 rounds to 160, with the rounding removing float error.
        return Math.round((100 - morale(defender)) / 3 * 100);
    }

    /** An attacker's unit type, told by its matchups against an archer and a rider. */
    private UnitType typeOf(Item item, boolean mounted) {
        int vsArcher = matchup(Items.f_42411_, false, item, mounted), vsRider = matchup(null, true, item, mounted);
        // Against an archer, only cavalry reads 160 and only swordsman reads 125. Spearman and
        // archer both read 100 there and are told apart by the rider row, at 150 and 75.
        return vsArcher == 160 ? CAVALRY : vsArcher == 125 ? SWORDSMAN : vsRider == 150 ? SPEARMAN : vsRider == 75 ? ARCHER : UNKNOWN;
    }
}
