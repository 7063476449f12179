/*
 * Binds AlarmActivity's toolbar field and alarm-list field to views by ID and returns an Unbinder
 * that later clears them. bind looks up each required view in source and casts it to the field's
 * type, and the unbinder nulls the same two fields once.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class AlarmActivity$$ViewBinder<T extends AlarmActivity> implements ViewBinder<T> {

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the ID is absent from the layout, and the field description is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.alarm_toolbar, "field 'alarm_toolbar'");
    target.alarm_toolbar = finder.castView(view, R.id.alarm_toolbar, "field 'alarm_toolbar'");
    view = finder.findRequiredView(source, R.id.alarm_list, "field 'alarmList'");
    target.alarmList = finder.castView(view, R.id.alarm_list, "field 'alarmList'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends AlarmActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here because target is set to null after the first call
      // completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.alarm_toolbar = null;
      target.alarmList = null;
    }
  }
}
