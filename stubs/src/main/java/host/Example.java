// Stand-in host's example: a single-player game that runs each job of the mod and prints what the mod computed.
package host;

import com.drasazo.ai.MoraleRetreatGoal;
import com.drasazo.capability.IMorale;
import com.talhanation.recruits.RecruitEntity;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Example {

    public static void main(String[] args) {
        Host game = new Host();
        KeyMapping key = game.keys.get(0);
        System.out.printf("Loaded; key \"%s\" (%d, %s) registered%n", key.name, key.key, key.category);

        RecruitEntity archer = game.spawn(RecruitEntity::new, 0, 0, 0);
        archer.setMainHand(new ItemStack(Items.f_42411_));
        RecruitEntity spearman = game.spawn(RecruitEntity::new, 3, 0, 0);
        spearman.setMainHand(new ItemStack(Items.f_42713_));
        spearman.setMaxHealth(50);
        RecruitEntity rider = game.spawn(RecruitEntity::new, 0, 0, 4);
        rider.setMainHand(new ItemStack(new Item(new ResourceLocation("minecraft", "iron_sword"))));
        rider.setMaxHealth(64);
        rider.startRiding(game.spawn(Mob::new, 0, 0, 4));
        Mob raider = game.spawn(Mob::new, -5, 0, 0);
        raider.startRiding(game.spawn(Mob::new, -5, 0, 0));
        archer.setTarget(raider);
        System.out.println("Bow archer 1, trident spearman 3 (max health 50), mounted swordsman 5 (64), mounted raider "
                + raider.m_19879_() + " with morale: " + (Host.morale(raider) != null));

        DamageSource byRaider = new DamageSource(raider);
        archer.hurt(byRaider, 6);
        spearman.hurt(byRaider, 6);
        rider.hurt(new DamageSource(archer), 6);
        show("The raider hits 1 and 3 for 6, the archer hits 5 for 6", archer, spearman, rider);
        archer.hurt(byRaider, 6);
        archer.hurt(byRaider, 6);
        show("The raider hits 1 twice more", archer);

        game.tick(10);
        System.out.println("10 ticks: 1 has a retreat goal: " + archer.f_21345_.m_148105_().stream()
                .anyMatch(g -> g.m_26015_() instanceof MoraleRetreatGoal) + ", walked from (0, 0, 0) to " + archer.m_20182_());
        spearman.hurt(byRaider, 100);
        show("3 dies; allies within 10 blocks are shocked", archer, rider);
        game.tick(300);
        show("300 ticks of rest", archer, rider);

        RecruitEntity copy = game.clientCopy(archer);
        System.out.printf("Client copy of 1: morale %.2f; key up, bar quads: %s%n", Host.morale(copy).getMorale(), game.render(copy));
        game.pressKey(342, true);
        System.out.println("Key held, bar quads (width x height, ARGB): " + game.render(copy));
        for (int i = 0; i < 20; i++) game.render(copy);
        System.out.println("20 frames later, the shown morale has eased up: " + game.render(copy));
        archer.hurt(byRaider, 1);
        System.out.println("A hit of 1 lowers it at once: " + game.render(copy));

        RecruitEntity loaded = game.spawn(RecruitEntity::new, 0, 0, 0);
        loaded.load(archer.save());
        show("1 saved and loaded as a new recruit", loaded);
    }

    private static void show(String step, RecruitEntity... recruits) {
        System.out.println(step + ":");
        for (RecruitEntity recruit : recruits) {
            IMorale m = Host.morale(recruit);
            System.out.printf("  %d: morale %.2f of %.0f, %s%n", recruit.m_19879_(), m.getMorale(), m.getMaxMorale(), m.isPanicking() ? "panicking" : "calm");
        }
    }
}
