/*
 * Presenter base supplying a lock that defaults to itself, plus a Handler.
 */
package com.hikvision.ivms87a0.base;

import android.os.Handler;

/**
 * <p>
 * Description : presenter基类
 */
public abstract class BaseAbstractPresenter implements IPresenter {
    protected Object lock = this;
    protected Handler handler = new Handler();
}
