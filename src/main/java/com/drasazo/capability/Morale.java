package com.drasazo.capability;

import com.drasazo.config.MoraleConfig;

public class Morale implements IMorale {

    private float morale = 100f;
    private float maxMorale = 100f;
    private boolean panicking = false;
    private float renderMorale = 100f;
    /**
     * -1 means never damaged, so regeneration is allowed right away.
     */
    private long lastDamageTime = -1;

    @Override public float getMorale() { return morale; }
    /**
     * Clamped to [0, maxMorale]; for example, 120 with max 100 stores 100. Changing maxMorale
     * later does not re-clamp.
     */
    @Override public void setMorale(float value) { this.morale = Math.max(0, Math.min(value, maxMorale)); }
    @Override public float getRenderMorale() { return renderMorale; }
    @Override public void setRenderMorale(float value) { this.renderMorale = value; }
    /**
     * Not clamped. renderMorale snaps down at once when morale drops but rises only through the
     * renderer's lerp.
     */
    @Override public void syncFromServer(float value) { this.morale = value; if (renderMorale > morale) renderMorale = morale; }

    @Override public float getMaxMorale() { return maxMorale; }
    @Override public void setMaxMorale(float value) { this.maxMorale = value; }

    @Override public boolean isPanicking() { return panicking; }
    @Override public void setPanicking(boolean value) { this.panicking = value; }

    @Override public void markDamaged(long gameTime) { this.lastDamageTime = gameTime; }

    /**
     * Regeneration waits regenDelayTicks game ticks after the last damage.
     */
    @Override public boolean canRegenerate(long gameTime) { return lastDamageTime < 0 || gameTime - lastDamageTime >= MoraleConfig.REGEN_DELAY_TICKS.get(); }

    @Override
    public void tickRegeneration(long gameTime) {
        // Runs while panicking too, so a recruit that gets away recovers and can leave panic.
        if (morale < maxMorale && canRegenerate(gameTime)) {
            // At the default regenRate of 0.2 per call, going from 0 to 100 takes 500 calls.
            morale += MoraleConfig.REGEN_RATE.get().floatValue();
            if (morale > maxMorale) morale = maxMorale;
        }
    }
}
