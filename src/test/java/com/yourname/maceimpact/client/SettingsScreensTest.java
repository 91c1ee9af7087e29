/*
 * Walks the settings screens as a user would. Mod Menu's entrypoint opens ConfigScreen, and each
 * toggle is pressed and checked in its label, in memory and in a config loaded fresh from disk.
 * The frame screens' Set buttons are then checked for clamping and color cleanup on both impact
 * and death frames.
 */
package com.yourname.maceimpact.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.terraformersmc.modmenu.api.ModMenuApi;
import com.yourname.maceimpact.config.FrameConfig;
import com.yourname.maceimpact.config.ModConfig;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class SettingsScreensTest {

    /** The setting as the next start loads it: a new game class loader, so a new ModConfig. */
    private static boolean restarted(String field) throws Exception {
        // A new Knot loader has its own copy of ModConfig whose instance is still null, so get
        // reads maceimpact.json from disk instead of returning the shared object.
        Class<?> config = new Knot(Knot.class.getClassLoader()).loadClass(ModConfig.class.getName());
        return config.getField(field).getBoolean(config.getMethod("get").invoke(null));
    }

    /** Presses the toggle: label and setting flip and survive a restart; then back. */
    private static void assertToggles(String label, String field) throws Exception {
        boolean was = ModConfig.class.getField(field).getBoolean(ModConfig.get());
        String shown = Game.press(Game.CLIENT.field_1755, label).method_25369().getString();
        // The label shows the new state: a setting that was on reads "label: §cOFF" after the
        // press.
        assertEquals(label + ": " + (was ? "§cOFF" : "§aON"), shown);
        assertEquals(!was, ModConfig.class.getField(field).getBoolean(ModConfig.get()));
        assertEquals(!was, restarted(field));
        // Pressed again, so the setting ends as it began and later toggles and tests see the
        // defaults.
        Game.press(Game.CLIENT.field_1755, label);
    }

    @Test
    void modMenuOpensTheSettingsAndEveryToggleSaves() throws Exception {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        Game.CLIENT.method_1507(modMenu.getModConfigScreenFactory().create(null));
        class_437 settings = Game.CLIENT.field_1755;
        assertToggles("Enabled", "enabled");

        Game.press(settings, "General Settings..");
        assertToggles("Outline Hit Entity", "flashHitEntity");
        assertToggles("Stretch To Fill", "stretchToFill");
        Game.press(Game.CLIENT.field_1755, "Back");
        // Back must return to the same settings object, not to a new one.
        assertSame(settings, Game.CLIENT.field_1755);

        Game.press(settings, "Frame Triggers..");
        class_437 triggers = Game.CLIENT.field_1755;
        assertToggles("On Kill", "triggerOnKill");
        assertToggles("On Any Hit", "triggerOnAnyHit");
        assertToggles("Crits Only", "requireCrit");
        assertToggles("On Totem Pop", "triggerOnTotemPop");
        assertToggles("On Death", "triggerOnDeath");
        Game.press(triggers, "Death Frames..");
        assertInstanceOf(DeathFramesScreen.class, Game.CLIENT.field_1755);
        Game.press(Game.CLIENT.field_1755, "Back");
        Game.press(triggers, "Back");
        // Done closes to the parent given to the factory, null here, so no screen stays open.
        Game.press(settings, "Done");
        assertNull(Game.CLIENT.field_1755);
    }

    /** Types into the first row, presses Set, and gives what the fields show. */
    private static String set(class_437 screen, String duration, String color) {
        List<class_342> fields = Game.fields(screen);
        fields.get(0).method_1852(duration);
        fields.get(1).method_1852(color);
        Game.press(screen, "Set");
        // Read after Set, so this is what the screen wrote back into the fields, not what was
        // typed.
        return fields.get(0).method_1882() + " " + fields.get(1).method_1882();
    }

    @Test
    void setSavesClampedDurationsAndColorsOnBothFrameScreens() throws Exception {
        Game.frames(0xFF00FF00);
        ConfigScreen frames = new ConfigScreen(null);
        Game.CLIENT.method_1507(frames);
        FrameConfig frame = ModConfig.get().getFrame(0);
        // 5000 comes back as 1000 and the color upper-cased; "abc" comes back as 150, while the
        // stored duration stays at the 1000 from the Set before it.
        assertEquals("1000 FF8800", set(frames, "5000", "ff8800"));
        assertEquals("150 00FF00", set(frames, "abc", "00ff00"));
        assertEquals(1000, frame.durationMs);
        assertEquals("00FF00", frame.backgroundColor);

        DeathFramesScreen death = new DeathFramesScreen(null);
        Game.CLIENT.method_1507(death);
        FrameConfig deathFrame = ModConfig.get().getDeathFrame(0);
        // Death durations have other bounds: 5 comes back as 10 and "x" as 25. "-" and "=" are
        // kept as markers, the field text left as typed while the stored value is trimmed.
        assertEquals("10 -", set(death, "5", "-"));
        assertEquals("-", deathFrame.backgroundColor);
        assertEquals("25  = ", set(death, "x", " = ")); // kept as typed
        assertEquals("=", deathFrame.backgroundColor);
        assertEquals("25 00FF00", set(death, "25", "#00ff00"));
        assertEquals("00FF00", deathFrame.backgroundColor);
        assertEquals(25, deathFrame.durationMs);
        // Editing death frames leaves impact frame 0 untouched.
        assertEquals(1000, ModConfig.get().getFrame(0).durationMs);

        int y = Game.fields(death).get(0).y;
        // One downward scroll step moves the death rows up 12 pixels, as on the impact screen.
        death.method_25401(0, 0, 0, -1);
        assertEquals(y - 12, Game.fields(death).get(0).y);
    }
}
