package com.hikvision.ivms87a0.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.base.BaseFragment;

/**
 * Fragment base for the MVP pages. The presenter type P is read from the subclass's generic
 * arguments and created in onCreate. It is attached before BaseFragment inflates the layout and
 * runs init(View), and detached when the view is destroyed. getContext() comes from Fragment.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseFragment
        implements BaseView {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = BasePresenterImpl.<P>newPresenter(getClass(), MVPBaseFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
