package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for the game's GameRenderer: its camera and projection matrix. */
public class class_757 {

    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() { return camera; }

    /** Perspective projection at the given field of view, for the window's aspect ratio. */
    public Matrix4f method_22973(float fovDegrees) {
        class_1041 window = class_310.method_1551().method_22683();
        // Fixed far plane; the game's depends on view distance.
        return new Matrix4f().perspective((float) Math.toRadians(fovDegrees),
                (float) window.method_4486() / window.method_4502(), 0.05f, 1000f);
    }
}
