// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {

    final List<Tesselator.Quad> quads = new ArrayList<>();
    private final List<Vector3f> vertices = new ArrayList<>();
    private Vector3f position;
    private int color;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        color = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
        return this;
    }

    /**
     * Only the last colour set is kept for the whole quad, while Minecraft keeps one per vertex.
     */
    public void m_5752_() {
        vertices.add(position);
        if (vertices.size() == 4) {
            quads.add(new Tesselator.Quad(List.copyOf(vertices), color));
            vertices.clear();
        }
    }
}
