/*
 * Receives a decoded bitmap from Glide, writes it once to a file under the shared download
 * directory, and then loads that file into the image view with fitCenter. The setters change the
 * cache and error options of that second load, so they only take effect if called before the
 * resource arrives.
 */
package com.hikvision.ivms87a0.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.io.File;

/**
 * 涂鸦图片加载过程过度widget
 */

public class DoodleTarget extends SimpleTarget<Bitmap> {

    public static final String GLIDE_DOWNLOAD_DIRECTORY = FolderConstant.IIEM_COMMON_PATH
            + "/GlideDownload";
    /**
     * Stays null until a resource arrives, and is then set to the saved file's path.
     */
    public String realPath;
    private ImageView imageView;
    private Context context;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
    private int scaleType = 1;
    private boolean skipMemoryCache = false;
    private int errorDrawable = -1;
    private String url;

    public DoodleTarget(ImageView imageView, Context context, String url) {
        this.imageView = imageView;
        this.context = context;
        this.url = url;
        // The directory is created up front so the later save has a folder to write into.
        File file = new File(GLIDE_DOWNLOAD_DIRECTORY);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (e != null) {
            e.printStackTrace();
        }
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The file name is the URL passed through StringUtil.delspecialsign, so repeated loads of
        // one URL share a file.
        realPath = GLIDE_DOWNLOAD_DIRECTORY + "/" + StringUtil.delspecialsign(url);
        File file = new File(realPath);
        // An existing file is reused as it is and not overwritten, even if the new bitmap differs.
        if (!file.exists()) {
            BitmapUtil.savePicFromBmp(realPath, resource);
        }
        // The second load reads the saved file, not the URL, and uses the cache and error settings
        // from the setters.
        Glide.with(context)
                .load(realPath)
                .fitCenter()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(skipMemoryCache)
                .error(errorDrawable)
                .into(imageView);
    }


    public void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }

    public void setErrorDrawable(int errorDrawable) {
        this.errorDrawable = errorDrawable;
    }
}
