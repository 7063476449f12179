/*
 * Makes a reduced JPEG of a picture in two decodes: a bounds-only pass measures it and picks a
 * power-of-two sample size, then a full decode at that size is scaled exactly if still longer than
 * maxSide. The bitmap is compressed at quality 80 into destPath after missing parent folders are
 * created, and it is recycled whether writing succeeds or fails.
 */
package com.hikvision.ivms87a0.widget.album.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a JPEG copy of a picture whose longer side is at most maxSide pixels.
 */
public class ImageCompression {

    /**
     * @return destPath, or null when the source cannot be decoded or the copy cannot be written
     */
    public static String compJpg(String destPath, String srcPath, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        // The bounds pass leaves a non-positive size when the file cannot be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Doubles the sample while halving again would still leave the long side at least maxSide,
        // so the decoded bitmap is never below maxSide. Example: a 4000 px long side with maxSide
        // 1000 goes 1, 2, 4 and stops at 4000 / 8 = 500, decoding at 1000 px.
        while (longSide / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Sampling only works in powers of two, so an exact scale finishes the job: a 3000 px
        // source decodes at sample 2 to 1500 px, then scales by 0.667 to 1000. Math.max keeps each
        // side at least 1 px.
        if (Math.max(w, h) > maxSide) {
            float scale = (float) maxSide / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
            // createScaledBitmap may hand back the same bitmap, and recycling it then would
            // destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            return destPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
