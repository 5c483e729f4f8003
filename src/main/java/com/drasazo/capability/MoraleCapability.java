/*
 * Holds the capability handle for IMorale, which is resolved from its type token once DrasaZo
 * registers IMorale.
 */
package com.drasazo.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class MoraleCapability {
    public static final Capability<IMorale> MORALE_CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});
}
