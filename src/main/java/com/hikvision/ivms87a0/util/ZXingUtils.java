/*
 * Renders text as a QR code bitmap. ZXing encodes the text into a BitMatrix of the requested size
 * with UTF-8 text and a one-module margin. Each matrix cell is then copied to one ARGB pixel,
 * black when set and white when clear.
 */
package com.hikvision.ivms87a0.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images with ZXing.
 */
public class ZXingUtils {

    /**
     * A black-on-white QR code of the text, width x height pixels; null for empty text or when
     * encoding fails.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        // Empty text or a size below one returns null before the writer is called.
        if (content == null || content.length() == 0 || width < 1 || height < 1) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A one-module margin replaces the writer's wider default quiet zone, so the symbol
            // fills more of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: x 3, y 2 in a 100-wide image lands at 203, which matches
                    // the stride of width passed to setPixels.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
