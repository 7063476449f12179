/*
 * Binds the passenger-statistics view holder's widget fields to views found by resource id, and
 * returns an unbinder that later clears those same fields. bind looks up and casts each required
 * view in turn, then hands back an InnerUnbinder that holds the target. Calling unbind on it nulls
 * every bound field once, and a second call fails. The field list in bind and in
 * InnerUnbinder.unbind must stay in step with the holder's annotated fields.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView3;

public class PassengerStatisticsItem$ViewHolder$$ViewBinder<T extends PassengerStatisticsItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it captures the target it will later
    // clear; if a lookup fails, the exception is thrown before the unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id makes the finder throw with the quoted field name in
    // the message, so a layout that lacks any of these thirteen views cannot be bound.
    view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = (PieChart) finder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (TextView) finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.nan_p, "field 'nanP'");
    target.nanP = (TextView) finder.castView(view, R.id.nan_p, "field 'nanP'");
    view = finder.findRequiredView(source, R.id.nv_p, "field 'nvP'");
    target.nvP = (TextView) finder.castView(view, R.id.nv_p, "field 'nvP'");
    view = finder.findRequiredView(source, R.id.getMore, "field 'getMore'");
    target.getMore = (TextView) finder.castView(view, R.id.getMore, "field 'getMore'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = (RelativeLayout) finder.castView(view, R.id.R3, "field 'R3'");
    view = finder.findRequiredView(source, R.id.getDataSuccess, "field 'getDataSuccess'");
    target.getDataSuccess = (LinearLayout) finder.castView(view, R.id.getDataSuccess, "field 'getDataSuccess'");
    view = finder.findRequiredView(source, R.id.roundView, "field 'roundView'");
    target.roundView = (StripView3) finder.castView(view, R.id.roundView, "field 'roundView'");
    view = finder.findRequiredView(source, R.id.chart_layout, "field 'chart_layout'");
    target.chart_layout = (RelativeLayout) finder.castView(view, R.id.chart_layout, "field 'chart_layout'");
    view = finder.findRequiredView(source, R.id.no_data_ll, "field 'no_data_ll'");
    target.no_data_ll = (RelativeLayout) finder.castView(view, R.id.no_data_ll, "field 'no_data_ll'");
    return unbinder;
  }

  /**
   * Factory hook, so a subclass can supply its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PassengerStatisticsItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The held target doubles as the already-unbound flag: null means unbind has already run, so
      // a repeated call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference arms the check above and stops the unbinder from keeping the holder
      // alive.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the views are not kept alive through the
     * holder; subclasses with more fields can override it.
     */
    protected void unbind(T target) {
      target.pieChart = null;
      target.text1 = null;
      target.text3 = null;
      target.text2 = null;
      target.text4 = null;
      target.nanP = null;
      target.nvP = null;
      target.getMore = null;
      target.R3 = null;
      target.getDataSuccess = null;
      target.roundView = null;
      target.chart_layout = null;
      target.no_data_ll = null;
    }
  }
}
