/*
 * Wires the single add-label container view into a VipLabelAdapter.VipLabelPlusVH and returns an
 * unbinder that nulls it again. bind looks up the view by id in the source, casts it and stores it
 * on the holder. The view is required, so a layout without it fails the bind. The unbinder works
 * once, and a second unbind throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class VipLabelAdapter$VipLabelPlusVH$$ViewBinder<T extends VipLabelAdapter.VipLabelPlusVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.label_plus_ll, "field 'labelPlusLl'");
    target.labelPlusLl = finder.castView(view, R.id.label_plus_ll, "field 'labelPlusLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VipLabelAdapter.VipLabelPlusVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.labelPlusLl = null;
    }
  }
}
