package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** Stand-in for the game's NativeImage: a decoded PNG. */
public class class_1011 {

    final BufferedImage image;

    private class_1011(BufferedImage image) { this.image = image; }

    /**
     * ImageIO also decodes JPEG, GIF and BMP; the game's reader takes only PNG.
     */
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("not an image");
        return new class_1011(image);
    }

    public int method_4307() { return image.getWidth(); }

    public int method_4323() { return image.getHeight(); }

    /** The pixel as 0xAARRGGBB. */
    public int method_61940(int x, int y) { return image.getRGB(x, y); }
}
