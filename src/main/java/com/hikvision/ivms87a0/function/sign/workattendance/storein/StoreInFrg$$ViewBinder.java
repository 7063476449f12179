/*
 * Butter Knife view binder for StoreInFrg. bind looks up the required map view and pull-to-refresh
 * list in the inflated layout and stores them in the fragment's fields. It returns an
 * InnerUnbinder that later sets both fields back to null.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;

public class StoreInFrg$$ViewBinder<T extends StoreInFrg> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout, so both views are guaranteed
    // non-null after bind.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = (TextureMapView) finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'scrollView'");
    target.scrollView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'scrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreInFrg> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bmapView = null;
      target.scrollView = null;
    }
  }
}
