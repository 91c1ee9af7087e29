package com.yourname.maceimpact.config;

/**
 * One frame's settings: how long it shows, and the color filled under it.
 */
public class FrameConfig {

    public int    durationMs;
    /**
     * "RRGGBB", or one of the markers "-" (no fill and no texture) and "=" (the fill only).
     */
    public String backgroundColor;

    public FrameConfig(int durationMs, String backgroundColor) {
        this.durationMs      = durationMs;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Keeps the hex digits alone, upper-cased, at most six: "#ff8800" gives "FF8800", and text
     * with no hex digit gives "".
     */
    public static String sanitizeHex(String text) {
        String hex = text.replaceAll("[^0-9a-fA-F]", "").toUpperCase();
        return hex.length() > 6 ? hex.substring(0, 6) : hex;
    }

    /**
     * The color as 0xFFRRGGBB, fully opaque; a value that does not parse gives opaque black.
     */
    public int getBackgroundArgb() {
        try {
            return 0xFF000000 | Integer.parseInt(sanitizeHex(backgroundColor), 16);
        } catch (NumberFormatException e) {
            return 0xFF000000;
        }
    }
}
