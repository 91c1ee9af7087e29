/*
 * Loads PNG images from the frames and death_frames folders under the config directory and
 * registers each decoded image as a texture under the maceimpact namespace. The ids, and each
 * impact frame's dominant color, are kept in static lists indexed by frame. Impact frames are
 * numbered from frame1.png with no gaps, while the six death frames sit in fixed slots. Read and
 * folder errors are collected rather than thrown. reload must run before the getters, and
 * getTexture and getDominantColor expect i below getFrameCount.
 */
package com.yourname.maceimpact.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/** Loads the impact frames and the six death frames from config/maceimpact as textures. */
public class FrameManager {

    /** Per impact frame, in order; one that failed to load keeps its place with null. */
    private static final List<class_2960> textures       = new ArrayList<>();
    /**
     * Kept in step with textures: readFrame adds to both, so index i means the same frame in each.
     */
    private static final List<Integer>    dominantColors = new ArrayList<>();
    private static final class_2960[]     deathTextures  = new class_2960[6];
    /**
     * Each entry is a file or folder name plus the exception text; only reload empties it, so
     * failures from addNextFrame pile up until then.
     */
    private static final List<String>     errors         = new ArrayList<>();
    /** The frame number that + Add Frame did not find; 0: no ghost row. */
    private static int ghostSlot = 0;

    /** Reads impact frames up to the first missing number, and the death frames there are. */
    public static void reload() {
        textures.clear();
        dominantColors.clear();
        errors.clear();
        Arrays.fill(deathTextures, null);
        ghostSlot = 0;
        // The list size is the next index, so this reads frame1.png, frame2.png and so on, and
        // stops at the first number with no file; a file that exists but fails to decode still
        // counts, and the loop goes on.
        while (readFrame(textures.size())) {}
        Path deathDir = dir("death_frames");
        for (int i = 0; i < 6; i++) {
            Path file = deathDir.resolve("frame" + (i + 1) + ".png");
            // Death slots are independent: a missing frame3.png leaves slot 2 null without
            // stopping the others.
            class_1011 image = Files.exists(file) ? readImage(file) : null;
            if (image != null) deathTextures[i] = register("death_frame" + (i + 1), image);
        }
    }

    /** Reads the next frame, or names its missing file in the ghost row. */
    public static void addNextFrame() {
        // Stores a 1-based file number: with three frames loaded and no frame4.png the ghost slot
        // is 4, and a successful read clears it to 0.
        ghostSlot = readFrame(textures.size()) ? 0 : textures.size() + 1;
    }

    /** Adds impact frame i; false when its file does not exist. */
    private static boolean readFrame(int i) {
        Path file = dir("frames").resolve("frame" + (i + 1) + ".png");
        if (!Files.exists(file)) return false;
        class_1011 image = readImage(file);
        // A broken file still takes its index, with a null texture and a white dominant color, so
        // later frames keep their numbers and their settings.
        textures.add(image == null ? null : register("frame" + (i + 1), image));
        dominantColors.add(image == null ? 0xFFFFFFFF : dominantColor(image));
        return true;
    }

    /** The decoded image, or null with the reason in the errors. */
    private static class_1011 readImage(Path file) {
        try (InputStream in = Files.newInputStream(file)) {
            return class_1011.method_4309(in);
        } catch (IOException e) {
            errors.add(file.getFileName() + ": " + e.getMessage());
            return null;
        }
    }

    private static class_2960 register(String name, class_1011 image) {
        // The id depends only on the name, so a reload registers the new image under the same id
        // as before.
        class_2960 id = class_2960.method_60655("maceimpact", name);
        class_310.method_1551().method_1531().method_4616(id, new class_1043(id::toString, image));
        return id;
    }

    /** The most frequent color of the pixels that are not transparent; white when none is. */
    private static int dominantColor(class_1011 image) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = 0; y < image.method_4323(); y++)
            for (int x = 0; x < image.method_4307(); x++) {
                int argb = image.method_61940(x, y);
                // Any nonzero alpha counts, and alpha is forced to full so one RGB at different
                // opacities pools together: a 4x4 image with one opaque blue pixel and the rest
                // fully transparent gives 0xFF0000FF.
                if (argb >>> 24 != 0) counts.merge(argb | 0xFF000000, 1, Integer::sum);
            }
        return counts.entrySet().stream().max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey).orElse(0xFFFFFFFF);
    }

    /** The folder under config/maceimpact, created when missing. */
    private static Path dir(String name) {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("maceimpact").resolve(name);
        try {
            // A failure is only recorded; the path is still returned, and the Files.exists checks
            // then find nothing there.
            Files.createDirectories(dir);
        } catch (IOException e) {
            errors.add(dir + ": " + e.getMessage());
        }
        return dir;
    }

    public static int getFrameCount() { return textures.size(); }
    public static boolean hasGhostSlot() { return ghostSlot > 0; }
    public static int ghostSlotIndex() { return ghostSlot; }
    public static boolean hasErrors() { return !errors.isEmpty(); }
    /**
     * The live list itself, not a copy.
     */
    public static List<String> getErrors() { return errors; }
    /**
     * Bounds-checked, unlike getTexture and getDominantColor, which throw for an i at or past
     * getFrameCount.
     */
    public static boolean hasTexture(int i) { return i < textures.size() && textures.get(i) != null; }
    public static class_2960 getTexture(int i) { return textures.get(i); }
    public static int getDominantColor(int i) { return dominantColors.get(i); }
    public static boolean hasDeathTexture(int i) { return deathTextures[i] != null; }
    public static class_2960 getDeathTexture(int i) { return deathTextures[i]; }
}
