/*
 * Saves the loaded bitmap to a file named from the URL. It then resizes the image view so that its
 * height follows the bitmap's aspect ratio at the view's width, and loads the saved file with
 * centerCrop or fitCenter. The resize runs in a posted runnable and, if the view has no width yet,
 * waits for a layout pass that gives it one. Setters change the options of the second load and
 * must be called before the resource arrives.
 */
package com.hikvision.ivms87a0.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.io.File;

/**
 * 图片加载过程过度widget
 */

public class TuyaTarget extends SimpleTarget<Bitmap> {

    public static final String GLIDE_DOWNLOAD_DIRECTORY = FolderConstant.IIEM_COMMON_PATH
            + "/GlideDownload";
    /**
     * Computed in the constructor with the same formula as the save path, so callers can know the
     * file path before loading finishes.
     */
    public String fullPath = "";
    /**
     * Bitmap and view sizes are kept in fields so the posted runnable and the layout listener can
     * read them later.
     */
    int bitMapW = 0;
    int bitMapH = 0;
    int imageW = 0;
    int imageH = 0;
    private ImageView imageView;
    private Context context;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
    private int scaleType = 1;
    private boolean skipMemoryCache = false;
    private int errorDrawable = -1;
    private String url;
    private Handler handler;

    public TuyaTarget(ImageView imageView, Context context, String url) {
        this.imageView = imageView;
        this.context = context;
        this.url = url;
        // The handler binds to the looper of the thread that builds the target, so that thread
        // must have a looper.
        handler = new Handler();
        File file = new File(GLIDE_DOWNLOAD_DIRECTORY);
        fullPath = GLIDE_DOWNLOAD_DIRECTORY + "/" + StringUtil.delspecialsign(url);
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
        String realPath = GLIDE_DOWNLOAD_DIRECTORY + "/" + StringUtil.delspecialsign(url);
        File file = new File(realPath);
        // An existing file is kept and not overwritten.
        if (!file.exists()) {
            BitmapUtil.savePicFromBmp(realPath, resource);
        }
        if (resource != null) {
            bitMapW = resource.getWidth();
            bitMapH = resource.getHeight();
            imageW = imageView.getWidth();
            imageH = imageView.getHeight();
            // Posting delays the resize until after the current message, which gives a pending
            // layout a chance to run first.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Read the size again here. If the view still has no width, wait for a
                    // layout that gives it one.
                    imageW = imageView.getWidth();
                    imageH = imageView.getHeight();
                    if (imageW == 0) {
                        // The listener reruns this same runnable, which reads the size again and
                        // then either resizes the view or waits again.
                        final Runnable resize = this;
                        imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Layout passes that still leave the width at 0 are
                                        // ignored, and the listener stays registered.
                                        if (imageView.getWidth() == 0) {
                                            return;
                                        }
                                        // The listener is removed before the rerun so the resize
                                        // happens once for each resource.
                                        imageView.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                        resize.run();
                                    }
                                });
                        return;
                    }
                    ViewGroup.LayoutParams para;
                    para = imageView.getLayoutParams();
                    para.width = imageW;
                    // The height keeps the bitmap's ratio using integer math, multiplying before
                    // dividing: a view 600 wide and a bitmap of 800 by 400 give 600*400/800 = 300.
                    para.height = imageW * bitMapH / bitMapW;
                    imageView.setLayoutParams(para);
                }
            });
        }
        DrawableTypeRequest<String> drawableTypeRequest = Glide.with(context)
                .load(realPath);
        DrawableRequestBuilder<String> drawableRequestBuilder = drawableTypeRequest
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(skipMemoryCache)
                .error(errorDrawable);

        // scaleType 1 crops and 2 fits; any other value builds the request but never calls into,
        // so nothing is loaded.
        if (scaleType == 1) {
            drawableRequestBuilder.centerCrop()
                    .into(imageView);
        } else if (scaleType == 2) {
            drawableRequestBuilder.fitCenter()
                    .into(imageView);
        }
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
