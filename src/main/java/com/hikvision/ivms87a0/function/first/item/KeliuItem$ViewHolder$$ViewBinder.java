/*
 * Binds the view fields of a KeliuItem.ViewHolder for ButterKnife. bind looks up each required
 * view by resource id in the source, casts it to the field's type and stores it on the target. It
 * then returns an Unbinder that later clears those same fields. The unbinder keeps the target only
 * until its first unbind; a second call throws because the target is null by then.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.mlistview.MyFrameLayout;

public class KeliuItem$ViewHolder$$ViewBinder<T extends KeliuItem.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup passes the field name as its description, so a layout lacking the id fails with a
   * message naming the field. castView then checks the view against the field's declared type; for
   * example, R.id.shop_lc1 must be a LineChart.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_root, "field 'chatRoot'");
    target.chatRoot = (MyFrameLayout) finder.castView(view, R.id.map_root, "field 'chatRoot'");
    view = finder.findRequiredView(source, R.id.today, "field 'today'");
    target.today = (TextView) finder.castView(view, R.id.today, "field 'today'");
    view = finder.findRequiredView(source, R.id.last, "field 'last'");
    target.last = (TextView) finder.castView(view, R.id.last, "field 'last'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = (TextView) finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.getMore, "field 'getMore'");
    target.getMore = (TextView) finder.castView(view, R.id.getMore, "field 'getMore'");
    view = finder.findRequiredView(source, R.id.error_detail, "field 'errorDetail'");
    target.errorDetail = (TextView) finder.castView(view, R.id.error_detail, "field 'errorDetail'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = (TextView) finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.shop_lc1, "field 'customLineChar'");
    target.customLineChar = (LineChart) finder.castView(view, R.id.shop_lc1, "field 'customLineChar'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply an unbinder that clears extra fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KeliuItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, which makes unbind a one-shot call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing frees the holder and makes any repeat call fail the
      // check above.
      target = null;
    }

    /**
     * Nulls exactly the ten fields that bind assigned, so the holder keeps no view references
     * afterwards.
     */
    protected void unbind(T target) {
      target.chatRoot = null;
      target.today = null;
      target.last = null;
      target.t2 = null;
      target.getMore = null;
      target.errorDetail = null;
      target.t1 = null;
      target.customLineChar = null;
      target.linear = null;
      target.root = null;
    }
  }
}
