/*
 * Base business class that holds one raw CallBack for success or error results; destory clears it.
 */
package com.hikvision.ivms87a0.base;

/**
 * <p>
 * Description : biz基类
 */
public class BaseBiz {
    protected CallBack callBack;

    public interface CallBack<T> {
        void onSuccess(T t);

        void onError(String errorCode, String errorMsg);
    }

    public void destory() {
        callBack = null;
    }
}
