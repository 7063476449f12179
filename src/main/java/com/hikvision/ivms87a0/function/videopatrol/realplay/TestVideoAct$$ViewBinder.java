/*
 * Binds each annotated view field of a TestVideoAct to the view with the matching resource id in
 * the given source, and returns an unbinder that later clears those same fields. bind looks up
 * each id with findRequiredView, which is passed the field name for its error message, then casts
 * the view to that field's type. The returned InnerUnbinder keeps the target until unbind is
 * called once; a second call throws.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay;

import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.timeRulerView.TimeRulerView;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.WeekView;

// Generated code from Butter Knife. Do not modify!
public class TestVideoAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.videopatrol.realplay.TestVideoAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it can be returned once all eleven fields are
    // set. createUnbinder is protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair first finds the view by id, failing with the quoted field name if it is absent,
    // then casts it to the field's declared type. A layout that puts a different view type under
    // one of these ids fails at the cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.check_day, "field 'checkDay'");
    target.checkDay = finder.castView(view, R.id.check_day, "field 'checkDay'");
    view = finder.findRequiredView(source, R.id.check_week, "field 'checkWeek'");
    target.checkWeek = finder.castView(view, R.id.check_week, "field 'checkWeek'");
    view = finder.findRequiredView(source, R.id.groupbox, "field 'groupbox'");
    target.groupbox = finder.castView(view, R.id.groupbox, "field 'groupbox'");
    view = finder.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
    target.timeLine = finder.castView(view, R.id.timeLine, "field 'timeLine'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.weekView, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.timeRulerView, "field 'timeRulerView'");
    target.timeRulerView = finder.castView(view, R.id.timeRulerView, "field 'timeRulerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity only between bind and unbind, so the activity's views can be released
   * on request.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.videopatrol.realplay.TestVideoAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing works only once: target is set to null after the fields are reset, so a second
      // call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null so the activity stops referencing its views.
     * Keep this list in step with bind when fields are added.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.checkDay = null;
      target.checkWeek = null;
      target.groupbox = null;
      target.timeLine = null;
      target.time = null;
      target.weekView = null;
      target.calendar = null;
      target.calendarView = null;
      target.surfaceView = null;
      target.timeRulerView = null;
    }
  }
}
