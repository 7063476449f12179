/*
 * Wires the add-check-group screen's views to SignConfigAddActivity's fields and click handlers,
 * and undoes that wiring on request. bind looks up each required view in source by id, casts it
 * into the matching activity field, and attaches click listeners for back, R2, R3 and save that
 * call the activity's handlers. Each clickable view is also kept on an InnerUnbinder. Later,
 * unbind uses those stored views to detach the listeners and then nulls every field bind set.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigadd;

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
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

/**
 * The type bound T lets this binder serve SignConfigAddActivity or a subclass, with fields and
 * handlers reached directly on target.
 */
public class SignConfigAddActivity$$ViewBinder<T extends SignConfigAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id, and uses the description text in
    // the message, so a layout missing any of these ids fails here.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the back handler receives the clicked view, because onBackClicked takes a View
        // argument, which the other handlers lack.
        target.onBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.R2, "field 'R2' and method 'onR2Clicked'");
    target.R2 = finder.castView(view, R.id.R2, "field 'R2'");
    unbinder.R2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.boss, "field 'boss'");
    target.boss = finder.castView(view, R.id.boss, "field 'boss'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3' and method 'onR3Clicked'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    unbinder.R3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // save has no field on the activity, so only its view is kept, for clearing the listener
    // later.
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views that got listeners, because those listeners must be
   * removed from the views themselves, not from fields that unbind is about to null.
   */
  protected static class InnerUnbinder<T extends SignConfigAddActivity> implements Unbinder {
    private T target;

    View backView;

    View R2View;

    View R3View;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: the first unbind sets it to null, so a second call
      // throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs in the same order as bind. saveView only needs its listener removed, since no field
     * holds it.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.title = null;
      target.toolbar = null;
      target.text1 = null;
      target.R1 = null;
      target.text2 = null;
      target.count = null;
      target.image2 = null;
      R2View.setOnClickListener(null);
      target.R2 = null;
      target.text3 = null;
      target.boss = null;
      target.image3 = null;
      R3View.setOnClickListener(null);
      target.R3 = null;
      target.name = null;
      saveView.setOnClickListener(null);
    }
  }
}
