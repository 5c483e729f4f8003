// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Item {

    private final Holder.Reference<Item> holder;

    /**
     * Real Items take properties, not ids.
     */
    public Item(ResourceLocation id) { holder = new Holder.Reference<>(new ResourceKey<>(id)); }

    public Holder.Reference<Item> m_204114_() { return holder; }
}
