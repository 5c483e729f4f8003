/*
 * Creates and registers the key mapping that MoraleBarRenderer checks on every entity render to
 * decide whether to draw bars.
 */
package com.drasazo.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class ClientKeybinds {

    /**
     * Stays null until register runs on the mod bus, which DrasaZo sets up only on the client.
     */
    public static KeyMapping SHOW_MORALE;

    public static void register(RegisterKeyMappingsEvent event) {

        // The mapping is active only in game, uses no modifier, and is bound to a fixed keyboard
        // key code; the last argument is its controls category.
        SHOW_MORALE = new KeyMapping(
                "Hold key to see morale bar ",
                KeyConflictContext.IN_GAME,
                KeyModifier.NONE,
                InputConstants.Type.KEYSYM,
                342,
                "Recruits Morale"
        );
        event.register(SHOW_MORALE);

    }
}
