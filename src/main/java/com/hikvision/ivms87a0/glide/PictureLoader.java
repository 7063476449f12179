/*
 * Loads an image from a URL through Glide as a bitmap, using the chosen scale mode and disk cache
 * policy. Once the bitmap arrives, it is saved to a local file under GLIDE_DOWNLOAD_DIRECTORY,
 * named from the URL after StringUtil.delspecialsign. That local file is then loaded into the
 * given ImageView. The one RequestManager taken from the context serves both the remote load and
 * the later local load.
 */
package com.hikvision.ivms87a0.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.io.File;

public class PictureLoader {

    /**缓存glide中的本地缩略图的根目录*/
    private static final String GLIDE_DOWNLOAD_DIRECTORY = FolderConstant.IIEM_COMMON_PATH + "/GlideDownload";

    public enum ScaleType {
        FitCenter,              // glide的缩放方式
        CenterCrop,             // glide的缩放方式
    }

    public static void glide(
            final Context context,
            final String url,
            final ScaleType scaleType,
            final DiskCacheStrategy  diskCacheStrategy,
            Drawable error, final ImageView imageView){
        final RequestManager requestManager = Glide.with(context);
        BitmapTypeRequest<String> bitmapTypeRequest = requestManager.load(url).asBitmap();

        // It stays null only if scaleType matches no case. A null scaleType throws
        // NullPointerException at the switch.
        BitmapRequestBuilder<String, Bitmap> bitmapRequestBuilder = null;
        switch (scaleType){
            case FitCenter:
                bitmapRequestBuilder = bitmapTypeRequest.fitCenter();
                break;
            case CenterCrop:
                bitmapRequestBuilder = bitmapTypeRequest.centerCrop();
                break;
        }
        // Without a builder no request is started, so the ImageView is left unchanged.
        if (bitmapRequestBuilder != null){
            bitmapRequestBuilder
                    .diskCacheStrategy(diskCacheStrategy)
                    .error(error)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                Bitmap resource,
                                GlideAnimation glideAnimation) {
                            String fileCachePath = GLIDE_DOWNLOAD_DIRECTORY + "/" + StringUtil.delspecialsign(url);
                            File file = new File(fileCachePath);
                            // An existing file at this path is kept as it is, so a later image at
                            // the same URL still shows the first saved copy.
                            if (!file.exists()){
                                BitmapUtil.savePicFromBmp(fileCachePath, resource);
                            }
                            // This second load has no error drawable; only the remote request
                            // above sets one.
                            requestManager.load(fileCachePath).into(imageView);
                        }
                    });
        }
    }

    public static void picasso(){

    }
}
