/*
 * Holds one frame's settings as plain Gson fields and turns the color text into an ARGB int for
 * drawing.
 */
package com.yourname.maceimpact.config;

/** One frame's settings: how long it shows, and the color filled under it. */
public class FrameConfig {

    public int    durationMs;
    /** "RRGGBB", or "-" (no fill and no texture) or "=" (the fill only). */
    public String backgroundColor;

    public FrameConfig(int durationMs, String backgroundColor) {
        this.durationMs      = durationMs;
        this.backgroundColor = backgroundColor;
    }

    /** The hex digits alone, upper-cased, at most six: "#ff8800" gives "FF8800". */
    public static String sanitizeHex(String text) {
        String hex = text.replaceAll("[^0-9a-fA-F]", "").toUpperCase();
        // Longer input is cut, not rejected: "12345678" gives "123456".
        return hex.length() > 6 ? hex.substring(0, 6) : hex;
    }

    /** The color as 0xFFRRGGBB; a value that does not parse gives opaque black. */
    public int getBackgroundArgb() {
        try {
            // Forces full alpha, so "00FF00" gives 0xFF00FF00; "-" and "=" clean to empty text,
            // which fails to parse and gives opaque black.
            return 0xFF000000 | Integer.parseInt(sanitizeHex(backgroundColor), 16);
        } catch (NumberFormatException e) {
            return 0xFF000000;
        }
    }
}
