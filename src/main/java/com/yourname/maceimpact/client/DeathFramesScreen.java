/*
 * Edits the six fixed death frames in ModConfig, one row each, with duration and color fields and
 * a Set button centered on the screen. Set clamps and saves the duration and stores the color. The
 * special values "-" and "=" are kept verbatim, and any other text is passed through sanitizeHex.
 * Scrolling rebuilds the rows through ConfigScreen.keepInput, and render mirrors the row geometry
 * of buildFrames.
 */
package com.yourname.maceimpact.client;

import com.yourname.maceimpact.config.FrameConfig;
import com.yourname.maceimpact.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class DeathFramesScreen extends class_437 {

    private final class_437 parent;
    private int scrollOffset = 0;
    private final List<class_342> durationFields = new ArrayList<>();
    private final List<class_342> colorFields    = new ArrayList<>();
    private final List<class_4185>  setButtons     = new ArrayList<>();

    public DeathFramesScreen(class_437 parent) {
        super(class_2561.method_43470("Death Frames"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The Back button is not kept in the cleared lists, so it survives every rebuild.
        buildFrames();
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Back"),
                btn -> field_22787.method_1507(parent)
        ).method_46434(field_22789 / 2 - 75, field_22790 - 30, 150, 20).method_46431());
    }

    private void buildFrames() {
        clearFrames();
        ModConfig cfg = ModConfig.get();
        int cx = field_22789 / 2;
        int fldW = 80;
        int y = 30 - scrollOffset;

        // The row count is fixed at six, which relies on getDeathFrame returning a frame for each
        // index from 0 to 5.
        for (int i = 0; i < 6; i++) {
            FrameConfig fc = cfg.getDeathFrame(i);
            // For example, i = 1 with no scroll gives baseY 122, so the duration field sits at
            // 146, the color field at 170 and Set at 158.
            int baseY = y + i * 92;

            // Fields sit at cx + 20, right of the labels drawn at cx − 100.
            class_342 durField = new class_342(field_22793, cx - fldW / 2 + 60, baseY + 24, fldW, 20,
                    class_2561.method_43470("ms"));
            durField.method_1880(4);
            durField.method_1852(String.valueOf(fc.durationMs));
            method_37063(durField);
            durationFields.add(durField);

            class_342 colField = new class_342(field_22793, cx - fldW / 2 + 60, baseY + 48, fldW, 20,
                    class_2561.method_43470("RRGGBB"));
            colField.method_1880(7);
            // The special values are shown unchanged so they are not turned into hex.
            colField.method_1852(!fc.backgroundColor.equals("-")
                    && !fc.backgroundColor.equals("=")
                    ? FrameConfig.sanitizeHex(fc.backgroundColor)
                    : fc.backgroundColor);
            method_37063(colField);
            colorFields.add(colField);

            final int finalI = i;
            class_4185 setBtn = class_4185.method_46430(
                    class_2561.method_43470("Set"),
                    btn -> {
                        applyDuration(finalI, durationFields.get(finalI));
                        applyColor(finalI, colorFields.get(finalI));
                    }
            ).method_46434(cx + fldW / 2 + 70, baseY + 36, 60, 20).method_46431();
            method_37063(setBtn);
            setButtons.add(setBtn);
        }
    }

    private void clearFrames() {
        setButtons.forEach(this::method_37066);
        durationFields.forEach(this::method_37066);
        colorFields.forEach(this::method_37066);
        setButtons.clear();
        durationFields.clear();
        colorFields.clear();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        int cx = field_22789 / 2;
        int fldW = 80;
        int y = 30 - scrollOffset;

        ctx.method_27534(field_22793, class_2561.method_43470("§lDeath Frames"), cx, 10, 0xFFFFFFFF);

        for (int i = 0; i < 6; i++) {
            int baseY = y + i * 92;
            // Skips rows whose 72 px block lies wholly above or below the screen.
            if (baseY + 72 < 0 || baseY > field_22790) continue;

            ctx.method_27534(field_22793,
                    class_2561.method_43470("§c── Death Frame " + (i + 1) + " ──"),
                    cx, baseY + 5, 0xFFFFFFFF);

            ctx.method_27535(field_22793, class_2561.method_43470("§7Duration (ms):"),
                    cx - fldW / 2 - 60, baseY + 24 + 6, 0xFFFFFFFF);
            ctx.method_27535(field_22793, class_2561.method_43470("§7Color:"),
                    cx - fldW / 2 - 60, baseY + 48 + 6, 0xFFFFFFFF);

            // Swatch — RGB only, fixed alpha
            if (i < colorFields.size()) {
                String hex = colorFields.get(i).method_1882();
                // No swatch is drawn for "-" or "=", since neither is a color.
                if (!"-".equals(hex) && !"=".equals(hex)) {
                    try {
                        int argb = 0xFF000000 | Integer.parseInt(FrameConfig.sanitizeHex(hex), 16);
                        int sx = cx - fldW / 2 + 60 - 18;
                        int sy = baseY + 48;
                        ctx.method_25294(sx, sy, sx + 14, sy + 14, argb);
                        ctx.method_25294(sx, sy, sx + 14, sy + 1, 0xFF777777);
                        ctx.method_25294(sx, sy + 13, sx + 14, sy + 14, 0xFF777777);
                        ctx.method_25294(sx, sy + 1, sx + 1, sy + 13, 0xFF777777);
                        ctx.method_25294(sx + 13, sy + 1, sx + 14, sy + 13, 0xFF777777);
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Content is 6 × 92 + 30 = 582; with a height of 300, maxScroll is 582 − 300 + 30 = 312.
        int contentH = 6 * 92 + 30;
        int maxScroll = Math.max(0, contentH - field_22790 + 30);
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - scrollY * 12));
        ConfigScreen.keepInput(this, durationFields, colorFields, this::buildFrames);
        return true;
    }

    private void applyDuration(int fi, class_342 field) {
        int val;
        // Text that is not a number resets the field to 25 and saves nothing; valid input is
        // clamped to 10–1000.
        try { val = Integer.parseInt(field.method_1882().trim()); }
        catch (NumberFormatException e) { field.method_1852("25"); return; }
        val = Math.max(10, Math.min(1000, val));
        field.method_1852(String.valueOf(val));
        // Writes through the deathFrames list directly, while the rows are built from
        // getDeathFrame.
        ModConfig.get().deathFrames.get(fi).durationMs = val;
        ModConfig.save();
    }

    private void applyColor(int fi, class_342 field) {
        // Trimming first means " - " still counts as the special value "-".
        String raw = field.method_1882().trim();
        if (!"-".equals(raw) && !"=".equals(raw)) {
            String clean = FrameConfig.sanitizeHex(raw);
            field.method_1852(clean);
            ModConfig.get().deathFrames.get(fi).backgroundColor = clean;
        } else {
            ModConfig.get().deathFrames.get(fi).backgroundColor = raw;
        }
        ModConfig.save();
    }

    @Override public boolean method_25421() { return false; }
}
