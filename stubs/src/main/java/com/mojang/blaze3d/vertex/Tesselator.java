// Stand-in for Minecraft: end() records the quads instead of drawing them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class Tesselator {

    private static final Tesselator INSTANCE = new Tesselator();
    public final List<Quad> drawn = new ArrayList<>();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    public void m_85914_() {
        drawn.addAll(builder.quads);
        builder.quads.clear();
    }

    /** A drawn quad: its four corners after the pose, and its ARGB colour. */
    public record Quad(List<Vector3f> corners, int color) {}
}
