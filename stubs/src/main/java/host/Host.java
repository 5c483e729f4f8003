// Stand-in host: loads the mod as Forge does in single player (server and client in one process) and drives its world;
// main() plays a short game that runs each feature of the mod and prints what the mod computed.
package host;

import com.drasazo.DrasaZo;
import com.drasazo.ai.MoraleRetreatGoal;
import com.drasazo.capability.IMorale;
import com.drasazo.capability.MoraleCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.talhanation.recruits.RecruitEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Host {

    public final Level server = new Level(false);
    public final ClientLevel client = new ClientLevel();
    public final List<KeyMapping> keys = new ArrayList<>();

    /** Loads the mod: constructs it and posts Forge's start events. */
    public Host() {
        // Fresh buses are made for each Host, whereas Forge creates its buses once per run.
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.get().modEventBus = new EventBus();
        Minecraft.m_91087_().f_91073_ = client;
        new DrasaZo();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only these three mod-bus events are posted, in this order, while Forge's loading posts
        // more, such as client setup.
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(keys));
    }

    /** Spawns an entity on the server, and its copy under the same id on the client. */
    public <T extends Entity> T spawn(Function<Level, T> factory, double x, double y, double z) {
        T entity = factory.apply(server);
        Entity copy = factory.apply(client);
        // The copy takes the server id directly, whereas in the game the client learns it from a
        // spawn packet.
        copy.setId(entity.m_19879_());
        for (Entity each : List.of(entity, copy)) {
            each.setPos(new Vec3(x, y, z));
            each.m_9236_().add(each);
        }
        return entity;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T clientCopy(T entity) { return (T) client.m_6815_(entity.m_19879_()); }

    public void tick(int ticks) {
        // Only the server level ticks here, while the game ticks the client level too.
        for (int i = 0; i < ticks; i++) server.tick();
    }

    public void pressKey(int keyCode, boolean down) {
        for (KeyMapping key : keys) if (key.key == keyCode) key.setDown(down);
    }

    /** Renders a client entity: each quad drawn, width x height in bar units (40 a block), ARGB. */
    public List<String> render(LivingEntity entity) {
        List<Tesselator.Quad> drawn = Tesselator.m_85913_().drawn;
        drawn.clear();
        // Only the Post event fires, with no Pre event and no entity drawn, unlike the game's
        // renderer.
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, new PoseStack()));
        return drawn.stream().map(q -> String.format("%.0fx%.0f %08X", Math.abs(q.corners().get(0).x - q.corners().get(2).x) * 40,
                Math.abs(q.corners().get(0).y - q.corners().get(2).y) * 40, q.color())).toList();
    }

    public static IMorale morale(Entity entity) {
        return entity.getCapability(MoraleCapability.MORALE_CAPABILITY).resolve().orElse(null);
    }

    public static void main(String[] args) {
        Host game = new Host();
        KeyMapping key = game.keys.get(0);
        System.out.printf("Key \"%s\" (%d, %s) registered%n", key.name, key.key, key.category);
        RecruitEntity archer = game.spawn(RecruitEntity::new, 0, 0, 0), spearman = game.spawn(RecruitEntity::new, 3, 0, 0);
        RecruitEntity rider = game.spawn(RecruitEntity::new, 6, 0, 0);
        archer.setMainHand(new ItemStack(Items.f_42411_));
        spearman.setMainHand(new ItemStack(Items.f_42713_));
        rider.setMainHand(new ItemStack(new Item(new ResourceLocation("minecraft", "iron_sword"))));
        rider.setMaxHealth(64);
        rider.startRiding(game.spawn(Mob::new, 6, 0, 0));
        Mob raider = game.spawn(Mob::new, -5, 0, 0);
        raider.startRiding(game.spawn(Mob::new, -5, 0, 0));
        archer.setTarget(raider);
        DamageSource byRaider = new DamageSource(raider);
        show("1 bow, 3 trident, 5 mounted sword (max health 64); raider has morale: " + (morale(raider) != null), archer, spearman, rider);
        archer.hurt(byRaider, 6);
        spearman.hurt(byRaider, 6);
        rider.hurt(new DamageSource(archer), 6);
        show("The raider hits 1 and 3 for 6, 1 hits 5 for 6", archer, spearman, rider);
        archer.hurt(byRaider, 12);
        show("The raider hits 1 for 12", archer);
        game.tick(10);
        show("10 ticks: 1 retreats: " + archer.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof MoraleRetreatGoal)
                + ", x 0 to " + archer.m_20182_().f_82479_);
        spearman.hurt(byRaider, 100);
        show("3 dies, shocking allies within 10 blocks", archer, rider);
        game.tick(300);
        show("300 ticks of rest", archer, rider);
        RecruitEntity copy = game.clientCopy(archer);
        show("Client copy of 1: morale " + morale(copy).getMorale() + "; key up, bar: " + game.render(copy));
        game.pressKey(342, true);
        show("Key held, bar: " + game.render(copy));
        for (int i = 0; i < 20; i++) game.render(copy);
        show("20 frames later, eased up: " + game.render(copy));
        archer.hurt(byRaider, 1);
        show("A hit of 1 drops it at once: " + game.render(copy));
        RecruitEntity loaded = game.spawn(RecruitEntity::new, 0, 0, 0);
        loaded.load(archer.save());
        show("1 saved and loaded as a new recruit", loaded);
    }

    private static void show(String step, RecruitEntity... recruits) {
        System.out.println(step);
        for (RecruitEntity recruit : recruits) {
            IMorale m = morale(recruit);
            System.out.printf("  %d: morale %.2f of %.0f, %s%n", recruit.m_19879_(), m.getMorale(), m.getMaxMorale(), m.isPanicking() ? "panicking" : "calm");
        }
    }
}
