/*
 * Builds the trigger settings page. It has five toggles from GeneralSettingsScreen.toggle, each
 * bound to one ModConfig flag through a getter and a setter lambda and saved on every press. Below
 * them are a button that opens DeathFramesScreen with this screen as its parent, and a Back button
 * that returns to the screen that opened this one.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** A column of toggles for what plays a flash, the way to the death frames, and Back. */
public class FrameTriggersScreen extends class_437 {

    private final class_437 parent;

    public FrameTriggersScreen(class_437 parent) {
        super(class_2561.method_43470("Frame Triggers"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        ModConfig cfg = ModConfig.get();
        // Half the 200-pixel button width left of center, so the column is centered; rows step
        // down 24 pixels from y 40.
        int x = field_22789 / 2 - 100;
        method_37063(GeneralSettingsScreen.toggle("On Kill",
                () -> cfg.triggerOnKill, v -> cfg.triggerOnKill = v, x, 40));
        method_37063(GeneralSettingsScreen.toggle("On Any Hit",
                () -> cfg.triggerOnAnyHit, v -> cfg.triggerOnAnyHit = v, x, 64));
        method_37063(GeneralSettingsScreen.toggle("Crits Only",
                () -> cfg.requireCrit, v -> cfg.requireCrit = v, x, 88));
        method_37063(GeneralSettingsScreen.toggle("On Totem Pop",
                () -> cfg.triggerOnTotemPop, v -> cfg.triggerOnTotemPop = v, x, 112));
        method_37063(GeneralSettingsScreen.toggle("On Death",
                () -> cfg.triggerOnDeath, v -> cfg.triggerOnDeath = v, x, 136));
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Death Frames.."),
                btn -> field_22787.method_1507(new DeathFramesScreen(this))
        ).method_46434(x, 170, 200, 20).method_46431());
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Back"),
                btn -> field_22787.method_1507(parent)
        ).method_46434(field_22789 / 2 - 75, field_22790 - 30, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Drawn before super, so the widgets render over the title; §l makes it bold.
        ctx.method_27534(field_22793, class_2561.method_43470("§lFrame Triggers"), field_22789 / 2, 10, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }
}
