/*
 * Drives the mod from start-up to a crit kill: a written one-frame image must load when the client
 * starts, and after a kill and one tick the flash must name the victim and paint the HUD. A
 * background changed afterwards must then show on the next HUD render.
 */
package com.yourname.maceimpact.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.maceimpact.config.ModConfig;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startLoadsFramesAndACritKillFlashesTheHudWithTheVictimBox() throws Exception {
        Game.frames();
        Game.writeFrame("frames", 1, 0xFF00FF00, 0x00000000);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(Game.CLIENT);
        assertEquals(1, FrameManager.getFrameCount());
        ModConfig cfg = ModConfig.get();
        cfg.getFrame(0).durationMs = 1000;
        cfg.getFrame(0).backgroundColor = "0000FF";

        Game.newWorld();
        Game.target.health = 5;
        FlashTest.critAttack();
        Game.tick();

        assertTrue(FlashController.isActive());
        assertEquals(Game.target.method_5667(), FlashController.getVictimUuid());
        // 427 is the middle column of the 854-wide HUD.
        assertEquals(0xFF00FF00, Game.hud().getRGB(427, 100)); // the frame's texture
        cfg.getFrame(0).backgroundColor = "=";
        BufferedImage hud = Game.hud();
        assertEquals(0xFF000000, hud.getRGB(427, 100)); // "=": the fill alone, in black
        // Reads all 854 x 480 = 409,920 pixels, row by row, with a scan width of 854.
        int[] pixels = hud.getRGB(0, 0, 854, 480, null, 0, 854);
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == 0xFF00FF00), "box in the frame's dominant color");
    }
}
