// Stand-in host: loads the mod as Forge does in single player (server and client in one process) and drives its world.
package host;

import com.drasazo.DrasaZo;
import com.drasazo.capability.IMorale;
import com.drasazo.capability.MoraleCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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

    /** Constructs the mod, then posts Forge's start events on its mod bus. */
    public Host() {
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.get().modEventBus = new EventBus();
        Minecraft.m_91087_().f_91073_ = client;
        new DrasaZo();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(keys));
    }

    /** Spawns an entity on the server and its copy, under the same id, on the client. */
    public <T extends Entity> T spawn(Function<Level, T> factory, double x, double y, double z) {
        T entity = factory.apply(server);
        Entity copy = factory.apply(client);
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
        for (int i = 0; i < ticks; i++) server.tick();
    }

    public void pressKey(int keyCode, boolean down) {
        for (KeyMapping key : keys) if (key.key == keyCode) key.setDown(down);
    }

    /** Renders a client entity: each quad drawn as width x height in bar units (40 a block) and ARGB colour. */
    public List<String> render(LivingEntity entity) {
        List<Tesselator.Quad> drawn = Tesselator.m_85913_().drawn;
        drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, new PoseStack()));
        return drawn.stream().map(q -> String.format("%.0fx%.0f %08X", Math.abs(q.corners().get(0).x - q.corners().get(2).x) * 40,
                Math.abs(q.corners().get(0).y - q.corners().get(2).y) * 40, q.color())).toList();
    }

    public static IMorale morale(Entity entity) {
        return entity.getCapability(MoraleCapability.MORALE_CAPABILITY).resolve().orElse(null);
    }
}
