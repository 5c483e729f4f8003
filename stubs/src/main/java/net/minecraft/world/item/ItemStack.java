// Stand-in for Minecraft.
package net.minecraft.world.item;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    /**
     * Ignores count and air, unlike Minecraft.
     */
    public boolean m_41619_() { return item == null; }
    public Item m_41720_() { return item; }
}
