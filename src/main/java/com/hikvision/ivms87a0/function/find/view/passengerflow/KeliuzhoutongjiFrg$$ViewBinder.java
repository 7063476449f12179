/*
 * Wires the views of a KeliuzhoutongjiFrg layout into the fragment's fields and later clears them.
 * bind looks up nine views by resource id in the given source, casts each to its field's type and
 * stores it on the target. It then returns an InnerUnbinder holding that target; calling unbind on
 * it nulls the same nine fields, and it can be called only once.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.ivms87a0.R;

public class KeliuzhoutongjiFrg$$ViewBinder<T extends KeliuzhoutongjiFrg> implements ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from source, findRequiredView throws and the
   * quoted description names the field. The nine pairs are independent, each writing only its own
   * field, so their order does not matter.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rg_select_time, "field 'mmSelectTimeViewRG'");
    target.mmSelectTimeViewRG = finder.castView(view, R.id.rg_select_time, "field 'mmSelectTimeViewRG'");
    view = finder.findRequiredView(source, R.id.chart_tvSelectTime, "field 'mTvCurTime'");
    target.mTvCurTime = finder.castView(view, R.id.chart_tvSelectTime, "field 'mTvCurTime'");
    view = finder.findRequiredView(source, R.id.weekTExt, "field 'weekTExt'");
    target.weekTExt = finder.castView(view, R.id.weekTExt, "field 'weekTExt'");
    view = finder.findRequiredView(source, R.id.workTExt, "field 'workTExt'");
    target.workTExt = finder.castView(view, R.id.workTExt, "field 'workTExt'");
    view = finder.findRequiredView(source, R.id.fourth_chart, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.fourth_chart, "field 'mBarChart'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'refreshScrollView'");
    target.refreshScrollView = finder.castView(view, R.id.scroll_view, "field 'refreshScrollView'");
    view = finder.findRequiredView(source, R.id.rb_week, "field 'btnWeek'");
    target.btnWeek = finder.castView(view, R.id.rb_week, "field 'btnWeek'");
    view = finder.findRequiredView(source, R.id.rb_month, "field 'btnMonth'");
    target.btnMonth = finder.castView(view, R.id.rb_month, "field 'btnMonth'");
    view = finder.findRequiredView(source, R.id.rb_year, "field 'btnYear'");
    target.btnYear = finder.castView(view, R.id.rb_year, "field 'btnYear'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends KeliuzhoutongjiFrg> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call reaches this check and
      // throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the fields bind assigned, so code that reads them after unbinding must check
     * for null.
     */
    protected void unbind(T target) {
      target.mmSelectTimeViewRG = null;
      target.mTvCurTime = null;
      target.weekTExt = null;
      target.workTExt = null;
      target.mBarChart = null;
      target.refreshScrollView = null;
      target.btnWeek = null;
      target.btnMonth = null;
      target.btnYear = null;
    }
  }
}
