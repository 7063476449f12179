/*
 * Connects the device type screen's title text, toolbar and pull-to-refresh expandable list to its
 * fields by view id through ButterKnife, and clears the same three fields on unbind.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.hikvision.ivms87a0.R;

public class DeviceTypeNewAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.devicemng.type.view.DeviceTypeNewAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a layout change that drops an id surfaces here by name.
    view = finder.findRequiredView(source, R.id.type_tvTitle, "field 'typeTvTitle'");
    target.typeTvTitle = finder.castView(view, R.id.type_tvTitle, "field 'typeTvTitle'");
    view = finder.findRequiredView(source, R.id.type_tb, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.type_tb, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.type_prl1, "field 'typePrl1'");
    target.typePrl1 = finder.castView(view, R.id.type_prl1, "field 'typePrl1'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears further fields in
   * an override of unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.devicemng.type.view.DeviceTypeNewAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind nulls target, so a second call throws instead of clearing fields on an
      // already released screen.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.typeTvTitle = null;
      target.mToolbar = null;
      target.typePrl1 = null;
    }
  }
}
