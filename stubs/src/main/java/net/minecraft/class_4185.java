package net.minecraft;

/** Stand-in for the game's ButtonWidget: runs its press action when pressed. */
public class class_4185 extends class_339 {

    private final PressAction onPress;

    private class_4185(class_2561 message, PressAction onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(new class_4185(message, onPress));
    }

    /** Pressed by the user. */
    public void method_25306() { onPress.onPress(this); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Flat grey box with centred text; the game's button draws a sprite texture and skips
        // drawing when invisible.
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface PressAction { void onPress(class_4185 button); }

    public static class Builder {

        private final class_4185 button;

        private Builder(class_4185 button) { this.button = button; }

        public Builder method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() { return button; }
    }
}
