package net.fabricmc.loader.api;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Knot;

/** Stand-in for Fabric Loader's FabricLoader: the config folder and fabric.mod.json's entrypoints. */
public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /**
     * The game folder comes from the gameDir property, else run.
     */
    public Path getConfigDir() { return Path.of(System.getProperty("gameDir", "run"), "config"); }

    /** New instances of the classes listed under the key, loaded by the game's class loader. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // A key that fabric.mod.json lacks throws here, while Fabric Loader returns an empty list.
        for (JsonElement name : Knot.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name.getAsString(), true, Knot.boot())
                        .getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return entrypoints;
    }
}
