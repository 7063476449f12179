package com.hikvision.ivms87a0.application;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕大小控制
 */
public class ScreenInitControl {

    /** 状态栏高度 */
    private int mStatusBarHeight = 0;

    /** 屏幕密度 */
    private float mScreenDensity = 0.0f;
    /** 屏幕宽度 */
    private int mScreenWidth = 0;
    /** 屏幕高度 */
    private int mScreenHeight = 0;

    /** 标题栏高度 */
    private int mTitlebarHeight = 0;

    /** 工具栏高度 */
    private int mToolbarHeight = 0;

    /** 控制栏高度 */
    private int mControlbarHeight = 0;

    /** 监控区域 */
    private int mAllLiveContainerHeight = 0;

    /** 单路播放窗口宽度 */
    private int mLiveWindowWidth = 0;
    /** 单路播放窗口高度 */
    private int mLiveWindowHeight = 0;

    /** 窗口信息条高度 */
    private int mWindowInfoHeight = 0;

    /** 是否是平板 */
    private boolean mIsTablet = false;

    /** SurfaceView的padding */
    private int mSurfaceViewFramePadding = 0;

    /** 停靠窗口模式下的宽度和高度 */
    private int mLandscapeControlWidth = 0;
    private int mLandscapeControlHeight = 0;

    /** 播放窗口间距 */
    private int mWindowSpace = 0;

    /**
     * Holds screen and playback-layout sizes. Only density, width and height are filled at
     * construction; every other field stays 0 until its setter is called.
     */
    private Context mContext = null;

    /**
     * Values are read once, here, from the display metrics current at construction. They are not
     * refreshed on rotation, so width and height follow the orientation at that moment.
     */
    public ScreenInitControl(Context context) {
        mContext = context;
        this.init();
    }

    private void init() {
        // widthPixels and heightPixels are in pixels. density is the dp-to-px factor, e.g. density
        // 2.0 turns a 360 dp width into 720 px.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        this.setScreenDensity(dm.density);
        this.setScreenWidth(dm.widthPixels);
        // setAppHeight writes the same field that getScreenHeight reads.
        this.setAppHeight(dm.heightPixels);
    }

    /**
     * 设置屏幕密度
     *
     * @param screenDensity
     *            屏幕密度
     */
    public void setScreenDensity(float screenDensity) {
        // Stored as given, with no range check.
        mScreenDensity = screenDensity;
    }

    /**
     * 获取屏幕密度
     *
     * @return 屏幕密度
     */
    public float getScreenDensity() {
        return mScreenDensity;
    }

    /**
     * 设置屏幕宽度
     *
     * @param screenWidth
     *            屏幕宽度
     */
    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        return mScreenWidth;
    }

    /**
     * 设置应用的区域的高度
     *
     * @param appHeight
     *            高度
     */
    public void setAppHeight(int appHeight) {
        // Shared by setAppHeight and getScreenHeight despite the differing names.
        mScreenHeight = appHeight;
    }

    /**
     * 获取应用的区域的高度
     *
     * @return 高度
     */
    public int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * 设置标题栏的高度
     *
     * @param height
     *            高度
     */
    public void setTitlebarHeight(int height) {
        mTitlebarHeight = height;
    }

    /**
     * 获取标题栏的高度
     *
     * @return 高度
     */
    public int getTitlebarHeight() {
        return mTitlebarHeight;
    }

    /**
     * 设置控制栏的高度
     *
     * @param height
     *            高度
     */
    public void setControlbarHeight(int height) {
        mControlbarHeight = height;
    }

    /**
     * 获取控制栏的高度
     *
     * @return 高度
     */
    public int getControlbarHeight() {
        return mControlbarHeight;
    }

    /**
     * 设置工具栏的高度
     *
     * @param height
     *            高度
     */
    public void setToolbarHeight(int height) {
        mToolbarHeight = height;
    }

    /**
     * 获取工具栏的高度
     *
     * @return 高度
     */
    public int getToolbarHeight() {
        return mToolbarHeight;
    }

    /**
     * 设置播放窗口容器的高度
     *
     * @param height
     *            高度
     */
    public void setAllWindowContainerHeight(int height) {
        mAllLiveContainerHeight = height;
    }

    /**
     * 获取播放窗口容器的高度
     *
     * @return 高度
     */
    public int getAllLiveContainerHeight() {
        return mAllLiveContainerHeight;
    }

    /**
     * 设置播放窗口的宽度
     *
     * @param width
     *            宽度
     */
    public void setLiveWindowWidth(int width) {
        mLiveWindowWidth = width;
    }

    /**
     * 获取播放窗口的宽度
     *
     * @return 宽度
     */
    public int getLiveWindowWidth() {
        return mLiveWindowWidth;
    }

    /**
     * 设置单个播放窗口的高度
     *
     * @param height
     *            高度
     */
    public void setLiveWindowHeight(int height) {
        mLiveWindowHeight = height;
    }

    /**
     * 获取单个播放窗口的高度
     *
     * @return 高度
     */
    public int getLiveWindowHeight() {
        return mLiveWindowHeight;
    }

    /**
     * 设置窗口信息栏的高度
     *
     * @param height
     *            高度
     */
    public void setWindowInfoHeight(int height) {
        mWindowInfoHeight = height;
    }

    /**
     * 获取窗口信息栏的高度
     *
     * @return 高度
     */
    public int getWindowInfoHeight() {
        return mWindowInfoHeight;
    }

    /**
     * 设置应用是否运行在平板上
     *
     * @param isTablet
     *            是否是平板
     */
    public void setIsTablet(boolean isTablet) {
        mIsTablet = isTablet;
    }

    /**
     * 获取应用是否运行在平板上
     *
     * @return 是否是平板
     */
    public boolean isTablet() {
        return mIsTablet;
    }

    /**
     * 设置状态栏高度
     *
     * @param height
     *            状态栏高度
     */
    public void setStatusBarHeight(int height) {
        mStatusBarHeight = height;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    /**
     * 设置SurfaceView外层的padding
     *
     * @param space
     *            padding
     */
    public void setSurfaceFramePadding(int space) {
        mSurfaceViewFramePadding = space;
    }

    /**
     * 获取SurfaceView外层的padding
     *
     * @return padding
     */
    public int getSurfaceFramePadding() {
        return mSurfaceViewFramePadding;
    }

    /**
     * 获取播放窗口之间的间隔
     *
     * @return 间隔
     */
    public int getWindowSpace() {
        return mWindowSpace;
    }

    /**
     * 设置播放窗口之间的间隔
     *
     * @param space
     *            间隔
     */
    public void setWindowSpace(int space) {
        mWindowSpace = space;
    }

    /**
     * 设置停靠窗口模式下宽度
     *
     * @param width
     */
    public void setLandscapeControlWidth(int width) {
        mLandscapeControlWidth = width;
    }

    /**
     * 获取停靠窗口模式下宽度
     *
     * @return 宽度
     */
    public int getLandscapeControlWidth() {
        return mLandscapeControlWidth;
    }

    /**
     * 设置停靠窗口模式下高度
     *
     * @param height
     */
    public void setLandscapeControlHeight(int height) {
        mLandscapeControlHeight = height;
    }

    /**
     * 获取停靠窗口模式下高度
     *
     * @return 高度
     */
    public int getLandscapeControlHeight() {
        return mLandscapeControlHeight;
    }

    /**
     * 判断是否是横屏显示
     *
     * @return 横屏显示
     */
    public boolean isLandScape() {
        // Read from the live configuration on every call, unlike the cached width and height.
        int oriention = mContext.getResources().getConfiguration().orientation;
        boolean isLandScape;

        switch (oriention) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandScape = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isLandScape = false;
                break;
            // ORIENTATION_UNDEFINED and any other value count as portrait.
            default:
                isLandScape = false;
                break;
        }

        return isLandScape;
    }
}
