/*
 * Fills an RGB image pixel by pixel and encodes it with ImageIO. A picture's colours depend only
 * on the hash of its name, and captcha glyphs are drawn four times their size, with any character
 * that is not a digit skipped.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Plain generated pictures: seeded photos (a colour field with a stripe) and captcha images (digits in a 5x7 pixel font). */
public final class Images {
    private Images() {}

    private static final String[] FONT = {
            "01110100011001110101110011000101110", // 0
            "00100011000010000100001000010001110", // 1
            "01110100010000100010001000100011111", // 2
            "11111000100010000010000011000101110", // 3
            "00010001100101010010111110001000010", // 4
            "11111100001111000001000011000101110", // 5
            "00110010001000011110100011000101110", // 6
            "11111000010001000100010000100001000", // 7
            "01110100011000101110100011000101110", // 8
            "01110100011000101111000010001001100", // 9
    };

    /** A picture for a name: its colour comes from the name, so the same name always looks the same. */
    public static byte[] picture(String name, String format, int w, int h) {
        int hash = name == null ? 0 : name.hashCode();
        int base = 0x404040 | (hash & 0xBFBFBF);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean stripe = ((x + y) / 24) % 2 == 0;
                img.setRGB(x, y, stripe ? base : (base ^ 0x202020));
            }
        }
        return encode(img, format);
    }

    /** A captcha image showing the digits of text. */
    public static byte[] captcha(String text) {
        int scale = 4, pad = 6;
        int w = pad * 2 + text.length() * 6 * scale, h = pad * 2 + 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, ((x * 7 + y * 13) % 17 == 0) ? 0xC8C8C8 : 0xF4F4F4);
        for (int c = 0; c < text.length(); c++) {
            int d = text.charAt(c) - '0';
            if (d < 0 || d > 9) continue;
            String glyph = FONT[d];
            int ox = pad + c * 6 * scale, oy = pad + (c % 2 == 0 ? 0 : 1);
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (glyph.charAt(gy * 5 + gx) != '1') continue;
                    for (int sy = 0; sy < scale; sy++) for (int sx = 0; sx < scale; sx++) {
                        int px = ox + gx * scale + sx, py = oy + gy * scale + sy;
                        if (px < w && py < h) img.setRGB(px, py, 0x1F3A93);
                    }
                }
            }
        }
        return encode(img, "png");
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
