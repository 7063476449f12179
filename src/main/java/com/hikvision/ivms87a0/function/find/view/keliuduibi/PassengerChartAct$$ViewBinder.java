/*
 * Binds PassengerChartAct's toolbar, text views, layouts and pager to views found in the source.
 * It attaches click listeners to three of them that call onViewClicked, onR1Clicked and
 * onR2Clicked. Those three views are also stored on the unbinder, which on unbind removes the
 * listeners and nulls every bound field. bind must complete before any handler can fire.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class PassengerChartAct$$ViewBinder<T extends PassengerChartAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a missing clearAll view fails with a
    // message that covers the click binding too.
    view = finder.findRequiredView(source, R.id.clearAll, "field 'clearAll' and method 'onViewClicked'");
    target.clearAll = finder.castView(view, R.id.clearAll, "field 'clearAll'");
    // Kept on the unbinder, so unbind detaches the listener through its own reference rather than
    // through the target's field.
    unbinder.clearAllView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released on the main thread, so rapid taps on clearAll, r1 and r2 do not stack up.
    // target is final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tb, "field 'mineTb'");
    target.mineTb = finder.castView(view, R.id.mine_tb, "field 'mineTb'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t11, "field 't11'");
    target.t11 = finder.castView(view, R.id.t11, "field 't11'");
    view = finder.findRequiredView(source, R.id.r1, "field 'r1' and method 'onR1Clicked'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    unbinder.r1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.t22, "field 't22'");
    target.t22 = finder.castView(view, R.id.t22, "field 't22'");
    view = finder.findRequiredView(source, R.id.r2, "field 'r2' and method 'onR2Clicked'");
    target.r2 = finder.castView(view, R.id.r2, "field 'r2'");
    unbinder.r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.R0, "field 'R0'");
    target.R0 = finder.castView(view, R.id.R0, "field 'R0'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PassengerChartAct> implements Unbinder {
    private T target;

    /**
     * Set during bind; unbind uses them only to detach listeners, so it relies on bind having
     * finished.
     */
    View clearAllView;

    View r1View;

    View r2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached before the matching field is nulled, so a view that outlives the
     * activity no longer calls back into it.
     */
    protected void unbind(T target) {
      clearAllView.setOnClickListener(null);
      target.clearAll = null;
      target.mineTb = null;
      target.t1 = null;
      target.t11 = null;
      r1View.setOnClickListener(null);
      target.r1 = null;
      target.t2 = null;
      target.t22 = null;
      r2View.setOnClickListener(null);
      target.r2 = null;
      target.viewPager = null;
      target.R0 = null;
    }
  }
}
