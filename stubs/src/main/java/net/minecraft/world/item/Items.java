// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_42411_ = new Item(new ResourceLocation("minecraft", "bow"));
    public static final Item f_42717_ = new Item(new ResourceLocation("minecraft", "crossbow"));
    public static final Item f_42713_ = new Item(new ResourceLocation("minecraft", "trident"));
}
