/*
 * Binds the views of the UpdateInfoListAct layout into the activity's fields and wires its four
 * click handlers, then returns an unbinder that undoes both. bind looks up each view by id as a
 * required view and casts it into the matching target field. For each clickable view it also
 * stores the view on the unbinder and attaches a listener that calls the activity method. The
 * unbinder keeps the target until unbind is called once. That call detaches the listeners, nulls
 * the fields and drops the target, and a second call throws. bind must run after the layout is
 * set, because every lookup is a required one.
 */
package com.hikvision.ivms87a0.function.mine.view.update_info;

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

public class UpdateInfoListAct$$ViewBinder<T extends UpdateInfoListAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onToolbarLeftClicked'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    // The view is kept on the unbinder because unbind uses this reference, not the activity field,
    // to remove the listener.
    unbinder.view2131690875 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // finished being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarLeftClicked();
      }
    });
    // The toolbar gets no listener, so it is not stored on the unbinder and unbind only nulls its
    // field.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1' and method 'onR1Clicked'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    unbinder.view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.R2, "field 'R2' and method 'onR2Clicked'");
    target.R2 = finder.castView(view, R.id.R2, "field 'R2'");
    unbinder.view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.title3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.time3 = finder.castView(view, R.id.time3, "field 'time3'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3' and method 'onR3Clicked'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    unbinder.view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return its own unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateInfoListAct> implements Unbinder {
    private T target;

    View view2131690875;

    View view2131689720;

    View view2131689776;

    View view2131689778;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so repeated unbinding fails loudly instead of
      // hitting fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This follows the same order as bind. Each stored view loses its listener before the matching
     * activity field is set to null.
     */
    protected void unbind(T target) {
      view2131690875.setOnClickListener(null);
      target.toolbarLeft = null;
      target.mToolbar = null;
      target.title1 = null;
      target.time1 = null;
      view2131689720.setOnClickListener(null);
      target.R1 = null;
      target.title2 = null;
      target.time2 = null;
      view2131689776.setOnClickListener(null);
      target.R2 = null;
      target.title3 = null;
      target.time3 = null;
      view2131689778.setOnClickListener(null);
      target.R3 = null;
    }
  }
}
