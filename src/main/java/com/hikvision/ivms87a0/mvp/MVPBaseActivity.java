package com.hikvision.ivms87a0.mvp;

import android.content.Context;
import android.os.Bundle;

import com.hikvision.ivms87a0.base.BaseAct;

/**
 * Activity base for the MVP screens. The presenter type P is read from the subclass's generic
 * arguments, created with its no-argument constructor in onCreate and attached to this activity;
 * it is detached in onDestroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseAct
        implements BaseView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = BasePresenterImpl.<P>newPresenter(getClass(), MVPBaseActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
