/*
 * Wires the seven views of a customer list row into a CustomerAdapter.CustomerVH and supplies the
 * object that later clears them. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the holder. The returned InnerUnbinder keeps the holder so that
 * unbind can set those same seven fields back to null. Bind must run before any field is read, and
 * unbind works only once.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class CustomerAdapter$CustomerVH$$ViewBinder<T extends CustomerAdapter.CustomerVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.customer_date, "field 'customerDate'");
    target.customerDate = finder.castView(view, R.id.customer_date, "field 'customerDate'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.reception_adapter, "field 'reception_adapter'");
    target.reception_adapter = finder.castView(view, R.id.reception_adapter, "field 'reception_adapter'");
    view = finder.findRequiredView(source, R.id.useType, "field 'useType'");
    target.useType = finder.castView(view, R.id.useType, "field 'useType'");
    view = finder.findRequiredView(source, R.id.customer_sex, "field 'customer_sex'");
    target.customer_sex = finder.castView(view, R.id.customer_sex, "field 'customer_sex'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomerAdapter.CustomerVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder reference is dropped after the first call, so a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.avatar = null;
      target.customerName = null;
      target.customerDate = null;
      target.storeName = null;
      target.reception_adapter = null;
      target.useType = null;
      target.customer_sex = null;
    }
  }
}
