/*
 * Wires the label text view into a VipLabelAdapter.VipLabelVH and returns an unbinder that clears
 * it. bind finds the required view by id in the source, casts it to TextView and stores it on the
 * holder, failing if the layout lacks that view. The unbinder drops its holder reference after the
 * first unbind, so calling unbind again throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class VipLabelAdapter$VipLabelVH$$ViewBinder<T extends VipLabelAdapter.VipLabelVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vip_label_tv, "field 'vipLabelTv'");
    target.vipLabelTv = finder.castView(view, R.id.vip_label_tv, "field 'vipLabelTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VipLabelAdapter.VipLabelVH> implements Unbinder {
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
      target.vipLabelTv = null;
    }
  }
}
