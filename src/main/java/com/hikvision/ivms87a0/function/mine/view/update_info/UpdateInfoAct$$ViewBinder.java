/*
 * Binds UpdateInfoAct's toolbar, name, version and L1 fields to their layout views by id, and
 * routes clicks on toolbar_left to onViewClicked. Binding returns an InnerUnbinder, which clears
 * those fields and the click listener, and may be used once.
 */
package com.hikvision.ivms87a0.function.mine.view.update_info;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class UpdateInfoAct$$ViewBinder<T extends UpdateInfoAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.L1, "field 'L1'");
    target.L1 = finder.castView(view, R.id.L1, "field 'L1'");
    // The clicked view is kept in the unbinder so its listener can be removed in unbind.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    unbinder.toolbarLeftView = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateInfoAct> implements Unbinder {
    View toolbarLeftView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of touching a
      // finished activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mToolbar = null;
      target.name = null;
      target.version = null;
      target.L1 = null;

      toolbarLeftView.setOnClickListener(null);
    }
  }
}
