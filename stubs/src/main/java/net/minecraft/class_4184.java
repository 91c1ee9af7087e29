package net.minecraft;

/** Stand-in for the game's Camera: at the local player's eyes, looking along -z. */
public class class_4184 {

    public class_243 method_71156() {
        class_1297 player = class_310.method_1551().field_1724;
        return new class_243(player.x, player.y + 1.62, player.z);
    }
}
