/*
 * Supplies ViewPager pages for a list of picture urls. instantiateItem builds or reuses a
 * LinearLayout holding one PhotoView per position and loads the url into it with Glide. It also
 * sets a tap listener that posts the position on the default EventBus under the tag "onPhotoTap".
 * Built layouts are cached by position in a map that nothing clears, so a page removed by
 * destroyItem is reattached later instead of rebuilt. setImageViews must be called with a non-null
 * list before pages are requested, because instantiateItem reads it without a check.
 */
package com.hikvision.ivms87a0.widget.GalleryView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.widget.photoview.PhotoView;
import com.hikvision.ivms87a0.widget.photoview.PhotoViewAttacher;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Pager over picture urls. Each page is a LinearLayout tagged with its position whose first
 * child is a zoomable PhotoView. A tap on a picture posts its position under "onPhotoTap".
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageViews;
    /**
     * Keyed by page position. Entries are never removed, so the map holds one layout for every
     * page ever shown.
     */
    private HashMap<Integer, LinearLayout> linearLayoutHashMap = new HashMap<>();

    public GalleryPagerAdapter(Context context) {
        this.context = context;
    }

    public void setImageViews(List<String> imageViews) {
        this.imageViews = imageViews;
    }

    public List<String> getImageViews() {
        return imageViews;
    }

    @Override
    public int getCount() {
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = linearLayoutHashMap.get(position);
        PhotoView photoView;
        if (linearLayout == null) {
            linearLayout = new LinearLayout(container.getContext());
            photoView = new PhotoView(container.getContext());
            linearLayout.addView(photoView, layoutParams);
            linearLayout.setTag(position);
            linearLayoutHashMap.put(position, linearLayout);
        } else {
            photoView = (PhotoView) linearLayout.getChildAt(0);
        }
        // Each call sets the listener again. The listener captures the final position argument, so
        // the posted value matches the tapped page.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                EventBus.getDefault().post(position, "onPhotoTap");
            }
        });
        Glide.with(context).load(imageViews.get(position)).fitCenter().into(photoView);
        container.addView(linearLayout, layoutParams);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view, and its cached layout stays in the map for reuse.
        container.removeView((View) object);
    }
}
