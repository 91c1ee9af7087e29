package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for the game's NativeImageBackedTexture: a texture holding its image. */
public class class_1043 {

    final class_1011 image;

    /**
     * The name is not kept, and nothing is uploaded to the GPU as the game does.
     */
    public class_1043(Supplier<String> name, class_1011 image) { this.image = image; }
}
