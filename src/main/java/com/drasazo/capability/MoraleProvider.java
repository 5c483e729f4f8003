/*
 * Attaches one Morale object to an entity. getCapability hands out that same object, and only for
 * MORALE_CAPABILITY. The NBT methods save and restore its morale, max and panic flag. Render
 * morale and last damage time are not written, so after loading they start from Morale's defaults.
 * A last damage time of -1 lets regeneration resume at once.
 */
package com.drasazo.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class MoraleProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

    private final Morale morale = new Morale();
    /**
     * Created once, so every lookup through this provider shares the same backing Morale.
     */
    private final LazyOptional<IMorale> instance = LazyOptional.of(() -> morale);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, so lookups for unrelated capabilities never
        // receive this object.
        return cap == MoraleCapability.MORALE_CAPABILITY
                ? instance.cast()
                : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("Morale", morale.getMorale());
        tag.m_128350_("MaxMorale", morale.getMaxMorale());
        tag.m_128379_("Panic", morale.isPanicking());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // MaxMorale first, as setMorale clamps against it.
        morale.setMaxMorale(tag.m_128457_("MaxMorale"));
        morale.setMorale(tag.m_128457_("Morale"));
        morale.setPanicking(tag.m_128471_("Panic"));
    }
}
