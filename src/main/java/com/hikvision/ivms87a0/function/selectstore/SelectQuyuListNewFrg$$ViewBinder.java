/*
 * Binds four views of a SelectQuyuListNewFrg from its layout into the fragment's fields, and
 * returns an Unbinder that nulls those fields again. bind looks up each id with findRequiredView,
 * casts the view to the field's type and assigns it. The returned InnerUnbinder holds the target
 * until unbind is called.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SelectQuyuListNewFrg$$ViewBinder<T extends com.hikvision.ivms87a0.function.selectstore.SelectQuyuListNewFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and through createUnbinder a subclass can supply
    // its own subtype to be returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linear12, "field 'linear12'");
    target.linear12 = (LinearLayout) finder.castView(view, R.id.linear12, "field 'linear12'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView2, "field 'horizontalScrollView2'");
    target.horizontalScrollView2 = (HorizontalScrollView) finder.castView(view, R.id.horizontalScrollView2, "field 'horizontalScrollView2'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
    target.linear2 = (LinearLayout) finder.castView(view, R.id.linear2, "field 'linear2'");
    view = finder.findRequiredView(source, R.id.linearLayout_listView, "field 'linearLayoutListView'");
    target.linearLayoutListView = (LinearLayout) finder.castView(view, R.id.linearLayout_listView, "field 'linearLayoutListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.selectstore.SelectQuyuListNewFrg> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because the target reference is dropped after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields lets the fragment tell, by a null view, that its views are gone.
     */
    protected void unbind(T target) {
      target.linear12 = null;
      target.horizontalScrollView2 = null;
      target.linear2 = null;
      target.linearLayoutListView = null;
    }
  }
}
