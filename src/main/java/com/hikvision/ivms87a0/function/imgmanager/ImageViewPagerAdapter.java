/*
 * Builds the pages of a ViewPager over a shared list of Image entries. A video entry becomes a
 * fitted cover thumbnail, loaded in the background through ImageLoader, with a centred play button
 * that reports the file path and position to a listener. A picture entry becomes an ImageViewTouch
 * whose bitmap is decoded at once, scaled to about the screen width. Built pages and picture views
 * are kept in SparseArrays keyed by position, so colour and orientation changes reach pages
 * already on screen. Since getItemPosition answers POSITION_NONE, each notifyDataSetChanged
 * rebuilds the pages from the current list.
 */
package com.hikvision.ivms87a0.function.imgmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.imgmanager.activity.ImageViewTouch;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;

import java.util.List;

/**
 * 图片查看的分页：图片页可缩放，录像页显示封面和播放按钮
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    public interface OnVideoPlayButtonClickedListener {
        void OnVideoPlayButtonClicked(String path, int position);
    }

    private final Context context;
    /**
     * Shared with the caller, which removes deleted images from it.
     */
    private final List<Image> imageList;
    private int backgroundColor;
    private boolean isLandscape;
    private final int screenWidth;
    private OnVideoPlayButtonClickedListener videoPlayButtonClickedListener;
    /**
     * Pages currently built, by position; instantiateItem adds entries and destroyItem drops them.
     */
    private final SparseArray<View> pages = new SparseArray<View>();
    /**
     * Only picture pages are stored here, so getPicImageView returns null for a video position.
     */
    private final SparseArray<ImageViewTouch> picViews = new SparseArray<ImageViewTouch>();

    public ImageViewPagerAdapter(Context context, List<Image> imageList, int backgroundColor,
                                 boolean isLandscape, int screenWidth) {
        this.context = context;
        this.imageList = imageList;
        this.backgroundColor = backgroundColor;
        this.isLandscape = isLandscape;
        this.screenWidth = screenWidth;
    }

    public void setVideoPlayButtonClickedListener(OnVideoPlayButtonClickedListener listener) {
        this.videoPlayButtonClickedListener = listener;
    }

    /**
     * The zoomable view of a picture page that is currently built, or null.
     */
    public ImageViewTouch getPicImageView(int position) {
        return picViews.get(position);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setBackgroundColor(color);
        }
    }

    /**
     * Re-fits the built pictures after a rotation.
     */
    public void setOrientation(boolean isLandscape) {
        // Returns early when the orientation is unchanged, so repeated calls don't throw away the
        // user's zoom.
        if (this.isLandscape == isLandscape) {
            return;
        }
        this.isLandscape = isLandscape;
        for (int i = 0; i < picViews.size(); i++) {
            ImageViewTouch view = picViews.valueAt(i);
            // Re-applies the same bitmap with resetSupp true, which recomputes the fit for the new
            // view size and drops zoom and pan.
            view.setImageBitmapResetBase(view.mBitmapDisplayed.getBitmap(), true);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt after a change, so a deleted image's page goes away.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Image image = imageList.get(position);
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(backgroundColor);
        if (image.getType() == Image.ImageType.VIDEO) {
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The cover loads in the background; the view stays blank until the thumbnail is
            // decoded, and stays blank if decoding fails.
            ImageLoader.getInstance().displayImage(image.getThumbnailPath(), cover, screenWidth);

            ImageView play = new ImageView(context);
            play.setImageResource(R.drawable.video_btn_play);
            page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoPlayButtonClickedListener != null) {
                        // position is the one captured when the page was built, and pages are
                        // rebuilt on each notifyDataSetChanged, so it stays in step with the list.
                        videoPlayButtonClickedListener.OnVideoPlayButtonClicked(image.getPath(), position);
                    }
                }
            });
        } else {
            final ImageViewTouch picView = new ImageViewTouch(context);
            page.addView(picView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            picViews.put(position, picView);
            // Decodes on the calling thread, subsampled by powers of two while the result stays at
            // least screenWidth wide. For example, a 4000-pixel-wide file on a 1080 screen uses
            // sample size 2 (2000 px), because 4000/4 = 1000 would fall below 1080.
            Bitmap bitmap = ImageLoader.getInstance().decode(image.getPath(), screenWidth);
            picView.setImageBitmapResetBase(bitmap, true);
        }
        container.addView(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The identity check means that if a different page has since been stored at this
        // position, destroying the old page leaves the newer entries in place.
        if (pages.get(position) == object) {
            pages.remove(position);
            picViews.remove(position);
        }
    }
}
