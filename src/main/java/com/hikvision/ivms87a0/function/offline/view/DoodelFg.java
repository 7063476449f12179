/*
 * Fragment that shows one picture in a HandWriteView so the user can draw on it, and later exports
 * the drawing at the picture's original size. newInstance stores the path and id in the arguments
 * and registers the fragment on the EventBus. onCreateView inflates or reuses the view, wires a
 * click that posts a PicClickEvent, and calls initData. initData loads the picture through Glide,
 * into a DoodleTarget for URLs or straight into the HandWriteView for local files. The paging
 * adapters call getModifiedPicture to collect edited pictures, and the undo, redo, clear and
 * draw-enable methods forward to the HandWriteView once it exists.
 */
package com.hikvision.ivms87a0.function.offline.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.bean.PicClickEvent;
import com.hikvision.ivms87a0.glide.DoodleTarget;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.handwrite.HandWriteView;

import java.io.File;
import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * 离线-涂鸦画框类
 */
public class DoodelFg extends Fragment {

    /**
     * Argument keys; newInstance writes them and initData and getPictureID read them back.
     */
    private static final String ID = "ID";
    private static final String PATH = "PATH";
    /**
     * Prefixes isUrl looks for anywhere in the path to choose between the remote and local loading
     * routes.
     */
    private static final String TAG_HTTP = "http://";
    private static final String TAG_HTTPS = "https://";

    private HandWriteView handWriteView;
    private DoodleTarget doodleTarget;
    /**
     * Set from the arguments in initData and null until onCreateView has run, so isUrl and
     * getBitmap need the view to have been created first.
     */
    private String mPath = null;
    private String pictureID;

    /**
     * Read only in initData, so setDisplayMode takes effect only if called before onCreateView.
     */
    private DisplayMode displayMode = DisplayMode.FitCenter;

    /**
     * 创建新Fragment实例
     * @param path 图片路径
     * @return DoodelFg实例
     */
    public static DoodelFg newInstance(String path) {
        // The id defaults to an empty string, so every page built this way shares the key "" in
        // the adapters' modified-picture maps.
        return newInstance(path, "");
    }

    /**
     * 创建新Fragment实例
     * @param path 图片路径
     * @param id 图片id
     * @return DoodelFg实例
     */
    public static DoodelFg newInstance(String path, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        bundle.putString(ID, id);
        DoodelFg contentFragment = new DoodelFg();
        contentFragment.setArguments(bundle);
        // Registered at creation; the matching unregister happens in onDestroyView, not onDestroy.
        EventBus.getDefault().register(contentFragment);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept across onCreateView calls so the same inflated view is returned again; the lookup and
     * click listener below are reapplied each time.
     */
    private View mView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.offline_gallery_item, container, false);
        }
        handWriteView = (HandWriteView) mView.findViewById(R.id.gallert_hwv);
        handWriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicClickEvent picClickEvent = new PicClickEvent();
                // A subscriber must name this tag string to receive the event.
                EventBus.getDefault().post(picClickEvent, "TAG_HANDWRITEVIEW_PICTURE_CLICKED");
            }
        });
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断是否进行过手写操作
     */
    public boolean isHandWritePerformed() {
        // False before the view exists.
        return handWriteView != null ? handWriteView.isHandWritePerformed() : false;
    }

    /**
     * 获取手写后的图片，并缩放至原图尺寸
     */
    public Bitmap getBitmap() {
        // Requires onCreateView to have run. For a URL the size is read from the file in
        // DoodleTarget's download directory named after the URL with StringUtil.delspecialsign
        // applied; for a local path it is read from the path itself. The drawn bitmap is recycled
        // after scaling, so only the returned copy may be used, and the caller owns it.
        Bitmap source = handWriteView.getLastBitmap();
        int[] size = ImageCompressionUtil.getPicSize(
                isUrl() ? DoodleTarget.GLIDE_DOWNLOAD_DIRECTORY + "/" + StringUtil.delspecialsign(mPath) : mPath);
        Bitmap newBitmap = ImageCompressionUtil.scale(source, size[0], size[1]);
        BitmapUtil.recycleBitmap(source);
        return newBitmap;
    }

    /**
     * 获取图片ID
     * @return 图片ID
     */
    public String getPictureID() {
        // Arguments take precedence; the field is only a fallback when no arguments were set.
        return getArguments() !=null ? getArguments().getString(ID) : pictureID;
    }

    /**
     * 设置图片显示样式
     * @param displayMode 样式
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * 创建图片并保存到指定路径
     * @param fileName 图片保存路径
     */
    public boolean saveToPath(String fileName) {
        return saveToPath(fileName, 1024);
    }

    /**
     * 创建图片并保存到指定路径
     * @param fileName    图片保存路径
     * @param maxLength   未使用
     */
    public boolean saveToPath(String fileName, int maxLength) {
        boolean result = false;
        // The bitmap from getBitmap is recycled here once saved, whether or not saving succeeded.
        Bitmap bitmap = getBitmap();
        result = BitmapUtil.savePicFromBmp(fileName, bitmap);
        BitmapUtil.recycleBitmap(bitmap);
        return result;
    }

    /**
     * 创建修改后的图片 modifiedPic
     * @return 未被修改则返回null
     */
    public File getModifiedPicture() {
        File modifiedPic = null;
        // Pages the user never drew on produce no file, so the adapters leave them out of their
        // maps.
        if ((isHandWritePerformed())) {
            File f1 = new File(FolderConstant.getPlanTaskImgThuPath());
            f1.delete();
            // A random UUID name gives each call a new file in the plan-task thumbnail folder, so
            // repeated calls do not overwrite earlier results.
            String filename = FolderConstant.getPlanTaskImgThuPath() + "/" + UUID.randomUUID().toString();
            Bitmap bitmap = getBitmap();
            boolean result = BitmapUtil.savePicFromBmp(filename, bitmap);
            BitmapUtil.recycleBitmap(bitmap);
            if (result) {
                modifiedPic = new File(filename);
            }
        }
        return modifiedPic;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists there is no HandWriteView to change, so visibility hints are
        // ignored.
        if(mView!=null) {
            // Leaving a page turns drawing off, and it stays off on return until
            // setDrawEnable(true) is called.
            if(!isVisibleToUser){
                restore();
            }
        }
    }

    private boolean isUrl(){
        // A plain contains check, so a path holding either prefix anywhere counts as a URL.
        return mPath.contains(TAG_HTTPS)||mPath.contains(TAG_HTTP);
    }

    private void restore() {
        handWriteView.setDrawEnabled(false);//关闭绘制功能
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments mPath keeps its current value, and if that is null nothing is loaded.
        if (bundle != null) {
            mPath = bundle.getString(PATH);
            pictureID = bundle.getString(ID);
        }
        if (mPath != null) {
            // Created once per fragment and reused when the view is recreated.
            if (doodleTarget == null) {
                doodleTarget = new DoodleTarget(handWriteView, getActivity(), mPath);
                doodleTarget.setDiskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存图片，方便断网
                doodleTarget.setSkipMemoryCache(false);//内存缓存图片
                doodleTarget.setErrorDrawable(R.drawable.load_fail_png);
            }
            BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(getActivity()).load(mPath).asBitmap();
            BitmapRequestBuilder<String, Bitmap> bitmapRequestBuilder = null;
            // The scale type given to DoodleTarget is paired with the matching Glide transform; if
            // setDisplayMode was given null, the builder stays null and nothing is loaded.
            if (displayMode == DisplayMode.FitCenter) {
                doodleTarget.setScaleType(2);
                bitmapRequestBuilder = bitmapTypeRequest.fitCenter();
            } else if(displayMode == DisplayMode.CenterCrop){
                doodleTarget.setScaleType(1);
                bitmapRequestBuilder = bitmapTypeRequest.centerCrop();
            }
            if (bitmapRequestBuilder!= null ) {
                bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).//磁盘缓存图片，方便断网
                        error(R.drawable.load_fail_png);
                // Remote pictures go through DoodleTarget, which is built with the path; local
                // files load straight into the HandWriteView.
                if (isUrl()) {
                    bitmapRequestBuilder.into(doodleTarget);//url图片
                } else {
                    bitmapRequestBuilder.into(handWriteView);//本地图片
                }
            }
        }
    }

    /**
     * Like the other forwarding methods below, this does nothing until onCreateView has created
     * the HandWriteView.
     */
    public void setDrawEnable(boolean isde) {
        if (handWriteView != null) {
            handWriteView.setDrawEnabled(isde);
        }
    }

    public boolean canUndo() {
        return handWriteView != null && handWriteView.canUndo();
    }

    public boolean canRedo() {
        return handWriteView != null && handWriteView.canRedo();
    }

    public void clearAll() {
        if(handWriteView!=null) {
            handWriteView.clear();
        }
    }

    //撤销
    public void clickUndoAction() {
        if(handWriteView!=null) {
            handWriteView.undo();
        }
    }

    //重做
    public void clickRedoAction() {
        if(handWriteView!=null) {
            handWriteView.redo();
        }
    }

}
