/*
 * Binds the seven view fields of a KaopinItem.ViewHolder to views found by id within a source, and
 * returns an Unbinder that sets all seven back to null. Each lookup is required, so a missing id
 * fails the bind instead of leaving a field null.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopinItem$ViewHolder$$ViewBinder<T extends KaopinItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks the id up in source, then casts the view to the field's declared type; the
    // quoted text names the field in any failure message, and error_detail maps to errorDetail.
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
    view = finder.findRequiredView(source, R.id.error_detail, "field 'errorDetail'");
    target.errorDetail = finder.castView(view, R.id.error_detail, "field 'errorDetail'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KaopinItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind(): target is nulled after the first, so a repeat call
      // throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind() set, so the holder keeps no references to the layout's
     * views.
     */
    protected void unbind(T target) {
      target.done = null;
      target.t1 = null;
      target.have = null;
      target.t2 = null;
      target.linear = null;
      target.getMore = null;
      target.errorDetail = null;
    }
  }
}
