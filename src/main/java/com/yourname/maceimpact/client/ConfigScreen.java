/*
 * Builds a two-panel settings screen. The left half holds fixed buttons: an Enabled toggle, links
 * to two sub-screens, Reload Frames, Add Frame and Done. The right half shows one row per loaded
 * frame, with a duration field, a color field and a Set button that writes both values into
 * ModConfig and saves. Rows are 92 px apart and shifted by scrollOffset. buildRight places the
 * widgets, and render draws labels and swatches using the same geometry, so their layout numbers
 * must change together. Scrolling rebuilds the right widgets through keepInput, and an optional
 * ghost row adds height but no widgets.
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

public class ConfigScreen extends class_437 {

    /**
     * Screen reopened when Done is pressed.
     */
    private final class_437       parent;
    /**
     * Pixels the right panel is shifted up; the scroll handler clamps it to between 0 and the
     * content overflow.
     */
    private int                scrollOffset     = 0;
    /**
     * Content height of the right panel: 40 with no rows, otherwise rows × 92 plus 20.
     */
    private int                rightPanelContentH = 0;
    /**
     * Index i in each of these three lists belongs to frame i; the Set lambda and the swatch look
     * fields up by that index, so the lists must stay in the same order.
     */
    private final List<class_342>   durationFields  = new ArrayList<>();
    private final List<class_342>   colorFields     = new ArrayList<>();
    private final List<class_4185>    setButtons      = new ArrayList<>();

    private static final int PAD    = 10;
    private static final int BTN_H  = 20;
    /**
     * Vertical step between stacked controls, 4 px more than a button's height.
     */
    private static final int LINE   = 24;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Impactful"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        buildLeft();
        buildRight();
    }

    // ── LEFT PANEL ────────────────────────────────────────────────────────────

    private void buildLeft() {
        // Left column width is half the screen minus padding on both sides; for example, a width
        // of 400 gives 180.
        int leftW = field_22789 / 2 - PAD * 2;
        int x     = PAD;
        int y     = PAD * 3 + 6;   // start below the "Settings" label

        ModConfig cfg = ModConfig.get();

        // Flips the flag, relabels the same button and saves at once, with no Done or Set needed.
        method_37063(class_4185.method_46430(
                toggleText("Enabled", cfg.enabled),
                btn -> {
                    cfg.enabled = !cfg.enabled;
                    btn.method_25355(toggleText("Enabled", cfg.enabled));
                    ModConfig.save();
                }
        ).method_46434(x, y, leftW, BTN_H).method_46431());
        y += LINE;

        method_37063(class_4185.method_46430(
                class_2561.method_43470("General Settings.."),
                btn -> field_22787.method_1507(new GeneralSettingsScreen(this))
        ).method_46434(x, y, leftW, BTN_H).method_46431());
        y += LINE;

        method_37063(class_4185.method_46430(
                class_2561.method_43470("Frame Triggers.."),
                btn -> field_22787.method_1507(new FrameTriggersScreen(this))
        ).method_46434(x, y, leftW, BTN_H).method_46431());
        // An extra PAD gap separates the frame-management buttons from the navigation buttons.
        y += LINE + PAD;

        // Two buttons share one row with a 5 px gap; with leftW 180 each is 87 wide and the second
        // starts at x + 92.
        int halfW = (leftW - 5) / 2;
        // Both frame buttons rebuild the right panel because the frame count or ghost slot may
        // have changed.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("⟳  Reload Frames"),
                btn -> { FrameManager.reload(); clearRight(); buildRight(); }
        ).method_46434(x, y, halfW, BTN_H).method_46431());
        method_37063(class_4185.method_46430(
                class_2561.method_43470("+ Add Frame"),
                btn -> { FrameManager.addNextFrame(); clearRight(); buildRight(); }
        ).method_46434(x + halfW + 5, y, halfW, BTN_H).method_46431());
        y += LINE;

        // Done is anchored to the bottom edge and does not depend on the running y.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> field_22787.method_1507(parent)
        ).method_46434(x, field_22790 - BTN_H - PAD, leftW, BTN_H).method_46431());
    }

    /**
     * Removes the right-panel widgets from the screen as well as from the lists, so a rebuild does
     * not stack duplicates.
     */
    private void clearRight() {
        setButtons.forEach(this::method_37066);
        durationFields.forEach(this::method_37066);
        colorFields.forEach(this::method_37066);
        setButtons.clear();
        durationFields.clear();
        colorFields.clear();
    }

    // ── RIGHT PANEL ───────────────────────────────────────────────────────────

    private void buildRight() {
        clearRight();

        int realCount = FrameManager.getFrameCount();
        // The ghost slot counts as a row for height and for the empty check, but widgets are made
        // only for real frames.
        int totalRows = realCount + (FrameManager.hasGhostSlot() ? 1 : 0);
        if (totalRows == 0) {
            rightPanelContentH = 40;
            return;
        }

        int rx       = field_22789 / 2 + PAD;
        int fldW     = 80;
        // Rows start 20 px down and move up as scrollOffset grows.
        int y        = PAD * 2 - scrollOffset;

        ModConfig cfg = ModConfig.get();

        for (int i = 0; i < realCount; i++) {
            FrameConfig fc = cfg.getFrame(i);
            // For example, i = 2 with no scroll gives baseY 204, so the duration field sits at 228
            // and the color field at 252.
            int baseY = y + i * 92;

            // Duration EditBox
            class_342 durField = new class_342(field_22793, rx + fldW + PAD, baseY + LINE, fldW, BTN_H,
                    class_2561.method_43470("ms"));
            // Four characters allow up to 9999, but applyDuration clamps to 10–1000 on Set.
            durField.method_1880(4);
            durField.method_1852(String.valueOf(fc.durationMs));
            method_37063(durField);
            durationFields.add(durField);

            // Color EditBox
            class_342 colField = new class_342(field_22793, rx + fldW + PAD, baseY + LINE * 2, fldW, BTN_H,
                    class_2561.method_43470("RRGGBB"));
            colField.method_1880(6);
            colField.method_1852(FrameConfig.sanitizeHex(fc.backgroundColor));
            method_37063(colField);
            colorFields.add(colField);

            // Set button
            int setY = baseY + (int)(LINE * 1.5f);
            // x = rx + 180, just right of the 80-wide fields, which start at rx + 90.
            int setBtnX = rx + fldW + PAD + 90;
            // The lambda reads the lists at click time by index, so after a rebuild it uses the
            // fields that are current then.
            final int finalI = i;
            class_4185 setBtn = class_4185.method_46430(
                    class_2561.method_43470("Set"),
                    btn -> {
                        // Duration is applied before color, and each apply saves the config
                        // separately.
                        applyDuration(finalI, durationFields.get(finalI));
                        applyColor(finalI, colorFields.get(finalI));
                    }
            ).method_46434(setBtnX, setY, 60, BTN_H).method_46431();
            method_37063(setBtn);
            setButtons.add(setBtn);
        }

        rightPanelContentH = totalRows * 92 + PAD * 2;
    }

    // ── RENDER ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        int midX = field_22789 / 2;

        // A 1 px grey vertical divider sits between the two panels.
        ctx.method_25294(midX - 1, 0, midX, field_22790, 0xFFAAAAAA);

        // Title centered over the left half at midX / 2.
        ctx.method_27534(field_22793,
                class_2561.method_43470("§lMace Impact"),
                midX / 2, PAD, 0xFFFFFFFF);

        // "Settings" label — one extra PAD below the title
        ctx.method_27535(field_22793, class_2561.method_43470("§7── Settings ──"),
                PAD, PAD * 2 + 2, 0xFFFFFFFF);

        // These texts use fixed y positions and do not follow the y used in buildLeft.
        int fc = FrameManager.getFrameCount();
        ctx.method_27535(field_22793,
                class_2561.method_43470("§7" + fc + " frame" + (fc == 1 ? "" : "s") + " loaded"),
                PAD, 134, 0xFFFFFFFF);

        // The error heading starts at 152, and each error line is drawn 11 px below the one
        // before.
        if (FrameManager.hasErrors()) {
            int ey = 152;
            ctx.method_27535(field_22793, class_2561.method_43470("§c⚠ Fix these files:"), PAD, ey, 0xFFFFFFFF);
            ey += 12;
            for (String err : FrameManager.getErrors()) {
                ctx.method_27535(field_22793, class_2561.method_43470("§c  " + err), PAD, ey, 0xFFFFFFFF);
                ey += 11;
            }
        }

        // Repeats buildRight's geometry so labels and swatches line up with the widgets.
        int rx       = midX + PAD;
        int rw = field_22789 / 2 - PAD * 2;
        int fldW     = 80;
        int realCount = FrameManager.getFrameCount();
        int totalRows = realCount + (FrameManager.hasGhostSlot() ? 1 : 0);

        if (totalRows == 0) {
            // midX + rw / 2 + PAD works out to midX + width / 4, the center of the right half.
            ctx.method_27534(field_22793,
                    class_2561.method_43470("§eNo frames loaded."),
                    midX + rw / 2 + PAD, field_22790 / 2, 0xFFFFFFFF);
        } else {
            // Panel header
            ctx.method_27534(field_22793,
                    class_2561.method_43470("§7Impact Frames | Color Format is #RRGGBB"),
                    midX + (field_22789 - midX) / 2, PAD, 0xFFFFFFFF);

            int y = PAD * 2 - scrollOffset;

            for (int i = 0; i < realCount; i++) {
                int baseY = y + i * 92;
                // Skips rows whose top 72 px are entirely above the screen or that start below its
                // bottom edge.
                if (baseY + LINE * 3 < 0 || baseY > field_22790) continue;

                // Section header — above all widgets
                ctx.method_27535(field_22793,
                        class_2561.method_43470("§b── Frame " + (i + 1) + " ──"),
                        rx, baseY + 5, 0xFFFFFFFF);

                // Labels to the left of the input fields
                ctx.method_27535(field_22793, class_2561.method_43470("§7Duration (ms):"),
                        rx, baseY + LINE + 6, 0xFFFFFFFF);
                ctx.method_27535(field_22793, class_2561.method_43470("§7Color:"),
                        rx, baseY + LINE * 2 + 6, 0xFFFFFFFF);

                // Color swatch just left of the color field
                if (i < colorFields.size()) {
                    // Reads the field's current text, so the swatch previews typing that has not
                    // been Set yet.
                    String hex = colorFields.get(i).method_1882();
                    try {
                        // ORing in 0xFF000000 makes the swatch opaque; if the sanitized text does
                        // not parse, the catch skips the swatch for that row.
                        int argb = 0xFF000000 | Integer.parseInt(FrameConfig.sanitizeHex(hex), 16);
                        // A 14 px square at rx + 72 that ends 4 px left of the color field at rx +
                        // 90.
                        int sx = rx + fldW + PAD - 18;
                        int sy = baseY + LINE * 2;
                        ctx.method_25294(sx, sy, sx + 14, sy + 14, argb);
                        // These four 1 px grey strips draw a border over the swatch's edges.
                        ctx.method_25294(sx,     sy,      sx + 14, sy + 1,  0xFF777777);
                        ctx.method_25294(sx,     sy + 13, sx + 14, sy + 14, 0xFF777777);
                        ctx.method_25294(sx,     sy + 1,  sx + 1,  sy + 13, 0xFF777777);
                        ctx.method_25294(sx + 13, sy + 1, sx + 14, sy + 13, 0xFF777777);
                    } catch (NumberFormatException ignored) {}
                }
            }

            // Ghost slot
            if (FrameManager.hasGhostSlot()) {
                // The ghost row follows the last real row, and ghostSlotIndex supplies the file
                // number the message asks for.
                int ghostRow = realCount;
                int baseY    = y + ghostRow * 92;
                if (baseY + LINE * 3 >= 0 && baseY <= field_22790) {
                    int ghostIdx = FrameManager.ghostSlotIndex();
                    ctx.method_27535(field_22793,
                            class_2561.method_43470("§c── NO FRAME DETECTED! ──"),
                            rx, baseY + 5, 0xFFFFFFFF);
                    ctx.method_27535(field_22793,
                            class_2561.method_43470("§7Add §eframe" + ghostIdx + ".png §7to the frames folder,"),
                            rx, baseY + LINE, 0xFFFFFFFF);
                    ctx.method_27535(field_22793,
                            class_2561.method_43470("§7then press §e+ Add Frame §7or §e⟳ Reload Frames§7."),
                            rx, baseY + 36, 0xFFFFFFFF);
                }
            }
        }

        // Draws the widgets on top of the panels
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Returning false when the pointer is over the left half leaves the scroll unhandled.
        if (mouseX < field_22789 / 2.0) return false;
        int realCount = FrameManager.getFrameCount();
        int totalRows = realCount + (FrameManager.hasGhostSlot() ? 1 : 0);
        // For example, 3 rows give contentH 296; with a height of 240, maxScroll is 296 − 240 + 20
        // = 76.
        int contentH  = totalRows * 92 + PAD * 2;
        int maxScroll = Math.max(0, contentH - field_22790 + PAD * 2);
        // Each wheel unit moves 12 px, and a positive scrollY lowers the offset; offset 30 with
        // scrollY −1 becomes 42, then is clamped to [0, maxScroll].
        scrollOffset  = (int) Math.max(0, Math.min(maxScroll, scrollOffset - scrollY * 12));
        // Widgets are placed at absolute positions, so they are recreated at the new offset rather
        // than moved, keeping the typed text and the focus.
        keepInput(this, durationFields, colorFields, this::buildRight);
        return true;
    }

    // ── HELPERS ───────────────────────────────────────────────────────────────

    private void applyDuration(int fi, class_342 field) {
        // Text that is not a number resets the field to 150 and saves nothing; otherwise the value
        // is clamped, for example 5000 to 1000, shown back in the field and saved.
        int val;
        try {
            val = Integer.parseInt(field.method_1882().trim());
        } catch (NumberFormatException e) {
            field.method_1852("150");
            return;
        }
        val = Math.max(10, Math.min(1000, val));
        field.method_1852(String.valueOf(val));
        ModConfig.get().getFrame(fi).durationMs = val;
        ModConfig.save();
    }

    private void applyColor(int fi, class_342 field) {
        // The sanitized text replaces what was typed and is stored as-is in the config.
        String clean = FrameConfig.sanitizeHex(field.method_1882());
        field.method_1852(clean);
        ModConfig.get().getFrame(fi).backgroundColor = clean;
        ModConfig.save();
    }

    /** Runs rebuild, then gives the new fields the old ones' typed text and focus. */
    static void keepInput(class_437 screen, List<class_342> durations, List<class_342> colors, Runnable rebuild) {
        // Old and new fields are paired by position in the combined list (durations then colors),
        // so the rebuild must recreate them in the same order and at least as many.
        List<class_342> old = new ArrayList<>(durations);
        old.addAll(colors);
        // Focus is captured before the rebuild because the rebuild removes the focused widget.
        Object focused = screen.method_25399();
        rebuild.run();
        List<class_342> now = new ArrayList<>(durations);
        now.addAll(colors);
        for (int i = 0; i < old.size(); i++) {
            now.get(i).method_1852(old.get(i).method_1882());
            if (old.get(i) == focused) screen.method_25395(now.get(i));
        }
    }

    static class_2561 toggleText(String label, boolean val) {
        // §a and §c color the state green or red.
        return class_2561.method_43470(label + ": " + (val ? "§aON" : "§cOFF"));
    }

    @Override public boolean method_25421() { return false; }
}
