/*
 * Draws a morale bar above recruit entities while the show-morale key is held. After each living
 * entity renders, the handler checks its class name and reads its morale capability. It then eases
 * the stored render morale toward the synced value and draws a black frame with a coloured fill
 * through renderRect. The eased value is written back to the capability, so the easing carries
 * over from one frame to the next.
 */
package com.drasazo.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.drasazo.capability.MoraleCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class MoraleBarRenderer {

    /**
     * Matches on a fixed package prefix of the fully qualified class name, so any class in that
     * package tree counts without a compile-time dependency on it.
     */
    private static boolean isRecruit(LivingEntity e) {
        return e.getClass().getName().startsWith("com.talhanation.recruits");
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {

        // Only render if key is held
        if (!ClientKeybinds.SHOW_MORALE.m_90857_()) return;

        LivingEntity entity = event.getEntity();
        if (!isRecruit(entity)) return;

        entity.getCapability(MoraleCapability.MORALE_CAPABILITY).ifPresent(morale -> {
            PoseStack poseStack = event.getPoseStack();
            EntityRenderDispatcher dispatcher =
                    Minecraft.m_91087_().m_91290_();

            double yOffset = entity.m_20206_() + 0.35;

            poseStack.m_85836_();
            poseStack.m_85837_(0, yOffset, 0);
            poseStack.m_252781_(dispatcher.m_253208_());

            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            float target = morale.getMorale();
            float current = morale.getRenderMorale();

            float lerpSpeed = 0.15F;
            // Moves 15% of the remaining gap on each call: with a render value of 40 and a target
            // of 80, the bar shows 46, then 51.1, and so on.
            current += (target - current) * lerpSpeed;
            // A drop overshoots nothing, but it leaves current above target, so decreases snap
            // straight to target: 80 toward 40 gives 74, which is clamped to 40.
            if (current > target) current = target;

            morale.setRenderMorale(current);

            float percent = current / morale.getMaxMorale();
            int barWidth = 40;
            int barHeight = 5;
            // The fill is truncated to whole units; with 63 of 100, the width is 40 × 0.63 = 25.2,
            // which becomes 25.
            int filled = (int)(barWidth * percent);

            int color;
            // The bar is green above half and yellow above a quarter; exactly 0.5 is yellow and
            // exactly 0.25 is red.
            if (percent > 0.5F) {
                color = 0xFF00FF00;
            } else if (percent > 0.25F) {
                color = 0xFFFFFF00;
            } else {
                color = 0xFFFF0000;
            }

            // The frame starts one unit left of and above the fill, at -21 and -1, and spans 42 by
            // 7, leaving a one-unit border around the 40 by 5 bar.
            renderRect(poseStack, -barWidth / 2 - 1, -1, barWidth + 2, barHeight + 2, 0xFF000000);

            // The fill is drawn after the frame at the same depth, so it covers it, and it grows
            // rightward from the left edge at -20.
            renderRect(poseStack, -barWidth / 2, 0, filled, barHeight, color);

            poseStack.m_85849_();
        });
    }

    private static void renderRect(PoseStack poseStack, int x, int y, int w, int h, int color) {

        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        // Unpacks ARGB, eight bits per channel, scaled to 0–1; for 0xFF00FF00 that gives alpha 1,
        // red 0, green 1 and blue 0.
        float a = (color >> 24 & 255) / 255f;
        float r = (color >> 16 & 255) / 255f;
        float g = (color >> 8 & 255) / 255f;
        float b = (color & 255) / 255f;

        // Each call builds and draws its own single quad, so one bar costs two separate draws.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // The four corners go bottom-left, bottom-right, top-right, top-left, using the current
        // pose matrix.
        buffer.m_252986_(matrix, x,     y + h, 0).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x + w, y + h, 0).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x + w, y,     0).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, x,     y,     0).m_85950_(r, g, b, a).m_5752_();

        tesselator.m_85914_();

        // Blending is turned off again so the state does not carry into later rendering.
        RenderSystem.disableBlend();
    }
}
