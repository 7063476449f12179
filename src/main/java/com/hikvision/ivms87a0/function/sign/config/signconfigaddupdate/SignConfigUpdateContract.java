/*
 * Empty View and Presenter interfaces tying the group editing screen into the BaseView and
 * BasePresenter scheme.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

/**
 * 定义View和Presenter的抽象方法
 */
public class SignConfigUpdateContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
