/*
 * While FlashController is active, each render call draws the current impact frame with the same
 * rules as the death flash. A "-" background draws nothing, "=" draws only the fill, and otherwise
 * the texture goes over the fill. If flashHitEntity is on, it looks up the hit entity by UUID and
 * outlines it in the frame's dominant color. The outline comes from projecting the eight corners
 * of the entity's box to pixels with worldToScreen and taking their bounds. drawOverlay shares the
 * stretch-or-fit logic with the death renderer.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.FrameConfig;
import com.yourname.maceimpact.config.ModConfig;

import java.util.UUID;

import net.minecraft.class_1041;
import net.minecraft.class_10799;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Draws the active impact frame and, optionally, a box around the hit entity.
 */
public class FlashRenderer {

    public static void render(class_332 context, class_9779 tickCounter) {
        if (FlashController.isActive()) {
            int frameIndex = FlashController.getCurrentFrame();
            ModConfig config = ModConfig.get();
            FrameConfig frame = config.getFrame(frameIndex);

            class_310 client = class_310.method_1551();

            int screenW = client.method_22683().method_4486();
            int screenH = client.method_22683().method_4502();

            context.method_51448().pushMatrix();

            // "-" skips only the fill and texture; the entity outline below is still drawn.
            if (!"-".equals(frame.backgroundColor)) {
                context.method_25294(0, 0, screenW, screenH, frame.getBackgroundArgb());

                if (!"=".equals(frame.backgroundColor)
                        && FrameManager.hasTexture(frameIndex)) {
                    drawOverlay(context, FrameManager.getTexture(frameIndex), screenW, screenH);
                }
            }

            // Box around the hit entity, projected to screen space
            if (config.flashHitEntity) {
                UUID victimUuid = FlashController.getVictimUuid();
                // There is nothing to outline without a stored victim or a loaded world.
                if (victimUuid != null && client.field_1687 != null) {
                    // Searches class_1309 entities in the region method_1014(64) derives from the
                    // local player's box and outlines only the first whose UUID matches.
                    client.field_1687.method_8390(
                            class_1309.class,
                            client.field_1724.method_5829().method_1014(64),
                            e -> e.method_5667().equals(victimUuid)
                    ).stream().findFirst().ifPresent(entity -> {
                        int color = FrameManager.getDominantColor(frameIndex);
                        drawEspBox(context, entity, client, color);
                    });
                }
            }

            context.method_51448().popMatrix();
        }
    }

    private static void drawEspBox(class_332 context, class_1309 entity,
                                     class_310 client, int color) {
        class_238 box = entity.method_5829();

        // 8 corners of the bounding box in world space
        double[] xs = {box.field_1323, box.field_1320};
        double[] ys = {box.field_1322, box.field_1325};
        double[] zs = {box.field_1321, box.field_1324};

        // These sentinels stay unchanged if every corner is rejected, which the check after the
        // loop uses to draw nothing.
        int minSX = Integer.MAX_VALUE, minSY = Integer.MAX_VALUE;
        int maxSX = Integer.MIN_VALUE, maxSY = Integer.MIN_VALUE;

        // Camera position, corners are made relative to it
        class_4184 cam = client.field_1773.method_19418();
        double camX = cam.method_71156().field_1352;
        double camY = cam.method_71156().field_1351;
        double camZ = cam.method_71156().field_1350;

        for (double wx : xs)
            for (double wy : ys)
                for (double wz : zs) {
                    // The transform in worldToScreen applies only rotation and projection, so the
                    // camera position is removed here first.
                    int[] screen = worldToScreen(wx - camX, wy - camY, wz - camZ,
                            client.field_1773, client.method_22683());
                    // Corners behind the camera are skipped, so a partly visible entity gets a box
                    // from its visible corners only.
                    if (screen == null) continue;
                    minSX = Math.min(minSX, screen[0]);
                    minSY = Math.min(minSY, screen[1]);
                    maxSX = Math.max(maxSX, screen[0]);
                    maxSY = Math.max(maxSY, screen[1]);
                }

        if (minSX == Integer.MAX_VALUE) return;

        // Each 2 px edge is drawn inside the min/max bounds.
        int thick = 2;
        context.method_25294(minSX, minSY, maxSX, minSY + thick, color); // top
        context.method_25294(minSX, maxSY - thick, maxSX, maxSY, color); // bottom
        context.method_25294(minSX, minSY, minSX + thick, maxSY, color); // left
        context.method_25294(maxSX - thick, minSY, maxSX, maxSY, color); // right
    }

    private static int[] worldToScreen(double x, double y, double z,
                                         class_757 gameRenderer, class_1041 window) {
        // Projection matrix at a fixed 70 degree field of view
        Matrix4f proj = gameRenderer.method_22973(70.0f);
        Vector4f vec  = new Vector4f((float) x, (float) y, (float) z, 1.0f);
        // Turned by the camera's rotation first, so the point is relative to where it looks
        gameRenderer.method_19418().method_23767().transformInverse(vec);
        vec.mul(proj);
        // A w at or below zero means the point is at or behind the camera, where dividing would
        // flip or blow up the coordinates.
        if (vec.w <= 0) return null;
        float nx = vec.x / vec.w;
        float ny = vec.y / vec.w;
        // Maps normalized −1..1 to pixels, with y flipped because screen y grows downward; on
        // 1920×1080, nx = 0 and ny = 0 give (960, 540), and ny = 1 gives sy = 0.
        int sx = (int) ((nx + 1.0f) / 2.0f * window.method_4486());
        int sy = (int) ((1.0f - ny) / 2.0f * window.method_4502());
        return new int[]{ sx, sy };
    }

    private static void drawOverlay(class_332 context, class_2960 texture,
                                     int screenW, int screenH) {
        // ── GUI-space overlay ─────────────────────────────────────────────────────
        if (ModConfig.get().stretchToFill) {
            context.method_51448().pushMatrix();
            context.method_25290(class_10799.field_56883, texture,
                    0, 0, 0f, 0f, screenW, screenH, screenW, screenH);
            context.method_51448().popMatrix();
        } else {
            // The fit scale here works the same as in the death renderer; a 2560×1440 window gives
            // scale ≈ 1.333 with no offsets.
            float scaleX  = screenW / 1920f;
            float scaleY  = screenH / 1080f;
            float scale   = Math.min(scaleX, scaleY);
            float offsetX = (screenW - 1920f * scale) / 2f;
            float offsetY = (screenH - 1080f * scale) / 2f;

            context.method_51448().pushMatrix();
            context.method_51448().translate(offsetX, offsetY);
            context.method_51448().scale(scale, scale);
            context.method_25290(class_10799.field_56883, texture,
                    0, 0,
                    0f, 0f,
                    1920, 1080,
                    1920, 1080);
            context.method_51448().popMatrix();
        }
    }
}
