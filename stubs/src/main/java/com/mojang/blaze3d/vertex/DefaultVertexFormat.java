// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * This format is empty, unlike Minecraft's, which list their elements.
     */
    public static final VertexFormat f_85815_ = new VertexFormat();
}
