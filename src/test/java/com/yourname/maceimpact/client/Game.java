/*
 * Test harness. On first use it deletes the game folder above the config directory and runs every
 * client entrypoint, so MaceImpactClient's handlers are registered once for all tests. Tests then
 * build worlds, write frame images, fire the tick and HUD events by hand and press buttons by
 * label, all through these static helpers on one shared client.
 */
package com.yourname.maceimpact.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/** The host's part for the tests: an empty game folder, the mod started, one client and world. */
final class Game {

    static final Path CONFIG = FabricLoader.getInstance().getConfigDir();
    /**
     * An 854x480 window, the same size as the images hud and FramesTest draw into.
     */
    static final class_310 CLIENT = new class_310(new class_1041(854, 480));
    static class_1309 target;

    static {
        // Runs before the entrypoints, so ModConfig and FrameManager start from empty folders and
        // ModConfig.get writes a default file.
        delete(CONFIG.getParent());
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    /** A new world: the local player, and a living target 4 blocks ahead of the camera. */
    static void newWorld() {
        // New player and target objects, so each world brings new UUIDs and a target that has not
        // been hit.
        CLIENT.field_1687 = new class_638();
        CLIENT.field_1724 = new class_746();
        target = new class_1309();
        target.setPosition(0.5, 0, 4);
        CLIENT.field_1687.addEntity(CLIENT.field_1724);
        CLIENT.field_1687.addEntity(target);
    }

    static void delete(Path dir) {
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts deeper paths first, so files are deleted before the folders that
            // hold them.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {} // not there
    }

    /** Empties the frame folders, then writes frame{i+1}.png of each color. */
    static void frames(int... colors) throws IOException {
        // Removes the death_frames folder too, but not maceimpact.json, which sits beside the
        // folder.
        delete(CONFIG.resolve("maceimpact"));
        for (int i = 0; i < colors.length; i++) writeFrame("frames", i + 1, colors[i], colors[i]);
        FrameManager.reload();
    }

    /** Writes {folder}/frame{n}.png, 4x4, its first pixel in the second color. */
    static Path writeFrame(String folder, int n, int argb, int firstPixel) throws IOException {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        // i % 4 and i / 4 walk the 16 pixels row by row, and i 0 is the pixel at (0, 0).
        for (int i = 0; i < 16; i++) image.setRGB(i % 4, i / 4, i == 0 ? firstPixel : argb);
        Path file = CONFIG.resolve("maceimpact").resolve(folder).resolve("frame" + n + ".png");
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        return file;
    }

    /**
     * Fires the same end-of-tick event the client would, which runs KillDetector.tick and the
     * death check.
     */
    static void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT); }

    /** The HUD as the game draws it, over grey. */
    static BufferedImage hud() {
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        new class_332(image).method_25294(0, 0, 854, 480, 0xFF808080);
        // A second context on the same image, so the HUD callbacks draw over the grey.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(image), new class_9779());
        return image;
    }

    /** Presses the first button whose label starts with the text. */
    static class_4185 press(class_437 screen, String label) {
        for (class_339 w : screen.method_25396()) {
            if (w instanceof class_4185 b && b.method_25369().getString().startsWith(label)) {
                b.method_25306();
                return b;
            }
        }
        // Fails the test when no label matches, rather than passing without pressing anything.
        throw new AssertionError("no button " + label);
    }

    /** The screen's text fields, in the order they were added. */
    static List<class_342> fields(class_437 screen) {
        return screen.method_25396().stream().filter(w -> w instanceof class_342).map(w -> (class_342) w).toList();
    }
}
