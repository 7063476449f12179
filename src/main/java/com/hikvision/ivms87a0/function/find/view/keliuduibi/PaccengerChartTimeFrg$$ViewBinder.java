/*
 * Binds the views of the passenger chart fragment's layout to its fields and attaches click
 * listeners to nine of them. It returns an unbinder that undoes this. bind looks up each view by
 * resource ID in source through the Finder and casts it to the field's type. Views that get a
 * listener are also kept in the unbinder so their listeners can be detached later. The fragment
 * calls bind when its view is created and unbind once when it is destroyed. A second unbind
 * throws, because the first one nulls the stored target.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

public class PaccengerChartTimeFrg$$ViewBinder<T extends com.hikvision.ivms87a0.function.find.view.keliuduibi.PaccengerChartTimeFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps the target from here until unbind, and it collects the clickable views as
    // the bindings below are made.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this ID, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.rb_day, "field 'rbDay' and method 'onRbDayClicked'");
    target.rbDay = finder.castView(view, R.id.rb_day, "field 'rbDay'");
    // This reference is the only way unbind can reach this view again to remove its listener.
    unbinder.rbDayView = view;
    // The debouncing listener ignores a click that arrives before its reset runs, so a rapid
    // double tap calls onRbDayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbDayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_week, "field 'rbWeek' and method 'onRbWeekClicked'");
    target.rbWeek = finder.castView(view, R.id.rb_week, "field 'rbWeek'");
    unbinder.rbWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbWeekClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth' and method 'onRbMonthClicked'");
    target.rbMonth = finder.castView(view, R.id.rb_month, "field 'rbMonth'");
    unbinder.rbMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbMonthClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_year, "field 'rbYear' and method 'onRbYearClicked'");
    target.rbYear = finder.castView(view, R.id.rb_year, "field 'rbYear'");
    unbinder.rbYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbYearClicked();
      }
    });
    // The three containers follow the same pattern; their handlers open the time pickers and the
    // store or area picker.
    view = finder.findRequiredView(source, R.id.r1, "field 'r1' and method 'onR1Clicked'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    unbinder.r1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.r2, "field 'r2' and method 'onR2Clicked'");
    target.r2 = finder.castView(view, R.id.r2, "field 'r2'");
    unbinder.r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.r3, "field 'r3' and method 'onR3Clicked'");
    target.r3 = finder.castView(view, R.id.r3, "field 'r3'");
    unbinder.r3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    // Display-only views get no listener, so the unbinder keeps no reference to them and only
    // their target fields are cleared later.
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.store, "field 'store'");
    target.store = finder.castView(view, R.id.store, "field 'store'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.fang1, "field 'fang1'");
    target.fang1 = finder.castView(view, R.id.fang1, "field 'fang1'");
    view = finder.findRequiredView(source, R.id.fang2, "field 'fang2'");
    target.fang2 = finder.castView(view, R.id.fang2, "field 'fang2'");
    // toChart runs the query handler, and the fragment also triggers it through performClick after
    // a date or store is picked.
    view = finder.findRequiredView(source, R.id.toChart, "field 'toChart' and method 'onViewClicked'");
    target.toChart = finder.castView(view, R.id.toChart, "field 'toChart'");
    unbinder.toChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // castView converts the found view to the field's declared CustomLineChart type; a layout
    // element of another type makes this binding fail.
    view = finder.findRequiredView(source, R.id.chart_CCFlow, "field 'chartCCFlow'");
    target.chartCCFlow = finder.castView(view, R.id.chart_CCFlow, "field 'chartCCFlow'");
    view = finder.findRequiredView(source, R.id.date1, "field 'date1'");
    target.date1 = finder.castView(view, R.id.date1, "field 'date1'");
    view = finder.findRequiredView(source, R.id.work_juxing, "field 'workJuxing'");
    target.workJuxing = finder.castView(view, R.id.work_juxing, "field 'workJuxing'");
    view = finder.findRequiredView(source, R.id.date1Count, "field 'date1Count'");
    target.date1Count = finder.castView(view, R.id.date1Count, "field 'date1Count'");
    view = finder.findRequiredView(source, R.id.date2, "field 'date2'");
    target.date2 = finder.castView(view, R.id.date2, "field 'date2'");
    view = finder.findRequiredView(source, R.id.week_juxing, "field 'weekJuxing'");
    target.weekJuxing = finder.castView(view, R.id.week_juxing, "field 'weekJuxing'");
    view = finder.findRequiredView(source, R.id.date2Count, "field 'date2Count'");
    target.date2Count = finder.castView(view, R.id.date2Count, "field 'date2Count'");
    view = finder.findRequiredView(source, R.id.getw, "field 'getw'");
    target.getw = finder.castView(view, R.id.getw, "field 'getw'");
    view = finder.findRequiredView(source, R.id.L_2, "field 'L_2'");
    target.L_2 = finder.castView(view, R.id.L_2, "field 'L_2'");
    view = finder.findRequiredView(source, R.id.L_1, "field 'L_1'");
    target.L_1 = finder.castView(view, R.id.L_1, "field 'L_1'");
    view = finder.findRequiredView(source, R.id.RData, "field 'RData'");
    target.RData = finder.castView(view, R.id.RData, "field 'RData'");
    // detailedData is the last clickable view; its handler opens the detail screen.
    view = finder.findRequiredView(source, R.id.detailedData, "field 'detailedData' and method 'onView2Clicked'");
    target.detailedData = finder.castView(view, R.id.detailedData, "field 'detailedData'");
    unbinder.detailedDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView2Clicked();
      }
    });
    // The fragment stores this unbinder and calls unbind on it from onDestroyView.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the nine views that have click listeners, which is what unbind needs to
   * reverse the bindings.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.find.view.keliuduibi.PaccengerChartTimeFrg> implements Unbinder {
    private T target;

    /**
     * The view fields are package-visible so bind can fill them directly; each is set exactly
     * once, in bind.
     */
    View rbDayView;

    View rbWeekView;

    View rbMonthView;

    View rbYearView;

    View r1View;

    View r2View;

    View r3View;

    View toChartView;

    View detailedDataView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the once-only guard cannot be bypassed; subclasses override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A null target means this unbinder has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target marks the bindings as released and lets the fragment be collected even
      // if this unbinder is still held.
      target = null;
    }

    /**
     * Detaches every listener and nulls every bound field on the given target. Listener removal
     * uses the stored views because the target's fields are being nulled in the same pass.
     */
    protected void unbind(T target) {
      rbDayView.setOnClickListener(null);
      target.rbDay = null;
      rbWeekView.setOnClickListener(null);
      target.rbWeek = null;
      rbMonthView.setOnClickListener(null);
      target.rbMonth = null;
      rbYearView.setOnClickListener(null);
      target.rbYear = null;
      r1View.setOnClickListener(null);
      target.r1 = null;
      r2View.setOnClickListener(null);
      target.r2 = null;
      r3View.setOnClickListener(null);
      target.r3 = null;
      target.time1 = null;
      target.store = null;
      target.time2 = null;
      target.t1 = null;
      target.text = null;
      target.fang1 = null;
      target.fang2 = null;
      toChartView.setOnClickListener(null);
      target.toChart = null;
      target.chartCCFlow = null;
      target.date1 = null;
      target.workJuxing = null;
      target.date1Count = null;
      target.date2 = null;
      target.weekJuxing = null;
      target.date2Count = null;
      target.getw = null;
      target.L_2 = null;
      target.L_1 = null;
      target.RData = null;
      detailedDataView.setOnClickListener(null);
      target.detailedData = null;
    }
  }
}
