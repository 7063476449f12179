package com.hikvision.ivms87a0.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Picture helpers for the sign-in photos: load reduced, darken the bottom, write text on it, save.
 */
public class ImageUtil {

    /**
     * The picture file decoded so that its longer side is at most maxSide pixels; null when it
     * cannot be read.
     */
    public static Bitmap compImage(String path, int maxSide) {
        int[] size = ImageCompressionUtil.getPicSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longer = Math.max(size[0], size[1]);
        while (longer / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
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
        return bitmap;
    }

    /**
     * A copy of the picture with its lower third darkened by a gradient (clear at the top, half
     * black at the bottom), so white text stays readable there. Null for a null source.
     */
    public static Bitmap drawShadow(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int h = result.getHeight();
        int top = h * 2 / 3;
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, top, 0, h, 0x00000000, 0x80000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, result.getWidth(), h, paint);
        return result;
    }

    /**
     * A copy of the picture with text written at its lower left. size is the text size, and
     * paddingLeft / paddingBottom the distance of the text's baseline from the left and bottom
     * edges, all in dp. Null for a null source.
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int size, int color,
                                              int paddingLeft, int paddingBottom) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(Dip2PXUtil.dip2px(context, size));
        Canvas canvas = new Canvas(result);
        canvas.drawText(text == null ? "" : text, Dip2PXUtil.dip2px(context, paddingLeft),
                result.getHeight() - Dip2PXUtil.dip2px(context, paddingBottom), paint);
        return result;
    }

    /** Saves the bitmap as a JPEG at path; see BitmapUtil.savePicFromBmp. */
    public static boolean savePicFromBmp(String path, Bitmap bitmap) {
        return BitmapUtil.savePicFromBmp(path, bitmap);
    }
}
