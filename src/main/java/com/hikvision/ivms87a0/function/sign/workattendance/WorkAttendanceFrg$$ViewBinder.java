/*
 * Connects a WorkAttendanceFrg to its layout. bind looks up each required view by id in the
 * source, casts it and stores it in the matching target field. For more, check_day, check_week and
 * back it also attaches a click listener that calls the target's handler. The returned
 * InnerUnbinder keeps those four clickable views so it can later remove their listeners and null
 * the target's fields. Binding has to come before unbinding, and each unbinder can be unbound only
 * once.
 */
package com.hikvision.ivms87a0.function.sign.workattendance;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.viewpage.MyViewPager;

public class WorkAttendanceFrg$$ViewBinder<T extends WorkAttendanceFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    unbinder.moreView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onMoreClicked,
    // and the same applies to the other three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.check_day, "field 'check_day' and method 'onR1Clicked'");
    target.check_day = finder.castView(view, R.id.check_day, "field 'check_day'");
    unbinder.checkDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.check_week, "field 'check_week' and method 'onR2Clicked'");
    target.check_week = finder.castView(view, R.id.check_week, "field 'check_week'");
    unbinder.checkWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    // back has no target field, so the unbinder's reference is the only way unbind can reach it to
    // clear its listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkAttendanceFrg> implements Unbinder {
    private T target;

    View moreView;

    View checkDayView;

    View checkWeekView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewpager = null;
      target.toolbar = null;
      moreView.setOnClickListener(null);
      target.more = null;
      checkDayView.setOnClickListener(null);
      target.check_day = null;
      checkWeekView.setOnClickListener(null);
      target.check_week = null;
      backView.setOnClickListener(null);
    }
  }
}
