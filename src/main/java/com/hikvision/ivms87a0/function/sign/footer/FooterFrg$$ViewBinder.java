/*
 * Binds FooterFrg's layout views to its fields by resource id and routes clicks on two of them to
 * its onViewClicked handler. bind does a required lookup of each view in the given source, casts
 * it to the field's type and assigns it to the target. The returned InnerUnbinder keeps the two
 * click-wired views so it can detach their listeners later. unbind works once: it nulls every
 * bound field and clears both listeners, and a second call throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.WeekView;

public class FooterFrg$$ViewBinder<T extends FooterFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the click-wired views as they are
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.calendarLinearLayout, "field 'calendarLinearLayout'");
    target.calendarLinearLayout = finder.castView(view, R.id.calendarLinearLayout, "field 'calendarLinearLayout'");
    view = finder.findRequiredView(source, R.id.notData, "field 'notData'");
    target.notData = finder.castView(view, R.id.notData, "field 'notData'");
    view = finder.findRequiredView(source, R.id.chart_tvSelectTime, "field 'chartTvSelectTime' and method 'onViewClicked'");
    target.chartTvSelectTime = finder.castView(view, R.id.chart_tvSelectTime, "field 'chartTvSelectTime'");
    // Kept on the unbinder so unbind can remove the listener. The debounced listener forwards to
    // onViewClicked, which tells the two views apart by id.
    unbinder.selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // calendarWord is looked up inline without reassigning view, so the next lines still store and
    // wire the imageView.
    target.calendarWord = finder.castView(finder.findRequiredView(source, R.id.calendar_word, "field 'calendarWord'"), R.id.calendar_word, "field 'calendarWord'");
    unbinder.calendarToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendar, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.timeCount, "field 'timeCount'");
    target.timeCount = finder.castView(view, R.id.timeCount, "field 'timeCount'");
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.weekView, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.yearMouth, "field 'yearMouth'");
    target.yearMouth = finder.castView(view, R.id.yearMouth, "field 'yearMouth'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until unbind. The two View fields are the click-wired views, kept here
   * because their target fields are nulled in the same pass.
   */
  protected static class InnerUnbinder<T extends FooterFrg> implements Unbinder {
    private T target;

    View selectTimeView;

    View calendarToggleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeated call
      // throws instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each of the eleven fields assigned in bind is nulled here. Listeners are removed through the
     * stored views, not through the target fields.
     */
    protected void unbind(T target) {
      target.bmapView = null;
      target.calendarLinearLayout = null;
      target.notData = null;
      selectTimeView.setOnClickListener(null);
      target.chartTvSelectTime = null;
      calendarToggleView.setOnClickListener(null);
      target.imageView = null;
      target.calendarWord = null;
      target.listView = null;
      target.calendarView = null;
      target.timeCount = null;
      target.weekView = null;
      target.yearMouth = null;
    }
  }
}
