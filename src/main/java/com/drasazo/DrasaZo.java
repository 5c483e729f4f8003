/*
 * Entry point of the mod, which wires every part together when the mod is constructed. The
 * constructor adds setup and capability registration to the mod bus and puts the morale event and
 * tick handlers on the game bus. On the client only, it also adds the bar renderer and the keybind
 * registration. setup then registers networking and the server config.
 */
package com.drasazo;

import com.drasazo.capability.IMorale;
import com.drasazo.client.ClientKeybinds;
import com.drasazo.client.MoraleBarRenderer;
import com.drasazo.config.MoraleConfig;
import com.drasazo.events.MoraleEvents;
import com.drasazo.events.MoraleTickHandler;
import com.drasazo.network.NetworkHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DrasaZo.MODID)
public class DrasaZo {

    public static final String MODID = "drasazo";

    public DrasaZo() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::setup);
        modBus.addListener(this::registerCapabilities);

        MinecraftForge.EVENT_BUS.register(new MoraleEvents());

        MinecraftForge.EVENT_BUS.register(new MoraleTickHandler());

        // The nested supplier means the client-only classes are referenced only when running on
        // the client.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> {
                MinecraftForge.EVENT_BUS.register(MoraleBarRenderer.class);
                modBus.addListener(ClientKeybinds::register);
        });
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork runs network registration on the main thread after the parallel setup stage.
        event.enqueueWork(NetworkHandler::register);
        // The server config supplies the regen delay, regen rate and retreat speed values read
        // elsewhere.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, MoraleConfig.SERVER_SPEC);
    }

    private void registerCapabilities(final RegisterCapabilitiesEvent event) {
        // This registration makes the capability held in MoraleCapability usable.
        event.register(IMorale.class);
    }
}
