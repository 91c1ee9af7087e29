/*
 * Keeps one lazily loaded settings object shared by the whole client and writes it back as
 * pretty-printed JSON. Screens change the public fields directly and then call save. The flash
 * controllers read the frame lists through getFrame and getDeathFrame on every frame lookup.
 */
package com.yourname.maceimpact.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/** The settings in config/maceimpact.json: get() loads them on first use, save() writes them. */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    public boolean enabled           = true;
    public boolean triggerOnKill     = true;
    public boolean triggerOnAnyHit   = false;
    public boolean requireCrit       = false;
    public boolean triggerOnTotemPop = true;
    public boolean triggerOnDeath    = true;
    public boolean flashHitEntity    = true;
    public boolean stretchToFill     = false;
    /** One entry per impact frame, in frame order. */
    public List<FrameConfig> frames      = new ArrayList<>();
    /** Always six entries, one per death frame. */
    public List<FrameConfig> deathFrames = new ArrayList<>();

    /** A missing or broken file gives the defaults; a missing one is written with them. */
    public static ModConfig get() {
        if (instance == null) {
            try (Reader in = Files.newBufferedReader(path())) {
                instance = GSON.fromJson(in, ModConfig.class);
            } catch (IOException | JsonParseException e) {
                // Missing or broken: the defaults below
            }
            // fromJson also returns null for an empty file, which this catches as well; fields
            // absent from the file keep their initial values. The death list is then padded to six
            // 25 ms black entries, so getDeathFrame can index 0..5.
            if (instance == null) instance = new ModConfig();
            while (instance.deathFrames.size() < 6) instance.deathFrames.add(new FrameConfig(25, "000000"));
            // instance is already set, so save's call to get returns it rather than loading again.
            if (Files.notExists(path())) save();
        }
        return instance;
    }

    public static void save() {
        try {
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(get()));
        } catch (IOException e) {
            // Write failures come out as UncheckedIOException, so a toggle press that cannot save
            // throws.
            throw new UncheckedIOException(e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("maceimpact.json");
    }

    /** Impact frame i's settings, added with the defaults when missing. */
    public FrameConfig getFrame(int i) {
        while (frames.size() <= i) frames.add(new FrameConfig(150, "000000"));
        // The loop above grows the list with 150 ms black entries, so getFrame(3) on an empty list
        // adds four; they stay in memory until the next save writes them.
        return frames.get(i);
    }

    /** Death frame i's settings, or null outside 0..5. */
    public FrameConfig getDeathFrame(int i) {
        return i >= 0 && i < 6 ? deathFrames.get(i) : null;
    }
}
