/*
 * Connects StoreListItem.ViewHolder to its inflated layout. bind looks up each of the four
 * required ids through the Finder, casts the view to the field's type and stores it on the holder.
 * It then returns an InnerUnbinder that later nulls those same four fields, and that unbinder
 * works only once.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class StoreListItem$ViewHolder$$ViewBinder<T extends StoreListItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only holds the target at this point, and it is returned after all four fields
    // have been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.getMore, "field 'getMore'");
    target.getMore = finder.castView(view, R.id.getMore, "field 'getMore'");
    view = finder.findRequiredView(source, R.id.error_detail, "field 'errorDetail'");
    target.errorDetail = finder.castView(view, R.id.error_detail, "field 'errorDetail'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.allStore, "field 'allStore'");
    target.allStore = finder.castView(view, R.id.allStore, "field 'allStore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreListItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this; it nulls exactly the four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.getMore = null;
      target.errorDetail = null;
      target.linear = null;
      target.allStore = null;
    }
  }
}
