package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's Camera: at the local player's eyes, facing +z as at yaw 0. */
public class class_4184 {

    public class_243 method_71156() {
        class_1297 player = class_310.method_1551().field_1724;
        // Fixed eye height; the game's camera moves.
        return new class_243(player.x, player.y + 1.62, player.z);
    }

    /** The turn from camera space, which looks along -z, to the world. */
    public Quaternionf method_23767() { return new Quaternionf().rotationY((float) Math.PI); }
}
