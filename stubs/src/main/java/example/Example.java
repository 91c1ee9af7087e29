package example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * The host's part of one play session: opens the settings screen as Mod Menu does, then the local
 * player kills an entity with a crit. Both are saved under screenshots/ in the game folder.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(new class_1041(854, 480));
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        class_1309 target = new class_1309();
        target.setPosition(0.5, 0, 4); // ahead of the camera
        target.health = 5;
        client.field_1687.addEntity(client.field_1724);
        client.field_1687.addEntity(target);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);

        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // Mod Menu passes its own mods screen as the parent; this stub passes null.
        client.method_1507(modMenu.getModConfigScreenFactory().create(null));
        save(client, "settings.png", ctx -> client.field_1755.method_25394(ctx, 0, 0, 0));
        client.method_1507(null);

        client.field_1724.field_6017 = 3; // falling, in the air: a crit
        client.field_1724.onGround = false;
        // The stub attack always deals 6, so the 5-health target ends at -1 and dies.
        client.field_1724.method_7324(target);
        // One call here plays the tick after the kill; the game fires this event itself on every
        // tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        save(client, "flash.png", ctx -> HudRenderCallback.EVENT.invoker().onHudRender(ctx, new class_9779()));
    }

    private static void save(class_310 client, String name, Consumer<class_332> draw) throws Exception {
        BufferedImage image = new BufferedImage(client.method_22683().method_4486(),
                client.method_22683().method_4502(), BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, image.getWidth(), image.getHeight(), 0xFF202830);
        draw.accept(context);
        File file = FabricLoader.getInstance().getConfigDir().resolveSibling("screenshots").resolve(name).toFile();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("Saved " + file);
    }
}
