/*
 * Connects a StatisticsFragment to its inflated layout through ButterKnife: bind looks up each
 * view by resource id, casts it into the matching fragment field and attaches debounced click
 * listeners that call the fragment's handler methods. The views that got listeners are also kept
 * in an InnerUnbinder, which bind returns. Calling unbind on that object removes those listeners
 * and nulls every field bind filled, so bind must come first and unbind may run only once per
 * bind.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found; createUnbinder is the hook a subclass can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error containing the description string if the id is absent
    // from source, so every view listed here must exist in the layout; the description names both
    // the field and the click method tied to it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Only views with click listeners are stored in the unbinder, because unbind must clear their
    // listeners, while views without listeners only need their fields nulled.
    unbinder.backView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onTitleClicked'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    unbinder.titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    // time has no listener, so it is only cast and assigned and never recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.check_time, "field 'checkTime' and method 'onCheckTimeClicked'");
    target.checkTime = finder.castView(view, R.id.check_time, "field 'checkTime'");
    unbinder.checkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckTimeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.hadGo, "field 'hadGo'");
    target.hadGo = finder.castView(view, R.id.hadGo, "field 'hadGo'");
    view = finder.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
    target.bottom1 = finder.castView(view, R.id.bottom1, "field 'bottom1'");
    view = finder.findRequiredView(source, R.id.R_hadGo, "field 'RHadGo' and method 'onRHadGoClicked'");
    target.RHadGo = finder.castView(view, R.id.R_hadGo, "field 'RHadGo'");
    unbinder.RHadGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRHadGoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.notHadGo, "field 'notHadGo'");
    target.notHadGo = finder.castView(view, R.id.notHadGo, "field 'notHadGo'");
    view = finder.findRequiredView(source, R.id.bottom2, "field 'bottom2'");
    target.bottom2 = finder.castView(view, R.id.bottom2, "field 'bottom2'");
    view = finder.findRequiredView(source, R.id.R_notHadGo, "field 'RNotHadGo' and method 'onRNotHadGoClicked'");
    target.RNotHadGo = finder.castView(view, R.id.R_notHadGo, "field 'RNotHadGo'");
    unbinder.RNotHadGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRNotHadGoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onSureClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wheelView, "field 'wheelView'");
    target.wheelView = finder.castView(view, R.id.wheelView, "field 'wheelView'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    // The returned unbinder is the caller's only handle for undoing these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the seven views that received click listeners; target doubles as a flag
   * and is null once the bindings are cleared.
   */
  protected static class InnerUnbinder<T extends StatisticsFragment> implements Unbinder {
    private T target;

    View backView;

    View titleView;

    View checkTimeView;

    View RHadGoView;

    View RNotHadGoView;

    View cancelView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is nulled only after unbind(target) returns, so if that call throws the bindings
      // are not marked as cleared.
      target = null;
    }

    /**
     * Nulls each fragment field assigned in bind and removes the listeners from the recorded
     * views; it receives the target as a parameter so a subclass can extend it before the field is
     * cleared.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.title = null;
      titleView.setOnClickListener(null);
      target.time = null;
      target.checkTime = null;
      checkTimeView.setOnClickListener(null);
      target.count = null;
      target.toolbar = null;
      target.hadGo = null;
      target.bottom1 = null;
      target.RHadGo = null;
      RHadGoView.setOnClickListener(null);
      target.notHadGo = null;
      target.bottom2 = null;
      target.RNotHadGo = null;
      RNotHadGoView.setOnClickListener(null);
      target.listView = null;
      target.cancel = null;
      cancelView.setOnClickListener(null);
      target.sure = null;
      sureView.setOnClickListener(null);
      target.wheelView = null;
      target.R1 = null;
    }
  }
}
