/*
 * Full-screen viewer that gathers the images of every date from ImagesManager into one list and
 * shows them in a pager. From there the user can swipe, zoom, delete an item, or open a video in
 * LocalPlayActivity. onCreate wires views, adapter and listeners in order; onStart lays out for
 * the current orientation and starts a polling task that hides the top and bottom bars once ten
 * seconds pass without a touch. A touch listener on the pager sends each event to gesture
 * detectors, the scale detector or the pager itself, guided by the shared flags mOnScale and
 * mOnPagerScoll. mCurrentPosition tracks the shown item and drives the title, deletion and zoom
 * targets.
 */
package com.hikvision.ivms87a0.function.imgmanager.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.imgmanager.BuildDeleteImageDialog;
import com.hikvision.ivms87a0.function.imgmanager.ImageViewPager;
import com.hikvision.ivms87a0.function.imgmanager.ImageViewPagerAdapter;
import com.hikvision.ivms87a0.function.imgmanager.ImagesManager;
import com.hikvision.ivms87a0.function.imgmanager.OnDeleteImageListener;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 图片查看界面
 * */
public class ImagesViewActivity extends BaseAct implements View.OnClickListener {
    /** 当前图片下标键值 */
    public static final String CURRENT_IMG_INDEX_K = "current_image_index";

    /** 后台定时任务轮询时间间隔 */
    private static final int TASK_LOOP_INTERVAL = 500;

    /** 操作处理后自动隐藏界面的时间 */
    private static final int HIDE_TIMEOUT_IN_MS = 10 * 1000;

    /** 图片列表 */
    private List<Image> mImageList;

    /** 当前显示图片下标 */
    private int mCurrentPosition = 0;

    /**
     * Created in initViews; setListeners and layoutViews both call into it, so they must run after
     * initViews.
     */
    private ImageViewPagerAdapter mPagerAdapter;

    // 标题
    private TextView mTitleView;

    // 删除按钮
    private Button mDeleteButton;

    // 手势识别
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Fed only when the current item is a video, and it reacts only to a confirmed single tap,
     * which toggles the bars.
     */
    private GestureDetector mVideoGestureDetector;

    /** 判断手指全屏双指缩放没有松开 */
    private boolean mOnScale = false;

    /** 判断viewpager左右滑动 */
    private boolean mOnPagerScoll = false;

    /** view 状态是否已经隐藏 */
    private boolean mIsViewsHidden = false;

    /** 顶部标题栏控件 */
    private Toolbar mNavigationBarLayout;
    /**
     * Bottom bar holding the delete button; it is hidden and shown together with the top toolbar.
     */
    private LinearLayout mToolbarLayout;

    /** Toolbar控件左右间距控件 */
    private LinearLayout mToolbarBlankLayoutLeft;
    /**
     * Set to INVISIBLE in landscape and to GONE in portrait by layoutViews.
     */
    private LinearLayout mToolbarBlankLayoutRight;

    /** Toolbar竖屏高度 */
    private int mTitlePortraitHeight;

    /** 分屏组件 */
    private ImageViewPager mImageViewPager;

    /** 定时更新界面任务 */
    private ImageViewTask mImageViewTask;

    /**
     * Wall-clock milliseconds of the last touch or of onStart; processTaskUpdate measures the
     * auto-hide timeout from it.
     */
    private long mStartTimeInMillis;

    /** 确认删除对话框 */
    private AlertDialog mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.images_view_activity);

        // Order matters: initViews needs the views found here, and setListeners needs the adapter
        // that initViews creates.
        findViews();

        initViews();

        setListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 布局控件
        layoutViews();

        // 初始化设置
        resetStartTime();

        // A new task is built on each start because an AsyncTask instance can be executed only
        // once; onStop cancels it.
        mImageViewTask = new ImageViewTask();
        mImageViewTask.execute();
    }

    @Override
    protected void onStop() {
        // cancel(false) does not interrupt the sleep; the loop checks isCancelled after waking, so
        // it ends within about one polling interval.
        mImageViewTask.cancel(false);
        mImageViewTask = null;

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the landscape or portrait layout when the activity receives a configuration
        // change.
        layoutViews();
    }

    private void findViews() {
        mNavigationBarLayout = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(mNavigationBarLayout);

        mImageViewPager = (ImageViewPager) findViewById(R.id.images_viewpager);
        mTitleView = (TextView) findViewById(R.id.image_view_title);
        mDeleteButton = (Button) findViewById(R.id.image_view_delete_btn);
        mToolbarLayout = (LinearLayout) findViewById(R.id.image_view_toolbar_layout);

        // Toolbar layout左右空白控件
        mToolbarBlankLayoutLeft = (LinearLayout) findViewById(R.id.image_view_toolbar_blank_layout_left);
        mToolbarBlankLayoutRight = (LinearLayout) findViewById(R.id.image_view_toolbar_blank_layout_right);

        RelativeLayout.LayoutParams titlebarLayoutParam = (RelativeLayout.LayoutParams) mNavigationBarLayout
                .getLayoutParams();
        // Read once, before layoutViews changes these params, so it keeps the portrait height that
        // both orientations derive from.
        mTitlePortraitHeight = titlebarLayoutParam.height;
    }

    private void setListeners() {
        mImageViewPager.setOnPageChangeListener(mPageChangeListener);
        mDeleteButton.setOnClickListener(this);

        mGestureDetector = new GestureDetector(this, new PictureGestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(this, new PictureScaleGestureListener());

        mVideoGestureDetector = new GestureDetector(this, new VideoGestureListener());
        // Every pager touch goes through mViewPagerOnTouchListener, which decides whether the
        // pager itself sees the event.
        mImageViewPager.setOnTouchListener(mViewPagerOnTouchListener);

        mPagerAdapter.setVideoPlayButtonClickedListener(new ImageViewPagerAdapter.OnVideoPlayButtonClickedListener() {
            @Override
            public void OnVideoPlayButtonClicked(String mPath, int mCurrentPosition) {
                onVideoPlayButtonClicked(mPath, mCurrentPosition);
            }
        });
    }

    /**
     * 布局控件
     */
    private void layoutViews() {
        // Orientation comes from the app-wide screen control, not from the Configuration passed
        // in.
        boolean isLandScape = RoboApp.getInstance().getScreenInitControl().isLandScape();

        // 布局标题栏
        if(isLandScape) {
            // 改变为全屏布局
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mNavigationBarLayout
                    .getLayoutParams();
            // Landscape uses half the portrait height, e.g. 96 px becomes 48 px.
            titleLayoutParams.height = mTitlePortraitHeight / 2;
            mToolbarBlankLayoutLeft.setVisibility(View.INVISIBLE);
            mToolbarBlankLayoutRight.setVisibility(View.INVISIBLE);
            mPagerAdapter.setOrientation(true);
        }
        else {
            // 显示状态栏
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mNavigationBarLayout
                    .getLayoutParams();
            titleLayoutParams.height = mTitlePortraitHeight;
            mToolbarBlankLayoutLeft.setVisibility(View.GONE);
            mToolbarBlankLayoutRight.setVisibility(View.GONE);
            mPagerAdapter.setOrientation(false);
        }
    }

    private void onVideoPlayButtonClicked(String mPath, int mCurrentPosition) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", mPath);
        // The player receives a one-based index and the total, e.g. position 2 of 7 is sent as 3
        // with all_count 7. This viewer then finishes.
        bundle.putInt("current_index", mCurrentPosition+1);
        bundle.putInt("all_count", mImageList.size());
        Intent videoPlay = new Intent(this, LocalPlayActivity.class);
        videoPlay.putExtras(bundle);
        startActivity(videoPlay);
        finish();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Deleting an image removes it from this list and then notifies the adapter it was given;
        // that is how a deletion reaches the pager.
        mImageList = getImageList();

        // 初始化图片适配器
        int screenWidth = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        boolean isLandscape = RoboApp.getInstance().getScreenInitControl().isLandScape();
        mPagerAdapter = new ImageViewPagerAdapter(this, mImageList,
                getResources().getColor(R.color.list_bg_white), isLandscape, screenWidth);
        mImageViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();

        // 获取初始显示图片
        Bundle bundle = getIntent().getExtras();
        int imageIndex = 0;
        if (bundle != null) {
            // A missing key makes getInt return 0; negative values are clamped to 0 below.
            imageIndex = bundle.getInt(CURRENT_IMG_INDEX_K);
        }

        if (imageIndex < 0) {
            imageIndex = 0;
        }

        mImageViewPager.setCurrentItem(imageIndex);
        // Set directly so the title and the gesture handlers aim at the starting item before any
        // page change is reported.
        mCurrentPosition = imageIndex;

        // 更新标题
        updateTitleText();

        // 初始化删除对话框
        mDeleteDialog = BuildDeleteImageDialog.buildDeleteImageDialog(this, new OnDeleteImageListener() {
            @Override
            public void onDeleteImage() {
                onDeleteButtonClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.image_view_delete_btn:
            // 确认删除对话框
            mDeleteDialog.show();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere restarts the auto-hide timeout before normal dispatch.
        resetStartTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取图片列表
     */
    public List<Image> getImageList() {
        // Images are concatenated in the order of ImagesManager's date list; an empty date list
        // yields an empty list.
        List<Image> imageList = new ArrayList<Image>();

        List<String> dateList = ImagesManager.getInstance().getDateList();

        // 获取文件夹下所有文件
        Iterator<String> dateIter = dateList.iterator();
        while (dateIter.hasNext()) {
            List<Image> list = ImagesManager.getInstance().getImageListForDate(dateIter.next());
            imageList.addAll(list);
        }

        return imageList;
    }

    private void onDeleteButtonClick() {
        // Guards against an index that no longer fits the list, e.g. after earlier deletions.
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageList.size()) {
            return;
        }

        // 删除当前图片
        Image image = mImageList.get(mCurrentPosition);
        // The item leaves the in-memory list before ImagesManager deletes it.
        mImageList.remove(image);
        ImagesManager.getInstance().deleteImage(image);

        // mCurrentPosition is left unchanged, so with 5 images and index 2 deleted, index 2 now
        // holds the former fourth image and the title reads 3/4.
        if (!mImageList.isEmpty()) {
            // 刷新多图界面
            mPagerAdapter.notifyDataSetChanged();
            updateTitleText();
        } else {
            // The adapter is notified of the now-empty list before the viewer closes.
            mPagerAdapter.notifyDataSetChanged();
            finish();
        }

    }

    /**
     * 更新标题
     */
    private void updateTitleText() {
        // 显示当前图片下标及图片总数
        String titleText = String.format("%d/%d", mCurrentPosition + 1, mImageList.size());
        mTitleView.setText(titleText);
    }

    /**
     * pager监听事件
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

            // The flag is true only while a finger drags the pager; settling and idle clear it, so
            // zoom gestures resume once the swipe is released.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mOnPagerScoll = true;
            }
            else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                mOnPagerScoll = false;
            }
            else {
                mOnPagerScoll = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The previous page's view is fetched before mCurrentPosition changes. Its bitmap is
            // then set again with the base reset, so going back shows it unzoomed.
            ImageViewTouch preImageView = mPagerAdapter.getPicImageView(mCurrentPosition);
            mCurrentPosition = position;

            updateTitleText();

            if (preImageView != null) {
                preImageView.setImageBitmapResetBase(preImageView.mBitmapDisplayed.getBitmap(), true);
            }
        }
    };

    private View.OnTouchListener mViewPagerOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // The type of the current item decides whether the touch follows the video path or the
            // picture path.
            Image image = mImageList.get(mCurrentPosition);
            boolean result = true;
            if (Image.ImageType.VIDEO == image.getType()) {
                // 如果是操作Video，则不拦截touch事件
                result = false;
                mVideoGestureDetector.onTouchEvent(ev);
            } else {

                // 手指双指缩放和全屏左右滑动会抢占touch事件
                if (!mOnScale && !mOnPagerScoll) {
                    mGestureDetector.onTouchEvent(ev);
                }

                // The scale detector keeps receiving events during a pinch so it can report the
                // end of the gesture.
                if (!mOnPagerScoll) {
                    mScaleGestureDetector.onTouchEvent(ev);
                }

                ImageViewTouch imageView = mPagerAdapter.getPicImageView(mCurrentPosition);

                if (imageView == null) {
                    return true;
                }

                Bitmap mBitmap = imageView.mBitmapDisplayed.getBitmap();
                if (mBitmap == null) {
                    return true;
                }

                // During a pinch the event is consumed here without any panning or page turning.
                if (!mOnScale) {
                    Matrix matrix = imageView.getImageViewMatrix();
                    // The bitmap bounds are mapped through the view matrix to get the image's
                    // on-screen rectangle.
                    RectF mapRectf = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                    matrix.mapRect(mapRectf);

                    // 当前图片宽度比屏幕宽则滑动图片
                    if (mapRectf.right > imageView.getWidth() + 0.1 && mapRectf.left < -0.1) {
                        result = true;
                    } else {
                        // 否则交给viewPager处理
                        try {
                            // Any exception from the pager is printed, and the event still counts
                            // as handled.
                            mImageViewPager.onTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        result = true;
                    }
                }

            }

            return result;
        }
    };

    // 图片手势监听
    private class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (!mOnScale) {
                ImageViewTouch imageView = mPagerAdapter.getPicImageView(mCurrentPosition);
                if (imageView != null) {
                    // The scroll distances run from the current point back to the previous one, so
                    // they are negated to move the image with the finger; center is then called on
                    // both axes.
                    imageView.panBy(-distanceX, -distanceY);
                    imageView.center(true, true);
                }
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only when the tap is not part of a double tap, so double-tap zoom does not
            // also toggle the bars.
            showOrHideViews();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ImageViewTouch imageView = mPagerAdapter.getPicImageView(mCurrentPosition);

            if (imageView != null) {

                // If the base zoom is below 1, a double tap toggles between scale 1 and 3x at the
                // tap point, with 2 as the threshold. Otherwise it toggles between min and max
                // zoom around their midpoint: with min 1 and max 4, scale 3 (> 2.5) zooms to 1,
                // and scale 1 zooms to 4 at the tap.
                if (imageView.mBaseZoom < 1f) {
                    if (imageView.getScale() > 2F) {
                        imageView.zoomTo(1f);
                    } else {
                        imageView.zoomToPoint(3f, e.getX(), e.getY());
                    }
                } else {
                    if (imageView.getScale() > (imageView.mMinZoom + imageView.mMaxZoom) / 2.0F) {
                        imageView.zoomTo(imageView.mMinZoom);
                    } else {
                        imageView.zoomToPoint(imageView.mMaxZoom, e.getX(), e.getY());
                    }
                }

            }

            return true;
        }
    }

    // 视频手势监听
    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showOrHideViews();
            return true;
        }

    }

    // 手势识别器
    private class PictureScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        // 当前最新的图片缩放倍数
        private float currentScale;
        // 当前双指放缩的焦点
        private float currentMiddleX;
        /**
         * These hold the values from the latest onScale call; onScaleEnd applies the final clamp
         * with them.
         */
        private float currentMiddleY;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // While this is set, the pan gesture and the pager hand-off in the touch listener are
            // skipped.
            mOnScale = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            ImageViewTouch imageView = mPagerAdapter.getPicImageView(mCurrentPosition);

            if (null != imageView) {
                // 缩放最大和最小范围设置
                if (currentScale > 1.5) {
                    // 最大值
                    currentScale = 1.5F;
                    imageView.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);

                } else if (currentScale < 0.5) {
                    imageView.zoomToNoCenterWithAni(currentScale, imageView.mMinZoom, currentMiddleX, currentMiddleY);
                    currentScale = 0.5F;
                    // 最小值
                    imageView.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);
                } else {
                    imageView.zoomToNoCenter(currentScale, currentMiddleX, currentMiddleY);
                }

                imageView.center(true, true);
                // The flag is cleared 300 ms later, so fingers lifting after a pinch are not read
                // as a pan or a page swipe.
                imageView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mOnScale = false;
                    }
                }, 300);

            }
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 得到当前手势图片缩放倍数
            float mx = detector.getFocusX();
            float my = detector.getFocusY();
            ImageViewTouch imageView = mPagerAdapter.getPicImageView(mCurrentPosition);
            if (null != imageView) {
                // 得到综合的缩放倍数
                float scale = imageView.getScale() * detector.getScaleFactor();
                currentScale = scale;
                currentMiddleX = mx;
                currentMiddleY = my;

                // The zoom is applied live only while the gesture is in progress; the stored
                // values still update either way.
                if (detector.isInProgress()) {
                    imageView.zoomToNoCenter(scale, mx, my);
                }
            }
            return true;
        }
    }

    /**
     * 隐藏或显示两个view
     */
    private void showOrHideViews() {
        if (!mIsViewsHidden) {
            hideViews();
        } else {
            showViews();
        }
    }

    /**
     * 显示界面
     */
    private void showViews() {
        mNavigationBarLayout.setVisibility(View.VISIBLE);
        mToolbarLayout.setVisibility(View.VISIBLE);
        mIsViewsHidden = false;
        // The pager background is white while the bars show and black while they are hidden.
        mPagerAdapter.setBackgroundColor(getResources().getColor(R.color.list_bg_white));
    }

    /**
     * 隐藏界面
     */
    private void hideViews() {
        mNavigationBarLayout.setVisibility(View.GONE);
        mToolbarLayout.setVisibility(View.GONE);
        mIsViewsHidden = true;
        mPagerAdapter.setBackgroundColor(getResources().getColor(R.color.mColor_black));
    }

    /**
     * 更新显示界面超时时间
     */
    private void resetStartTime() {
        Calendar c = Calendar.getInstance();
        mStartTimeInMillis = c.getTimeInMillis();
    }

    /**
     * 处理后台任务周期刷新
     */
    private void processTaskUpdate() {
        if (!mIsViewsHidden) {
            // 判断显示控件超时自动隐藏
            Calendar calendar = Calendar.getInstance();
            long timeNow = calendar.getTimeInMillis();

            // With the last touch at time t, the first check at or after t + 10,000 ms hides the
            // bars; 500 ms polling means the hide lands at most about half a second late.
            if (timeNow - mStartTimeInMillis >= HIDE_TIMEOUT_IN_MS) {
                hideViews();
            }
        }
    }

    /**
     * 后台任务轮询
     */
    private class ImageViewTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The interrupt exception is ignored; cancellation is detected only through
            // isCancelled.
            while (!isCancelled()) {
                try {
                    Thread.sleep(TASK_LOOP_INTERVAL);
                } catch (InterruptedException ex) {
                }

                if (isCancelled()) {
                    break;
                }

                // publishProgress routes to onProgressUpdate on the main thread, where
                // processTaskUpdate can safely change view visibility.
                publishProgress();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            processTaskUpdate();
        }
    }
}
