// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {

    private float maxHealth = 20, health = 20;
    private ItemStack mainHand = ItemStack.EMPTY;
    private LivingEntity lastHurtByMob;

    public LivingEntity(Level level) { super(level); }

    public float m_21233_() { return maxHealth; }
    /**
     * Damage is taken in full and a dead entity leaves the level at once, unlike Minecraft, which
     * reduces damage first and removes it after its death animation.
     */
    public void setMaxHealth(float maxHealth) { this.maxHealth = health = maxHealth; }
    public ItemStack m_21205_() { return mainHand; }
    public void setMainHand(ItemStack stack) { mainHand = stack; }
    public LivingEntity m_21188_() { return lastHurtByMob; }

    public void hurt(DamageSource source, float amount) {
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, amount));
        health -= amount;
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
            m_9236_().remove(this);
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }
}
