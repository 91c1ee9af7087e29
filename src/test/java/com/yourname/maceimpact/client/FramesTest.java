/*
 * Checks frame loading through ConfigScreen's buttons. The files are a good frame, one with a
 * single opaque pixel, an unreadable file and a lone death frame2.png. The test then adds frames
 * one at a time, checks the ghost row, and scrolls the frame list.
 */
package com.yourname.maceimpact.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;

import net.minecraft.class_332;
import net.minecraft.class_342;

import org.junit.jupiter.api.Test;

class FramesTest {

    @Test
    void reloadAddFrameAndBrokenFilesOnTheSettingsScreen() throws Exception {
        Game.frames(0xFF00FF00);
        Game.writeFrame("frames", 2, 0x00000000, 0xFF0000FF); // one opaque pixel
        Files.writeString(Game.CONFIG.resolve("maceimpact/frames/frame3.png"), "not a png");
        Game.writeFrame("death_frames", 2, 0xFFFF0000, 0xFFFF0000);
        ConfigScreen screen = new ConfigScreen(null);
        Game.CLIENT.method_1507(screen);

        Game.press(screen, "⟳  Reload Frames");
        assertEquals(3, FrameManager.getFrameCount());
        // Two fields per row, duration and color, for three rows.
        assertEquals(6, Game.fields(screen).size()); // a row per frame
        assertTrue(FrameManager.hasTexture(1));
        assertFalse(FrameManager.hasTexture(2));
        assertEquals(0xFF0000FF, FrameManager.getDominantColor(1));
        // The broken frame3.png keeps its place, with no texture, white as its color, and an error
        // named after its file.
        assertEquals(0xFFFFFFFF, FrameManager.getDominantColor(2));
        assertTrue(FrameManager.getErrors().get(0).startsWith("frame3.png: "));
        assertFalse(FrameManager.hasDeathTexture(0));
        assertTrue(FrameManager.hasDeathTexture(1));

        Game.press(screen, "+ Add Frame");
        assertTrue(FrameManager.hasGhostSlot());
        // frame4.png does not exist yet, so the ghost row names 4; writing the file and pressing
        // again loads it and clears the ghost.
        assertEquals(4, FrameManager.ghostSlotIndex());
        Game.writeFrame("frames", 4, 0xFF00FF00, 0xFF00FF00);
        Game.press(screen, "+ Add Frame");
        assertEquals(4, FrameManager.getFrameCount());
        assertFalse(FrameManager.hasGhostSlot());
        // Renders once into an 854x480 image before the scroll checks.
        screen.method_25394(new class_332(new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB)), 0, 0, 0);

        Game.press(screen, "+ Add Frame"); // the ghost row makes five rows, more than the height
        int y = Game.fields(screen).get(0).y;
        assertFalse(screen.method_25401(100, 100, 0, -1)); // the left panel does not scroll
        class_342 color = Game.fields(screen).get(1);
        color.method_1852("123456");
        screen.method_25395(color);
        // A scroll over the frame rows at x 600 moves every row up 12 pixels, while the typed
        // color and the focus stay on the same field.
        assertTrue(screen.method_25401(600, 100, 0, -1));
        assertEquals(y - 12, Game.fields(screen).get(0).y);
        assertEquals("123456", Game.fields(screen).get(1).method_1882()); // typed, not yet Set
        assertSame(Game.fields(screen).get(1), screen.method_25399());
    }
}
