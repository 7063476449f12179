/*
 * Presenter contract consisting of a single destroy method.
 */
package com.hikvision.ivms87a0.base;

/**
 * <p>
 * description::IPresenter
 */
public interface IPresenter {
    void destroy();
}
