package com.hikvision.ivms87a0.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter base shared by both presenter styles: some read the protected mView directly (null when
 * no view is attached), others call getView(), which falls back to the null-object view that
 * getDefaultView() returns.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The view used while none is attached. Presenters that never call getView() need not override.
     */
    public V getDefaultView() {
        return null;
    }

    /**
     * The attached view, or the default from getDefaultView() when there is none.
     */
    public V getView() {
        if (mView != null) {
            return mView;
        }
        return getDefaultView();
    }

    /**
     * Walks up from clazz to the direct subclass of base and instantiates its second type argument.
     */
    @SuppressWarnings("unchecked")
    static <T> T newPresenter(Class<?> clazz, Class<?> base) {
        Class<?> c = clazz;
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return null;
        }
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (args.length < 2 || !(args[1] instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) args[1]).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
