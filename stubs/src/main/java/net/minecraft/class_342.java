package net.minecraft;

/** Stand-in for the game's TextFieldWidget: keeps at most its max length of text. */
public class class_342 extends class_339 {

    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * Text that is already longer is not cut here, unlike the game's setter.
     */
    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    /** Sets the text, as typing does, cut to the max length. */
    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String method_1882() { return text; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // No cursor, selection or scrolling is drawn, as they are in the game.
        context.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        context.method_27535(null, class_2561.method_43470(text), x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
