package com.hikvision.ivms87a0.function.imgmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片的解码与缓存。Pictures are decoded off the UI thread, scaled down to about the
 * requested width, and kept in a memory cache until release().
 */
public class ImageLoader {

    private static ImageLoader instance = null;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Shows the picture at path in the view. The view's tag holds the path, so a recycled view
     * shows only the last picture asked for.
     */
    public void displayImage(final String path, final ImageView imageView, final int reqWidth) {
        imageView.setTag(path);
        Bitmap cached = path == null ? null : cache.get(key(path, reqWidth));
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        if (path == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, reqWidth);
                if (bitmap == null) {
                    return;
                }
                cache.put(key(path, reqWidth), bitmap);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes on the calling thread, scaled by a power of two to at least reqWidth wide.
     */
    public Bitmap decode(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String key(String path, int reqWidth) {
        return path + "#" + reqWidth;
    }

    /**
     * Empties the cache and stops the decoder; the next getInstance() starts afresh.
     */
    public void release() {
        synchronized (ImageLoader.class) {
            if (instance == this) {
                instance = null;
            }
        }
        executor.shutdownNow();
        cache.evictAll();
    }
}
