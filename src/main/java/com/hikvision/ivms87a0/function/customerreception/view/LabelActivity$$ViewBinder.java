/*
 * Binds the label screen's seven views into LabelActivity's fields and sends clicks on the left
 * and right toolbar icons to onViewClicked. The returned unbinder keeps those two clickable views
 * so unbind can detach their listeners and null every field; a second unbind throws.
 */
package com.hikvision.ivms87a0.function.customerreception.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class LabelActivity$$ViewBinder<T extends LabelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right icon shares the same handler as the left one; onViewClicked tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    unbinder.toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views are only looked up and cast, but a missing id still makes binding
    // fail.
    view = finder.findRequiredView(source, R.id.label_list, "field 'labelList'");
    target.labelList = finder.castView(view, R.id.label_list, "field 'labelList'");
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    // Field names not_beyond and remark_tv match the activity's fields exactly.
    view = finder.findRequiredView(source, R.id.not_beyond, "field 'not_beyond'");
    target.not_beyond = finder.castView(view, R.id.not_beyond, "field 'not_beyond'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remark_tv'");
    target.remark_tv = finder.castView(view, R.id.remark_tv, "field 'remark_tv'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LabelActivity> implements Unbinder {
    private T target;

    View toolbarLeftView;

    View toolbarRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so repeating unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the held views because the target's fields are nulled in the
     * same pass.
     */
    protected void unbind(final T target) {
      toolbarLeftView.setOnClickListener(null);
      target.toolbarLeft = null;
      toolbarRightView.setOnClickListener(null);
      target.toolbarRight = null;
      target.labelList = null;
      target.toolbarCenter = null;
      target.not_beyond = null;
      target.remark_tv = null;
      target.mToolbar = null;
    }
  }
}
