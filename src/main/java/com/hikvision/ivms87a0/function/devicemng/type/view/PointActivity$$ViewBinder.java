/*
 * Binds the two views that PointActivity uses, its toolbar and its resource list, by id through
 * the Finder and stores them in the activity's fields. Each lookup is required, so a missing id
 * stops binding at that view. The returned unbinder keeps the activity and later sets both fields
 * back to null. It can unbind only once.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class PointActivity$$ViewBinder<T extends PointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target until unbind() is called.
    PointActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alarm_toolbar, "field 'alarmToolbar'");
    target.alarmToolbar = finder.castView(view, R.id.alarm_toolbar, "field 'alarmToolbar'");
    view = finder.findRequiredView(source, R.id.point_list, "field 'pointList'");
    target.pointList = finder.castView(view, R.id.point_list, "field 'pointList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PointActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any second call throw instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.alarmToolbar = null;
      target.pointList = null;
    }
  }
}
