/*
 * Connects the mod to the client. It loads the settings at start, adds the impact and death
 * renderers to the HUD pass, and runs kill and death detection after each client tick. Frame
 * images are loaded once the client has started.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

/** The client entrypoint: settings, renderers and tick handler; frames once the client starts. */
public class MaceImpactClient implements ClientModInitializer {

    private static boolean wasDead = false;

    @Override
    public void onInitializeClient() {
        // Loads the config first, so a missing file is written with defaults before anything else
        // reads it.
        ModConfig.get();
        HudRenderCallback.EVENT.register(FlashRenderer::render);
        HudRenderCallback.EVENT.register(DeathFlashRenderer::render);
        ClientTickEvents.END_CLIENT_TICK.register(MaceImpactClient::onTick);
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> FrameManager.reload());
    }

    /** Checks for kills, and plays the death frames once as the local player dies. */
    private static void onTick(class_310 client) {
        KillDetector.tick();
        boolean dead = client.field_1724 != null && client.field_1724.method_29504();
        ModConfig cfg = ModConfig.get();
        // Fires only on the change from alive to dead, so lying dead for many ticks plays the
        // death frames once.
        if (dead && !wasDead && cfg.enabled && cfg.triggerOnDeath) DeathFlashController.trigger();
        // Updated even while the trigger is off, so turning it on while dead waits for the next
        // death.
        wasDead = dead;
    }
}
