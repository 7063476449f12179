/*
 * Binds the views of PaccengerChartStoreFrg's layout to the fragment's fields, routes clicks on
 * thirteen of those views to its handler methods, and returns an unbinder that undoes both. bind
 * looks up each id in source through the Finder, casts the view into the matching field and, for
 * clickable views, records the view in the unbinder and attaches a listener that calls the target
 * method. The returned InnerUnbinder keeps the target until unbind, then detaches those listeners
 * and nulls every bound field. It can be used only once, because a second unbind throws.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

// Generated code from Butter Knife. Do not modify!
public class PaccengerChartStoreFrg$$ViewBinder<T extends com.hikvision.ivms87a0.function.find.view.keliuduibi.PaccengerChartStoreFrg> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a view missing from source stops binding at
   * that point. The description string names the field and method, so the failure message points
   * at the binding that broke.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Getting the unbinder from the overridable factory lets a subclass binder return a derived
    // InnerUnbinder that clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, and each block overwrites it. A clickable view must be
    // stored in its unbinder field before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.rb_day, "field 'rbDay' and method 'onRbDayClicked'");
    target.rbDay = finder.castView(view, R.id.rb_day, "field 'rbDay'");
    // Keeping the view here means unbind can still reach it to detach the listener after
    // target.rbDay has been nulled.
    unbinder.rbDayView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once. The anonymous listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRbDayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_week, "field 'rbWeek' and method 'onRbWeekClicked'");
    target.rbWeek = finder.castView(view, R.id.rb_week, "field 'rbWeek'");
    unbinder.rbWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRbWeekClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth' and method 'onRbMonthClicked'");
    target.rbMonth = finder.castView(view, R.id.rb_month, "field 'rbMonth'");
    unbinder.rbMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRbMonthClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_year, "field 'rbYear' and method 'onRbYearClicked'");
    target.rbYear = finder.castView(view, R.id.rb_year, "field 'rbYear'");
    unbinder.rbYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRbYearClicked();
      }
    });
    // r1 to r4 follow the same pattern as the radio buttons, each routed to its own onRnClicked
    // handler.
    view = finder.findRequiredView(source, R.id.r1, "field 'r1' and method 'onR1Clicked'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    unbinder.r1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.r2, "field 'r2' and method 'onR2Clicked'");
    target.r2 = finder.castView(view, R.id.r2, "field 'r2'");
    unbinder.r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.r3, "field 'r3' and method 'onR3Clicked'");
    target.r3 = finder.castView(view, R.id.r3, "field 'r3'");
    unbinder.r3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.r4, "field 'r4' and method 'onR4Clicked'");
    target.r4 = finder.castView(view, R.id.r4, "field 'r4'");
    unbinder.r4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR4Clicked();
      }
    });
    // time1 has no click handler, so no unbinder field is kept for it and unbind only nulls the
    // fragment field.
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    // toChart is routed to onViewClicked, the same method the fragment calls itself after a slot
    // or date changes. A tap here re-sends the current request.
    view = finder.findRequiredView(source, R.id.toChart, "field 'toChart' and method 'onViewClicked'");
    target.toChart = finder.castView(view, R.id.toChart, "field 'toChart'");
    unbinder.toChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // chartCCFlow is cast to CustomLineChart; castView reports a view of the wrong type using the
    // given description.
    view = finder.findRequiredView(source, R.id.chart_CCFlow, "field 'chartCCFlow'");
    target.chartCCFlow = finder.castView(view, R.id.chart_CCFlow, "field 'chartCCFlow'");
    // detailedData's handler is onView2Clicked, not a method named after the view.
    view = finder.findRequiredView(source, R.id.detailedData, "field 'detailedData' and method 'onView2Clicked'");
    target.detailedData = finder.castView(view, R.id.detailedData, "field 'detailedData'");
    unbinder.detailedDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onView2Clicked();
      }
    });
    // From here to L_1, the views are display-only and get no listeners, except clear1 to clear3.
    view = finder.findRequiredView(source, R.id.RData, "field 'RData'");
    target.RData = finder.castView(view, R.id.RData, "field 'RData'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.storeData1, "field 'storeData1'");
    target.storeData1 = finder.castView(view, R.id.storeData1, "field 'storeData1'");
    view = finder.findRequiredView(source, R.id.storeData1juxing, "field 'storeData1juxing'");
    target.storeData1juxing = finder.castView(view, R.id.storeData1juxing, "field 'storeData1juxing'");
    view = finder.findRequiredView(source, R.id.storeData1Count, "field 'storeData1Count'");
    target.storeData1Count = finder.castView(view, R.id.storeData1Count, "field 'storeData1Count'");
    view = finder.findRequiredView(source, R.id.storeData2, "field 'storeData2'");
    target.storeData2 = finder.castView(view, R.id.storeData2, "field 'storeData2'");
    view = finder.findRequiredView(source, R.id.storeData2juxing, "field 'storeData2juxing'");
    target.storeData2juxing = finder.castView(view, R.id.storeData2juxing, "field 'storeData2juxing'");
    view = finder.findRequiredView(source, R.id.storeData2Count, "field 'storeData2Count'");
    target.storeData2Count = finder.castView(view, R.id.storeData2Count, "field 'storeData2Count'");
    view = finder.findRequiredView(source, R.id.storeData3, "field 'storeData3'");
    target.storeData3 = finder.castView(view, R.id.storeData3, "field 'storeData3'");
    view = finder.findRequiredView(source, R.id.storeData3juxing, "field 'storeData3juxing'");
    target.storeData3juxing = finder.castView(view, R.id.storeData3juxing, "field 'storeData3juxing'");
    view = finder.findRequiredView(source, R.id.storeData3Count, "field 'storeData3Count'");
    target.storeData3Count = finder.castView(view, R.id.storeData3Count, "field 'storeData3Count'");
    view = finder.findRequiredView(source, R.id.RT1, "field 'RT1'");
    target.RT1 = finder.castView(view, R.id.RT1, "field 'RT1'");
    view = finder.findRequiredView(source, R.id.RT2, "field 'RT2'");
    target.RT2 = finder.castView(view, R.id.RT2, "field 'RT2'");
    view = finder.findRequiredView(source, R.id.RT3, "field 'RT3'");
    target.RT3 = finder.castView(view, R.id.RT3, "field 'RT3'");
    view = finder.findRequiredView(source, R.id.store1, "field 'store1'");
    target.store1 = finder.castView(view, R.id.store1, "field 'store1'");
    view = finder.findRequiredView(source, R.id.store2, "field 'store2'");
    target.store2 = finder.castView(view, R.id.store2, "field 'store2'");
    view = finder.findRequiredView(source, R.id.store3, "field 'store3'");
    target.store3 = finder.castView(view, R.id.store3, "field 'store3'");
    view = finder.findRequiredView(source, R.id.fang1, "field 'fang1'");
    target.fang1 = finder.castView(view, R.id.fang1, "field 'fang1'");
    view = finder.findRequiredView(source, R.id.fang2, "field 'fang2'");
    target.fang2 = finder.castView(view, R.id.fang2, "field 'fang2'");
    view = finder.findRequiredView(source, R.id.fang3, "field 'fang3'");
    target.fang3 = finder.castView(view, R.id.fang3, "field 'fang3'");
    view = finder.findRequiredView(source, R.id.w1, "field 'w1'");
    target.w1 = finder.castView(view, R.id.w1, "field 'w1'");
    // Each clear icon resets one comparison slot through its own handler, so it needs a stored
    // view for unbind.
    view = finder.findRequiredView(source, R.id.clear1, "field 'clear1' and method 'onclear1Clicked'");
    target.clear1 = finder.castView(view, R.id.clear1, "field 'clear1'");
    unbinder.clear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclear1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.clear2, "field 'clear2' and method 'onclear2Clicked'");
    target.clear2 = finder.castView(view, R.id.clear2, "field 'clear2'");
    unbinder.clear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclear2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.clear3, "field 'clear3' and method 'onclear3Clicked'");
    target.clear3 = finder.castView(view, R.id.clear3, "field 'clear3'");
    unbinder.clear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclear3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.L_2, "field 'L_2'");
    target.L_2 = finder.castView(view, R.id.L_2, "field 'L_2'");
    view = finder.findRequiredView(source, R.id.L_1, "field 'L_1'");
    target.L_1 = finder.castView(view, R.id.L_1, "field 'L_1'");
    // The unbinder returned here is what the fragment keeps and calls in onDestroyView.
    return unbinder;
  }

  /**
   * The generic InnerUnbinder is created without a type argument, so the result is an unchecked
   * conversion to InnerUnbinder<T>.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind, plus one field for each view that carries a click
   * listener. Views without listeners need no field because only their target fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.find.view.keliuduibi.PaccengerChartStoreFrg> implements Unbinder {
    /**
     * Null after unbind; the public unbind uses this as its already-cleared marker.
     */
    private T target;

    /**
     * The thirteen View fields below are filled in bind in the same order the listeners are
     * attached.
     */
    View rbDayView;

    View rbWeekView;

    View rbMonthView;

    View rbYearView;

    View r1View;

    View r2View;

    View r3View;

    View r4View;

    View toChartView;

    View detailedDataView;

    View clear1View;

    View clear2View;

    View clear3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final so every subclass keeps the guard and the nulling of target; subclasses
     * extend the protected unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of touching views whose fields are
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is nulled only after the bindings are cleared, so a failure part-way leaves the
      // guard open for another attempt.
      target = null;
    }

    /**
     * Each listener-bearing view first loses its listener, so the view no longer references the
     * fragment through the captured target, and then the field is nulled. Fields without listeners
     * are only nulled.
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
      r4View.setOnClickListener(null);
      target.r4 = null;
      // time1 had no listener, so only its field is cleared.
      target.time1 = null;
      toChartView.setOnClickListener(null);
      target.toChart = null;
      target.chartCCFlow = null;
      detailedDataView.setOnClickListener(null);
      target.detailedData = null;
      target.RData = null;
      target.text2 = null;
      target.text = null;
      target.storeData1 = null;
      target.storeData1juxing = null;
      target.storeData1Count = null;
      target.storeData2 = null;
      target.storeData2juxing = null;
      target.storeData2Count = null;
      target.storeData3 = null;
      target.storeData3juxing = null;
      target.storeData3Count = null;
      target.RT1 = null;
      target.RT2 = null;
      target.RT3 = null;
      target.store1 = null;
      target.store2 = null;
      target.store3 = null;
      target.fang1 = null;
      target.fang2 = null;
      target.fang3 = null;
      target.w1 = null;
      clear1View.setOnClickListener(null);
      target.clear1 = null;
      clear2View.setOnClickListener(null);
      target.clear2 = null;
      clear3View.setOnClickListener(null);
      target.clear3 = null;
      target.L_2 = null;
      target.L_1 = null;
    }
  }
}
