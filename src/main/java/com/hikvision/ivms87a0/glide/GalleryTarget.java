/*
 * Saves a loaded bitmap on a worker thread to a file named from a tag and a position. It then
 * posts back through the supplied handler to load that file into the image view with centerCrop.
 * oriPath records the saved file once that display load has been started.
 */
package com.hikvision.ivms87a0.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.util.BitmapUtil;

import java.io.File;

public class GalleryTarget extends SimpleTarget<Bitmap> {

    public static final String GLIDE_DOWNLOAD_DIRECTORY = FolderConstant.IIEM_COMMON_PATH
            + "/GlideDownload";
    /**
     * Stays empty until the posted load runs, and is not set when the activity is finishing.
     */
    public String oriPath = "";
    Handler handler;
    private ImageView imageView;
    private Context context;
    private String tag;
    private int position;

    public GalleryTarget(ImageView imageView, Context context, int position, String tag,
                         Handler handler) {
        this.imageView = imageView;
        this.context = context;
        this.tag = tag;
        this.position = position;
        File file = new File(GLIDE_DOWNLOAD_DIRECTORY);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.handler = handler;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResourceReady(final Bitmap resource,
                                GlideAnimation<? super Bitmap> glideAnimation) {
        // A new thread is started for each resource so the file write does not run on the thread
        // Glide delivered the bitmap on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: tag "shop" and position 3 give the file shop_3 in the download
                // directory; an existing file of that name is kept as it is.
                final String filePath = GLIDE_DOWNLOAD_DIRECTORY + "/" + tag + "_" + position;
                File file = new File(filePath);
                if (!file.exists()) {
                    BitmapUtil.savePicFromBmp(filePath, resource);
                    Log.i("lmly", "Glide下载地址：" + filePath);
                }

                // The handler decides which thread runs the display load; if its looper is not the
                // main thread, the check below skips the load.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the context to be an Activity, and a finishing
                        // activity gets no new load.
                        if (Util.isOnMainThread() && !((Activity) context).isFinishing()) {
                            Glide.with(context)
                                    .load(filePath)
                                    .centerCrop()
                                    .into(imageView);
                            oriPath = filePath;
                        }
                    }
                });
            }
        }).start();

    }
}
