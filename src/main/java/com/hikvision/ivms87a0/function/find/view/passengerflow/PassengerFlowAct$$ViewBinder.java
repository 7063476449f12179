/*
 * Looks up each PassengerFlowAct view by resource id, casts it and stores it in the matching field
 * of the target. For r1, r2, r3 and title it also installs a debounced click listener that calls
 * the target's handler. bind returns an InnerUnbinder that keeps those four views, so unbind can
 * later detach their listeners and null every field set here. unbind may run only once per bind.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.support.v4.view.ViewPager;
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

/**
 * Binds the fields and click handlers of a PassengerFlowAct, or a subclass, from a view source
 * reached through the Finder.
 */
public class PassengerFlowAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so a missing view
    // stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.mine_tb, "field 'mineTb'");
    target.mineTb = finder.castView(view, R.id.mine_tb, "field 'mineTb'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t11, "field 't11'");
    target.t11 = finder.castView(view, R.id.t11, "field 't11'");
    // The description names both the field and the handler because this one view serves both.
    view = finder.findRequiredView(source, R.id.r1, "field 'r1' and method 'onR1Clicked'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    // Kept on the unbinder because the target's field is nulled on unbind while the listener still
    // has to be removed from this view.
    unbinder.r1View = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls onR1Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.t3, "field 't3'");
    target.t3 = finder.castView(view, R.id.t3, "field 't3'");
    view = finder.findRequiredView(source, R.id.t33, "field 't33'");
    target.t33 = finder.castView(view, R.id.t33, "field 't33'");
    view = finder.findRequiredView(source, R.id.toolBar_title, "field 'toolBar_title'");
    target.toolBar_title = finder.castView(view, R.id.toolBar_title, "field 'toolBar_title'");
    view = finder.findRequiredView(source, R.id.r3, "field 'r3' and method 'onR3Clicked'");
    target.r3 = finder.castView(view, R.id.r3, "field 'r3'");
    unbinder.r3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onTltle'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    unbinder.titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTltle();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a binder for a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowAct> implements Unbinder {
    private T target;

    View r1View;

    View r2View;

    View r3View;

    View titleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: a second unbind finds it null and throws rather than
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears fields in bind order and removes each click listener before nulling the field for
     * that view; protected so a subclass unbinder can extend it.
     */
    protected void unbind(T target) {
      target.mineTb = null;
      target.t1 = null;
      target.t11 = null;
      r1View.setOnClickListener(null);
      target.r1 = null;
      target.t2 = null;
      target.t22 = null;
      r2View.setOnClickListener(null);
      target.r2 = null;
      target.t3 = null;
      target.t33 = null;
      target.toolBar_title = null;
      r3View.setOnClickListener(null);
      target.r3 = null;
      titleView.setOnClickListener(null);
      target.title = null;
      target.viewPager = null;
      target.imageView = null;
    }
  }
}
