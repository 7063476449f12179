package com.hikvision.ivms87a0.widget.pulltozoomlist;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 可实现下拉放大的View接口
 */


public interface IPullToZoom<T extends View> {

    /**
     * 是否要在初始化时隐藏那块要放大的部分
     *
     * @return boolean
     */
    public boolean isHideHeader();

    /**
     * 是否要设置视差效果
     *
     * @return boolean
     */
    public boolean isParallax();

    /**
     * 获得放大部分的View
     */
    public View getHeaderView();

    /**
     * 获得点击可以放大得View
     *
     * @return T
     */
    public T getPullRootView();

    /**
     * 获得点击可以放大得View
     *
     * @return zoomView
     */
    public View getZoomView();

    /**
     * @return 返回是否允许下拉放大
     */
    public boolean isPullToZoomEnabled();

    /**
     * @return 返回是否正在放大
     */
    public boolean isZooming();


    /**
     * Takes styled attributes the caller has already obtained, so implementations read settings
     * from this TypedArray rather than obtaining it themselves.
     */
    void handleStyledAttributes(TypedArray typedArray);
}
