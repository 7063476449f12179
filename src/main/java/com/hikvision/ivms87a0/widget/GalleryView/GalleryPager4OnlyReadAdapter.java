/*
 * Supplies a ViewPager with image pages built lazily, one for each path in the list given to
 * setImageViews. The first instantiateItem at a position creates a LinearLayout wrapping an
 * ImageView and caches it by position, and later calls reuse it. Each instantiation rewires the
 * tap, which posts the position to EventBus under "onPhotoTap". It also reloads the image with
 * Glide as a center-cropped bitmap.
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

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description: 适配器
 */
public class GalleryPager4OnlyReadAdapter extends PagerAdapter {


    Context context;
    List<String> imageViews;
    String tag ;
    /**
     * Page layouts cached by position, filled only in instantiateItem.
     */
    HashMap<Integer, LinearLayout> linearLayoutHashMap;
    Handler handler;

    public GalleryPager4OnlyReadAdapter(Context context, String tag, Handler handler) {
        this.context = context;
        this.tag = tag;
        linearLayoutHashMap = new HashMap<>();
        this.handler = handler ;
    }


    public void setImageViews(List<String> imageViews) {
        // Only stores the list; no views are made and no loads start until pages are instantiated.
        this.imageViews = imageViews;
    }

    public List<String> getImageViews() {
        return imageViews;
    }


    public String getOriPath(int position) {
        // Returns the stored path as given, with no lookup of any load target.
        return imageViews != null ? imageViews.get(position) : null;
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
    public Object instantiateItem(ViewGroup container, final int position) {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = linearLayoutHashMap.get(position);
        final ImageView imageView;

        if (linearLayout == null){
            linearLayout = new LinearLayout(container.getContext());
            imageView = new ImageView(container.getContext());
            linearLayout.addView(imageView, layoutParams);
            linearLayout.setTag(position);
            linearLayoutHashMap.put(position,linearLayout);
        }else {
            // A reused layout holds exactly one child, the ImageView added when it was created.
            imageView = (ImageView)linearLayout.getChildAt(0); // 取linearLayout 第一个孩子
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(position, "onPhotoTap");
            }
        });
        // Disk cache is off but the memory cache stays on, so revisiting a page can reuse the
        // decoded bitmap.
        Glide.with(context).load(imageViews.get(position)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .centerCrop()
                .into(imageView);

        container.addView(linearLayout, layoutParams);


        return linearLayout; // 返回包裹着ImageView的LinearLayout
    }

    /**
     * 从容器中移除页面View
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        LinearLayout linearLayout = (LinearLayout) object;
        // The layout stays cached, so it is reattached rather than rebuilt when this position is
        // instantiated again.
        container.removeView(linearLayout);

    }



}
