package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launcher: a class loader that applies the mixins fabric.mod.json
 * names; calls the "client" entrypoints, then runs the main class given (the example by default).
 */
public class Knot extends ClassLoader {

    /** Left to the parent: the JDK, the test runner, the loader itself and the libraries it shares. */
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.spongepowered.", "org.objectweb.",
            "com.google.", "net.fabricmc.api.", "net.fabricmc.loader.");

    private static IMixinTransformer transformer;
    private static Knot loader;

    /** A game class loader of its own, as a new start of the game has. */
    public Knot(ClassLoader parent) { super(parent); }

    public static void main(String[] args) throws Exception {
        Thread.currentThread().setContextClassLoader(boot());
        // Only the "client" entrypoints run here; Fabric Loader runs the "main" ones before them.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        Class.forName(args.length > 0 ? args[0] : "example.Example", true, boot())
                .getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    /** Boots Mixin on the first call; the game's class loader. */
    public static synchronized ClassLoader boot() {
        if (loader == null) {
            MixinBootstrap.init();
            // Mixin entries must be plain strings; Fabric Loader also accepts objects that name an
            // environment.
            modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
            transformer = MixinService.factory.createTransformer();
            loader = new Knot(Knot.class.getClassLoader());
        }
        return loader;
    }

    public static JsonObject modJson() {
        // Reads the one fabric.mod.json on the class path, again on every call; Fabric Loader
        // reads every mod's.
        try (Reader in = new InputStreamReader(Knot.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.stream().anyMatch(name::startsWith)) return getParent().loadClass(name);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            byte[] bytes = MixinService.classBytes(name);
            if (bytes == null) throw new ClassNotFoundException(name);
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
