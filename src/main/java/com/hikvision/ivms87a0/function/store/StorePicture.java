package com.hikvision.ivms87a0.function.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 门店列表默认图片：按屏幕宽度缩放后存为文件，列表加载失败时使用
 */
public class StorePicture {
    /**
     * Computed once when the class loads, inside the app's private files directory.
     */
    public static final String DEFAULT_STORE_PICTURE_PATH =
            new File(RoboApp.getInstance().getFilesDir(), "store_default.jpg").getAbsolutePath();

    /**
     * 门店图片高度：屏幕宽度的一半
     */
    public static int getStorePictureHeight() {
        // With a 1080-pixel-wide screen this gives 540.
        return RoboApp.getInstance().getScreenInitControl().getScreenWidth() / 2;
    }

    /**
     * 文件不存在时生成默认图片
     */
    public static void createDefaultStorePicture() {
        // Builds the default store picture only once: an existing file is kept as it is.
        File file = new File(DEFAULT_STORE_PICTURE_PATH);
        if (file.exists()) {
            return;
        }
        Bitmap src = BitmapFactory.decodeResource(RoboApp.getInstance().getResources(), R.drawable.store_default);
        if (src == null) {
            return;
        }
        int width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        int height = getStorePictureHeight();
        // A screen width not yet known gives a non-positive size, so the drawable's own size is
        // used instead of scaling to nothing.
        if (width <= 0 || height <= 0) {
            width = src.getWidth();
            height = src.getHeight();
        }
        // For a 1080-wide screen the picture is scaled to 1080×540, matching
        // getStorePictureHeight.
        Bitmap bitmap = Bitmap.createScaledBitmap(src, width, height, true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // The stream is closed whether or not writing succeeded.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
