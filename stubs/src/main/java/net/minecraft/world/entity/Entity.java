// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {

    private static int nextId;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private final Level level;
    private int id = ++nextId;
    private Vec3 position = new Vec3(0, 0, 0);
    private Entity vehicle;

    public Entity(Level level) {
        this.level = level;
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities));
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public Vec3 m_20182_() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public float m_20206_() { return 1.95F; }
    public boolean m_20159_() { return vehicle != null; }
    /**
     * Always mounts, with no checks or passenger list, unlike the game's startRiding.
     */
    public void startRiding(Entity vehicle) { this.vehicle = vehicle; }
    public double m_20280_(Entity other) { return position.m_82546_(other.position).lengthSqr(); }

    public AABB m_20191_() {
        Vec3 p = position;
        return new AABB(p.f_82479_ - 0.3, p.f_82480_, p.f_82481_ - 0.3, p.f_82479_ + 0.3, p.f_82480_ + m_20206_(), p.f_82481_ + 0.3);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, cap) -> { if (cap instanceof INBTSerializable saved) tag.put(key.toString(), (CompoundTag) saved.serializeNBT()); });
        return tag;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(CompoundTag tag) {
        capabilities.forEach((key, cap) -> { if (cap instanceof INBTSerializable saved) saved.deserializeNBT(tag.getCompound(key.toString())); });
    }
}
