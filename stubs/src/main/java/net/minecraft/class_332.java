package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

/** Stand-in for the game's DrawContext, not a renderer: paints into a BufferedImage. */
public class class_332 {

    private final Graphics2D g;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(BufferedImage target) {
        g = target.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
    }

    public Matrix3x2fStack method_51448() { return matrices; }

    private Graphics2D paint(int color) {
        g.setTransform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(), matrices.m11(),
                matrices.m20(), matrices.m21()));
        g.setColor(new Color(color, true));
        return g;
    }

    /** Fills the rectangle between the two corners. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        paint(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text centered on x; the game's "§" format codes are left out. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // Codes are stripped and no shadow is drawn; the game colours text by these codes and adds
        // a shadow.
        String s = text.getString().replaceAll("§.", "");
        paint(color).drawString(s, centerX - g.getFontMetrics().stringWidth(s) / 2, y + 8);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        paint(color).drawString(text.getString().replaceAll("§.", ""), x, y + 8);
    }

    /** Draws the texture, counted as textureWidth x textureHeight, from (u, v) at (x, y). */
    public void method_25290(Object pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        // The pipeline is ignored, and an unregistered id throws here, where the game draws its
        // missing texture.
        BufferedImage image = class_310.method_1551().method_1531().textures.get(texture).image.image;
        float sx = (float) image.getWidth() / textureWidth, sy = (float) image.getHeight() / textureHeight;
        paint(0).drawImage(image, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy),
                (int) ((u + width) * sx), (int) ((v + height) * sy), null);
    }
}
