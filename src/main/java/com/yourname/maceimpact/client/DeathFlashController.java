/*
 * Times the death-frame run from the moment trigger() is called, using FlashController.frameAt
 * over a fixed six frames whose durations come from the death-frame settings.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.ModConfig;

/** Plays the six death frames once per trigger, each for its duration. */
public class DeathFlashController {

    private static boolean started = false;
    private static long    startMs;

    public static void trigger() {
        started = true;
        startMs = System.currentTimeMillis();
    }

    public static boolean isActive() {
        return started && frameAt() < 6;
    }

    public static int getCurrentFrame() {
        // Clamped to 5, so a finished run still names the last death frame.
        return Math.min(frameAt(), 5);
    }

    private static int frameAt() {
        return FlashController.frameAt(startMs, 6, i -> ModConfig.get().getDeathFrame(i).durationMs);
    }
}
