/*
 * Writes a captured frame to disk as a JPEG and, when asked, a 320-pixel-wide thumbnail as well.
 * saveCapturePictrue chooses which files to write and scales the thumbnail. writeJpeg does each
 * write: it creates missing parent folders and turns an IOException into an InnerException.
 */
package com.hikvision.ivms87a0.function.videopatrol.ezutil;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 抓图保存
 */
public class EZUtils {

    /**
     * Thumbnail width in pixels; the height keeps the picture's aspect ratio.
     */
    private static final int THUMBNAIL_WIDTH = 320;

    /**
     * Saves the picture as JPEG at path and a scaled copy at thumbnailPath. An empty path skips
     * that file.
     */
    public static void saveCapturePictrue(String path, String thumbnailPath, Bitmap bitmap) throws InnerException {
        // A null bitmap writes nothing and raises no error.
        if (bitmap == null) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            writeJpeg(path, bitmap);
        }
        if (!TextUtils.isEmpty(thumbnailPath)) {
            // The height keeps the aspect ratio using integer division: 1280x720 gives
            // 720*320/1280 = 180. A zero width gives 0, which the next line raises to 1 because a
            // scaled bitmap needs a positive size.
            int height = bitmap.getWidth() == 0 ? 0 : bitmap.getHeight() * THUMBNAIL_WIDTH / bitmap.getWidth();
            Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, Math.max(height, 1), true);
            try {
                writeJpeg(thumbnailPath, thumbnail);
            } finally {
                // createScaledBitmap can return the source bitmap itself when the size already
                // matches, and recycling it would then spoil the caller's bitmap.
                if (thumbnail != bitmap) {
                    thumbnail.recycle();
                }
            }
        }
    }

    private static void writeJpeg(String path, Bitmap bitmap) throws InnerException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            throw new InnerException(e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
