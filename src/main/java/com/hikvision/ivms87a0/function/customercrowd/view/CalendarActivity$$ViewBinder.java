/*
 * Wires CalendarActivity's annotated fields to views in its layout, attaches click handlers, and
 * returns an unbinder that undoes both. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. The left and right toolbar views also get debounced
 * listeners that call onViewClicked. Those two views are kept in the unbinder so their listeners
 * can be removed later. unbind works once; a second call throws.
 */
package com.hikvision.ivms87a0.function.customercrowd.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.squareup.timessquare.CalendarPickerView;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ViewBinder<T> {

  /**
   * findRequiredView fails if an id is absent from the layout, and the quoted text names the
   * field. castView reports a type mismatch the same way.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mnCalendarVertical, "field 'mnCalendarVertical'");
    target.mnCalendarVertical = finder.castView(view, R.id.mnCalendarVertical, "field 'mnCalendarVertical'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    // Kept so that unbind can clear this view's listener even after the field itself is nulled.
    unbinder.view1 = view;
    // DebouncingOnClickListener suppresses a second click that arrives before it re-enables itself
    // on the main thread, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.calendar_pick_view, "field 'calendarPickView'");
    target.calendarPickView = finder.castView(view, R.id.calendar_pick_view, "field 'calendarPickView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two views that have listeners. target is set to null after unbinding,
   * which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CalendarActivity> implements Unbinder {
    private T target;

    View view1;

    View view2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through view1 and view2 rather than through the target fields, which
     * are also nulled here.
     */
    protected void unbind(T target) {
      target.mnCalendarVertical = null;
      view1.setOnClickListener(null);
      target.toolbarLeft = null;
      target.toolbarCenter = null;
      view2.setOnClickListener(null);
      target.toolbarRight = null;
      target.mToolbar = null;
      target.calendarPickView = null;
    }
  }
}
