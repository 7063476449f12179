/*
 * Wires ChangeLanguageAct's fields to views in its layout and attaches the two row click handlers,
 * then returns an unbinder that undoes both. bind looks up each id in source through the Finder
 * and casts it to the field's type. For R1 and R2 it also keeps the view in the unbinder so that
 * the listener can be removed later. unbind may run only once, after bind.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class ChangeLanguageAct$$ViewBinder<T extends ChangeLanguageAct> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, putting the quoted description in the
    // message, so all six views must exist in the layout.
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1' and method 'onR1Clicked'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    // The raw view is kept so that unbind can remove its listener without reading it back from the
    // target.
    unbinder.r1View = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls onR1Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.R2, "field 'R2' and method 'onR2Clicked'");
    target.R2 = finder.castView(view, R.id.R2, "field 'R2'");
    unbinder.r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeLanguageAct> implements Unbinder {
    private T target;

    View r1View;

    View r2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached as well as fields cleared, so a click on a view that outlives the
     * activity no longer calls into it.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.image1 = null;
      r1View.setOnClickListener(null);
      target.R1 = null;
      target.image2 = null;
      r2View.setOnClickListener(null);
      target.R2 = null;
    }
  }
}
