/*
 * Contract for morale state attached to an entity: current and max morale, a panic flag,
 * damage-delayed regeneration, and a separate eased value for drawing.
 */
package com.drasazo.capability;

public interface IMorale {
    float getMorale();
    void setMorale(float value);

    float getMaxMorale();
    void setMaxMorale(float value);

    boolean isPanicking();
    void setPanicking(boolean value);
    void markDamaged(long gameTime);
    boolean canRegenerate(long gameTime);
    void tickRegeneration(long gameTime);
    float getRenderMorale();
    void setRenderMorale(float value);
    void syncFromServer(float value);
}
