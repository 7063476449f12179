/*
 * Attaches the nine views of a PassengerAnalysisItem.ViewHolder from a layout and detaches them
 * later. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it in the holder. It then returns an InnerUnbinder that keeps the holder until unbind
 * sets the same nine fields to null.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.mlistview.MyFrameLayout;

public class PassengerAnalysisItem$ViewHolder$$ViewBinder<T extends PassengerAnalysisItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: the string names the field in the error raised when the id is
    // absent or the view has the wrong type. chatRoot is read from map_root, not from an id with a
    // matching name.
    view = finder.findRequiredView(source, R.id.map_root, "field 'chatRoot'");
    target.chatRoot = finder.castView(view, R.id.map_root, "field 'chatRoot'");
    view = finder.findRequiredView(source, R.id.today, "field 'today'");
    target.today = finder.castView(view, R.id.today, "field 'today'");
    view = finder.findRequiredView(source, R.id.last, "field 'last'");
    target.last = finder.castView(view, R.id.last, "field 'last'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.getMore, "field 'getMore'");
    target.getMore = finder.castView(view, R.id.getMore, "field 'getMore'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.shop_lc1, "field 'shopLc1'");
    target.shopLc1 = finder.castView(view, R.id.shop_lc1, "field 'shopLc1'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    return unbinder;
  }

  /**
   * Protected hook: overriding it changes which unbinder bind returns, while bind still fills the
   * same fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PassengerAnalysisItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is cleared after the first call, so a second call throws
      // instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the holder no longer references the item's views.
     */
    protected void unbind(T target) {
      target.chatRoot = null;
      target.today = null;
      target.last = null;
      target.t2 = null;
      target.getMore = null;
      target.t1 = null;
      target.shopLc1 = null;
      target.linear = null;
      target.root = null;
    }
  }
}
