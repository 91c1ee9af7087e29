package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Screen: its size, client and widgets. */
public abstract class class_437 {

    public int field_22789, field_22790; // width, height
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    /**
     * Title dropped; the game's Screen keeps it.
     */
    protected class_437(class_2561 title) {}

    /** Called by class_310.method_1507: takes the size and builds the widgets anew. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Always false; the game's Screen passes scrolls to the child under the mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    public boolean method_25421() { return true; }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_339 child) { children.remove(child); }

    public List<class_339> method_25396() { return children; }

    public class_339 method_25399() { return focused; }

    public void method_25395(class_339 widget) { focused = widget; }
}
