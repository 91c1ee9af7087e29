/*
 * Tracks hits by target UUID. registerHit stamps the time and the crit flag, and
 * registerHitAndCheckAnyHit keeps the entity so that tick can see whether it died. tick runs once
 * per client tick and expires hits after KILL_WINDOW_MS. Both paths fire only when enabled is on
 * and, with requireCrit set, only for crits.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;

/**
 * Turns the local player's hits into flashes: at once for any hit, or when the target dies within
 * 3 s of the last hit on it.
 */
public class KillDetector {

    private static final long KILL_WINDOW_MS = 3000;

    private record Hit(long timeMs, boolean crit) {}

    /** The last hit on each target, and the targets kept for the kill check. */
    private static final Map<UUID, Hit>        hits    = new HashMap<>();
    private static final Map<UUID, class_1309> targets = new HashMap<>();

    public static void registerHit(UUID target, boolean isCrit) {
        hits.put(target, new Hit(System.currentTimeMillis(), isCrit));
    }

    /** Keeps the entity for the kill check; with triggerOnAnyHit, flashes at once. */
    public static void registerHitAndCheckAnyHit(UUID target, boolean isCrit, class_1309 entity) {
        // Stores only the entity; without a matching registerHit entry, the next tick's retainAll
        // drops it.
        targets.put(target, entity);
        ModConfig cfg = ModConfig.get();
        if (cfg.enabled && cfg.triggerOnAnyHit && (isCrit || !cfg.requireCrit)) {
            FlashController.trigger(target);
        }
    }

    /** Each tick: a target dead within 3 s of its hit is a kill; it is dropped then or after 3 s. */
    public static void tick() {
        ModConfig cfg = ModConfig.get();
        long now = System.currentTimeMillis();
        hits.entrySet().removeIf(e -> {
            // Older than 3000 ms: dropped without a check, so a death after that is not a kill.
            if (now - e.getValue().timeMs() > KILL_WINDOW_MS) return true;
            class_1309 target = targets.get(e.getKey());
            // Kept while the entity is unknown or still alive, until the window runs out.
            if (target == null || !target.method_29504()) return false;
            if (cfg.enabled && cfg.triggerOnKill && (e.getValue().crit() || !cfg.requireCrit)) {
                FlashController.trigger(e.getKey());
            }
            // Removed even when no flash fires, so one death triggers at most once.
            return true;
        });
        // Drops entities whose hit expired or was used up, so the map holds no targets past their
        // window.
        targets.keySet().retainAll(hits.keySet());
    }
}
