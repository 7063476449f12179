/*
 * Presenter contract in the MVP layer: a view is attached before use and detached when it goes
 * away.
 */
package com.hikvision.ivms87a0.mvp;

public interface BasePresenter<V extends BaseView> {

    /**
     * 绑定视图
     */
    void attachView(V baseView);

    void detachView();
}
