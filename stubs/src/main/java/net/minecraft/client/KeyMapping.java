// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {

    public final String name, category;
    public final int key;
    private boolean down;

    /**
     * Context, modifier and type are dropped here, while the game's class keeps them.
     */
    public KeyMapping(String name, IKeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean m_90857_() { return down; }
    public void setDown(boolean down) { this.down = down; }
}
