/*
 * Binds the seven views of CheckAnalysisItem.ViewHolder by id from a source view, then returns an
 * Unbinder that later clears those same fields. The bind method looks up each view as required
 * through the Finder and casts it to the field's type. The returned unbinder keeps the target
 * until its single unbind call.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class CheckAnalysisItem$ViewHolder$$ViewBinder<T extends CheckAnalysisItem.ViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder takes hold of the target before any view lookup runs.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.have, "field 'have'");
    target.have = finder.castView(view, R.id.have, "field 'have'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.getMore, "field 'getMore'");
    target.getMore = finder.castView(view, R.id.getMore, "field 'getMore'");
    view = finder.findRequiredView(source, R.id.check_parent, "field 'check_parent'");
    target.check_parent = finder.castView(view, R.id.check_parent, "field 'check_parent'");
    return unbinder;
  }

  /**
   * This is protected and overridable, so a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckAnalysisItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once: after the first call the target is null, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind assigned, so the holder stops referencing the
     * views.
     */
    protected void unbind(T target) {
      target.done = null;
      target.t1 = null;
      target.have = null;
      target.t2 = null;
      target.linear = null;
      target.getMore = null;
      target.check_parent = null;
    }
  }
}
