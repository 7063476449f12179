/*
 * Feeds a ViewPager with image pages that are all built and loaded up front. setImageViews must
 * run before the pager asks for pages. For every path it creates a LinearLayout wrapping an
 * ImageView and stores it by index. It also wires a tap that posts the index to EventBus under
 * "onPhotoTap" and starts a Glide load. Paths that look like web addresses load as bitmaps through
 * a GalleryTarget kept per index, whose oriPath the two path getters read; other paths load
 * straight into the ImageView, and instantiateItem and destroyItem only attach and detach the
 * stored layouts.
 */
package com.hikvision.ivms87a0.widget.GalleryView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.glide.GalleryTarget;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description: 适配器
 */
public class GalleryPager4NewAdapter extends PagerAdapter {


    /**
     * GalleryTarget per page index, created only for web paths; a fresh map replaces it on each
     * setImageViews call.
     */
    HashMap<Integer, GalleryTarget> galleryTargets;
    Context context;
    List<String> imageViews;
    String tag ;
    /**
     * Prebuilt page layouts keyed by index, filled in setImageViews and read by instantiateItem.
     */
    HashMap<Integer, LinearLayout> linearLayoutHashMap;
    Handler handler;

    public GalleryPager4NewAdapter(Context context, String tag, Handler handler) {
        this.context = context;
        this.tag = tag;
        linearLayoutHashMap = new HashMap<>();
        this.handler = handler ;
    }


    public void setImageViews(List<String> imageViews) {
        this.imageViews = imageViews;
        galleryTargets = new HashMap<>();
        if (imageViews != null) {
            int index = 0;
            for (String s : imageViews) {
                // p is a final copy made on each pass, so each click listener and target keeps its
                // own index; the third path, for example, posts 2.
                final int p = index++;

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout linearLayout = new LinearLayout(context);

                ImageView imageView = new ImageView(context);

                linearLayout.addView(imageView, layoutParams);
                linearLayout.setTag(p);
                linearLayoutHashMap.put(p, linearLayout);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(p, "onPhotoTap");
                    }
                });


                // Web paths go through a GalleryTarget as a bitmap, and any other string loads
                // directly into the ImageView; disk caching is off in both branches.
                if (isUrl(imageViews.get(p))) {
                    GalleryTarget galleryTarget = galleryTargets.get(p);
                    if (galleryTarget == null) {
                        galleryTarget = new GalleryTarget(imageView, context, p, tag,handler);
                        galleryTargets.put(p, galleryTarget);
                    }
                    Glide.with(context).load(imageViews.get(p)).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()

                            .into(galleryTarget);
                } else {
                    Glide.with(context).load(imageViews.get(p))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(imageView);
                }

            }
        }
    }


    public String getPlanPicOriPath(int position) {
        // For a web path this returns the target's oriPath, otherwise the stored path itself; a
        // null list or a null entry gives null.
        return imageViews != null && imageViews.get(position) != null ? (isUrl(imageViews.get(position)) ? galleryTargets.get(position).oriPath : imageViews.get(position)) : null;
    }

    public List<String> getImageViews() {
        return imageViews;
    }

    public HashMap<Integer, GalleryTarget> getTargets() {
        return galleryTargets;
    }


    public String getOriPath(int position) {
        // Works like getPlanPicOriPath, but a web path also yields null when the target map, or
        // the target at that position, is absent.
        return imageViews != null ? (isUrl(imageViews.get(position)) ? (galleryTargets == null ? null : galleryTargets.get(position) == null ? null : galleryTargets.get(position).oriPath) : imageViews.get(position)) : null;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 产生并返回一个View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout already exists from setImageViews, so nothing is created or loaded here.
        LinearLayout linearLayout = linearLayoutHashMap.get(position);
        container.addView(linearLayout, layoutParams);


        return linearLayout; // 返回包裹着ImageView的LinearLayout
    }

    /**
     * 从容器中移除页面View
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        LinearLayout linearLayout = (LinearLayout) object;
        // Only detaches the view; the layout stays in the map for the next instantiateItem at this
        // position.
        container.removeView(linearLayout);

    }


    /**
     * 判断 url路径是否是 网络路径
     */
    private boolean isUrl(String url) {
        // Matches the scheme anywhere in the string, not only as a prefix.
        return url != null && (url.contains("https:") || url.contains("http:"));
    }
}
