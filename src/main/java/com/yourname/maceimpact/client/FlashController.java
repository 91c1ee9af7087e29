/*
 * Times the impact-frame run against the wall clock. trigger records a start time and a victim,
 * and isActive and getCurrentFrame work out the frame again on every call from the elapsed time
 * and each frame's configured duration. The frame count comes from FrameManager, so reloading
 * frames changes a run that is already playing. DeathFlashController reuses the static frameAt
 * with its own count and durations.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.ModConfig;

import java.util.UUID;
import java.util.function.IntUnaryOperator;

/**
 * Plays the impact frames once per trigger. The current frame follows the clock, so a frame
 * shorter than a game tick still shows for its own time.
 */
public class FlashController {

    private static boolean started = false;
    private static long    startMs;
    /**
     * Null when the run was triggered without a victim.
     */
    private static UUID    victimUuid;

    /** Starts over from frame 0; does nothing while no frame is loaded. */
    public static void trigger(UUID victim) {
        if (FrameManager.getFrameCount() == 0) return;
        started    = true;
        startMs    = System.currentTimeMillis();
        victimUuid = victim;
    }

    public static boolean isActive() {
        return started && frameAt() < FrameManager.getFrameCount();
    }

    /** Past the end this stays on the last frame, so it is never out of range. */
    public static int getCurrentFrame() {
        return Math.min(frameAt(), FrameManager.getFrameCount() - 1);
    }

    public static UUID getVictimUuid() {
        return victimUuid;
    }

    private static int frameAt() {
        return frameAt(startMs, FrameManager.getFrameCount(), i -> ModConfig.get().getFrame(i).durationMs);
    }

    /** The frame shown now when frame i shows for durationMs(i) from startMs; count once all have. */
    static int frameAt(long startMs, int count, IntUnaryOperator durationMs) {
        long elapsed = System.currentTimeMillis() - startMs;
        int i = 0;
        while (i < count && (elapsed -= durationMs.applyAsInt(i)) >= 0) i++;
        return i;
    }
}
