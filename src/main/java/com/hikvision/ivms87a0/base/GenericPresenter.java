/*
 * Holds a typed view. The constructor stores it, then calls initBiz before subclass field
 * initializers run; destroy nulls it.
 */
package com.hikvision.ivms87a0.base;

/**
 * <p>
 * Description : 将View和Presenter弥补一下，泛型
 */
public abstract class GenericPresenter<T> extends BaseAbstractPresenter {
    protected T view;

    public GenericPresenter(T view) {
        this.view = view;
        initBiz();
    }

    /**
     * 设置biz
     */
    public abstract void initBiz();

    @Override
    public synchronized void destroy() {
        this.view = null;
    }
}
