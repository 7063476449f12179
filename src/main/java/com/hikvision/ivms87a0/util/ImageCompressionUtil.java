package com.hikvision.ivms87a0.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Picture compression: read sizes, scale, and write smaller JPEG copies.
 */
public class ImageCompressionUtil {

    /** JPEG quality of compressed copies. */
    private static final int JPEG_QUALITY = 80;

    /** {width, height} of the picture file, {0, 0} when it cannot be read. */
    public static int[] getPicSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** The bitmap stretched to width x height; null for a null source or a size below 1. */
    public static Bitmap scale(Bitmap source, int width, int height) {
        if (source == null || width < 1 || height < 1) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * The picture file decoded and stretched to width x height; null when it cannot be read.
     * It is decoded at a reduced sample size first, so large pictures take little memory.
     */
    public static Bitmap scale(File file, int width, int height) {
        if (file == null || !file.exists() || width < 1 || height < 1) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    /**
     * Writes a JPEG copy of the picture at srcPath to targetPath (which may be the same file) whose
     * longer side is at most maxSide pixels; smaller pictures keep their size.
     * Returns whether the copy was written.
     */
    public static boolean compJpg(String targetPath, String srcPath, int maxSide) {
        int[] size = getPicSize(srcPath);
        if (size[0] <= 0 || size[1] <= 0 || maxSide < 1) {
            return false;
        }
        int longer = Math.max(size[0], size[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide > maxSide) {
            float ratio = (float) maxSide / longerSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        boolean ok = saveJpg(targetPath, bitmap);
        bitmap.recycle();
        return ok;
    }

    private static boolean saveJpg(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        java.io.FileOutputStream out = null;
        try {
            out = new java.io.FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Largest power of two that keeps the decoded picture at least reqW x reqH. */
    static int sampleSize(int w, int h, int reqW, int reqH) {
        int sample = 1;
        if (w <= 0 || h <= 0) {
            return sample;
        }
        while (w / (sample * 2) >= reqW && h / (sample * 2) >= reqH) {
            sample *= 2;
        }
        return sample;
    }
}
