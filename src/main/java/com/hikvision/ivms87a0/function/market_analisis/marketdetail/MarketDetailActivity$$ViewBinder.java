/*
 * Binds the market detail activity's view fields from a layout and clears them again. bind looks
 * up each required view by resource id in the given source, casts it to the field's type and
 * assigns it to the activity. It then returns an InnerUnbinder holding the activity, whose unbind
 * sets every one of those fields back to null and may be called only once.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketdetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.RoundRectView.RoundRectView;

public class MarketDetailActivity$$ViewBinder<T extends MarketDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder hook, so a subclass can supply its
    // own unbinder for the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView throws an exception naming the field if the id
    // is absent from source, and castView throws if the found view is not of the field's type, so
    // a layout mismatch stops binding at the first bad field.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.mine_tb, "field 'mineTb'");
    target.mineTb = (Toolbar) finder.castView(view, R.id.mine_tb, "field 'mineTb'");
    view = (View) finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = (PieChart) finder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = (View) finder.findRequiredView(source, R.id.keliu_count, "field 'keliuCount'");
    target.keliuCount = (TextView) finder.castView(view, R.id.keliu_count, "field 'keliuCount'");
    view = (View) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
    view = (View) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
    view = (View) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) finder.castView(view, R.id.text3, "field 'text3'");
    view = (View) finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (TextView) finder.castView(view, R.id.text4, "field 'text4'");
    view = (View) finder.findRequiredView(source, R.id.nan_p, "field 'nanP'");
    target.nanP = (TextView) finder.castView(view, R.id.nan_p, "field 'nanP'");
    view = (View) finder.findRequiredView(source, R.id.nv_p, "field 'nvP'");
    target.nvP = (TextView) finder.castView(view, R.id.nv_p, "field 'nvP'");
    view = (View) finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = (RelativeLayout) finder.castView(view, R.id.R3, "field 'R3'");
    view = (View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'");
    target.roundView = (RoundRectView) finder.castView(view, R.id.roundView, "field 'roundView'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (LinearLayout) finder.castView(view, R.id.list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.all_jiemu, "field 'allJiemu'");
    target.allJiemu = (LinearLayout) finder.castView(view, R.id.all_jiemu, "field 'allJiemu'");
    // If a lookup throws midway, the fields assigned before it stay set and no unbinder is
    // returned.
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder returned by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MarketDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind()  {
      // The target is cleared after the first call, so a second unbind throws
      // IllegalStateException instead of nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigns; a field added to bind must also be added
     * here, or the activity keeps a reference to that view after unbinding.
     */
    protected void unbind(T target) {
      target.title = null;
      target.mineTb = null;
      target.pieChart = null;
      target.keliuCount = null;
      target.text1 = null;
      target.text2 = null;
      target.text3 = null;
      target.text4 = null;
      target.nanP = null;
      target.nvP = null;
      target.R3 = null;
      target.roundView = null;
      target.list = null;
      target.allJiemu = null;
    }
  }
}
