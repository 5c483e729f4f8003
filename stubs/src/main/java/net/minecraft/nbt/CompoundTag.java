// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> tags = new HashMap<>();

    public void m_128350_(String key, float value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public void put(String key, CompoundTag value) { tags.put(key, value); }
    /**
     * Only a stored Float is read, while the game also converts other numeric tags.
     */
    public float m_128457_(String key) { return tags.get(key) instanceof Float value ? value : 0; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean value && value; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
}
