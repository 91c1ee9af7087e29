package net.minecraft;

/** Stand-in for the game's MinecraftClient: the one client, its window, world, player and screen. */
public class class_310 {

    private static class_310 instance;

    public class_746 field_1724; // player
    public class_638 field_1687; // world
    public class_437 field_1755; // current screen
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    private final class_1060 textureManager = new class_1060();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public class_1060 method_1531() { return textureManager; }

    /** Opens the screen at the window's size; null closes it. */
    public void method_1507(class_437 screen) {
        // The old screen gets no removed call, and null never opens a title or death screen as in
        // the game.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
