/*
 * While DeathFlashController is active, each render call covers the window with the current death
 * frame. A background of "-" draws nothing, and any other value draws a full-window fill from
 * getBackgroundArgb. The frame's texture goes on top only when the background is not "=" and
 * FrameManager has a texture for that index. The overlay either stretches to the window or fits a
 * centered 1920×1080 canvas that keeps its aspect ratio.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.FrameConfig;
import com.yourname.maceimpact.config.ModConfig;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Draws the active death frame over the screen.
 */
public class DeathFlashRenderer {

    public static void render(class_332 context, class_9779 tickCounter) {
        if (!DeathFlashController.isActive()) return;

        int frameIndex = DeathFlashController.getCurrentFrame();
        ModConfig config = ModConfig.get();
        FrameConfig frame = config.getDeathFrame(frameIndex);
        // A missing config for this index draws nothing.
        if (frame == null) return;

        class_310 client = class_310.method_1551();
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        context.method_51448().pushMatrix();

        if (!"-".equals(frame.backgroundColor)) {
            context.method_25294(0, 0, screenW, screenH, frame.getBackgroundArgb());

            if (!"=".equals(frame.backgroundColor)
                    && FrameManager.hasDeathTexture(frameIndex)) {
                drawOverlay(context, FrameManager.getDeathTexture(frameIndex), screenW, screenH, config);
            }
        }

        context.method_51448().popMatrix();
    }

    private static void drawOverlay(class_332 context, class_2960 texture,
                                     int screenW, int screenH, ModConfig config) {
        // Stretching draws the texture at the window's exact size, so it distorts when the aspect
        // ratio differs from the texture's.
        if (config.stretchToFill) {
            context.method_25290(class_10799.field_56883, texture,
                    0, 0, 0f, 0f, screenW, screenH, screenW, screenH);
        } else {
            float scaleX = screenW / 1920f;
            float scaleY = screenH / 1080f;
            // Using the smaller scale makes the canvas fit both ways; a 1280×1024 window gives
            // scale ≈ 0.667, a 1280×720 image and offsetY 152 bars above and below.
            float scale = Math.min(scaleX, scaleY);
            float offsetX = (screenW - 1920f * scale) / 2f;
            float offsetY = (screenH - 1080f * scale) / 2f;

            context.method_51448().pushMatrix();
            context.method_51448().translate(offsetX, offsetY);
            context.method_51448().scale(scale, scale);
            context.method_25290(class_10799.field_56883, texture,
                    0, 0, 0f, 0f, 1920, 1080, 1920, 1080);
            context.method_51448().popMatrix();
        }
    }

}
