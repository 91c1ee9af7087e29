package net.minecraft;

/** Stand-in for the game's ClickableWidget: a box with a message. */
public abstract class class_339 {

    public int x, y, width, height;
    protected class_2561 message;

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 method_25369() { return message; }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
