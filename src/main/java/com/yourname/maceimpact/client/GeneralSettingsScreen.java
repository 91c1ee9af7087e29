/*
 * Builds the settings page for how a flash is drawn, and supplies the shared toggle-button factory
 * that FrameTriggersScreen also uses. Each toggle is tied to one ModConfig field by a getter and a
 * setter, and saves the whole config as soon as it is pressed.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.ModConfig;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** One centered column of toggles for how a flash is drawn, and Back. */
public class GeneralSettingsScreen extends class_437 {

    private final class_437 parent;

    public GeneralSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("General Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        ModConfig cfg = ModConfig.get();
        // Half the 200-pixel button width left of center, so the toggles sit centered at y 40 and
        // 64.
        int x = field_22789 / 2 - 100;
        method_37063(toggle("Outline Hit Entity", () -> cfg.flashHitEntity, v -> cfg.flashHitEntity = v, x, 40));
        method_37063(toggle("Stretch To Fill", () -> cfg.stretchToFill, v -> cfg.stretchToFill = v, x, 64));
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Back"),
                btn -> field_22787.method_1507(parent)
        ).method_46434(field_22789 / 2 - 75, field_22790 - 30, 150, 20).method_46431());
    }

    /** Like ConfigScreen's "Enabled": each press flips the setting, relabels it and saves. */
    static class_4185 toggle(String label, BooleanSupplier value, Consumer<Boolean> set, int x, int y) {
        return class_4185.method_46430(
                ConfigScreen.toggleText(label, value.getAsBoolean()),
                btn -> {
                    // Reads the current value and stores its negation, then labels the button from
                    // a second read, so the label shows what was actually stored.
                    set.accept(!value.getAsBoolean());
                    btn.method_25355(ConfigScreen.toggleText(label, value.getAsBoolean()));
                    // Written on every press, so a change survives a restart without leaving the
                    // screen; a failed write throws UncheckedIOException out of save.
                    ModConfig.save();
                }
        ).method_46434(x, y, 200, 20).method_46431();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, class_2561.method_43470("§lGeneral Settings"), field_22789 / 2, 10, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }
}
