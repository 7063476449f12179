/*
 * Looks up the seven views of the identity screen in the given source, stores them in the
 * activity's fields, and sends clicks on the three option panels and the left toolbar icon to
 * onViewClicked. bind must run before the activity reads any of those fields. It returns an
 * InnerUnbinder that keeps the four clickable views, so that unbind can detach their listeners and
 * null every field. The unbinder works once: a second unbind throws.
 */
package com.hikvision.ivms87a0.function.customerreception.view;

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

public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.vip_img_btn, "field 'vipImgBtn' and method 'onViewClicked'");
    target.vipImgBtn = finder.castView(view, R.id.vip_img_btn, "field 'vipImgBtn'");
    unbinder.vipImgBtnView = view;
    // The debouncing listener ignores a further click until the current one has been dispatched,
    // so a double tap cannot launch the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_img_btn, "field 'memberImgBtn' and method 'onViewClicked'");
    target.memberImgBtn = finder.castView(view, R.id.member_img_btn, "field 'memberImgBtn'");
    unbinder.memberImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.steal_img_btn, "field 'stealImgBtn' and method 'onViewClicked'");
    target.stealImgBtn = finder.castView(view, R.id.steal_img_btn, "field 'stealImgBtn'");
    unbinder.stealImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The centre title, the right icon and the Toolbar get no listener, so the unbinder does not
    // keep them.
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IdentityActivity> implements Unbinder {
    private T target;

    View vipImgBtnView;

    View memberImgBtnView;

    View stealImgBtnView;

    View toolbarLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views held here because the target's own fields are being
     * cleared in the same pass.
     */
    protected void unbind(final T target) {
      vipImgBtnView.setOnClickListener(null);
      target.vipImgBtn = null;
      memberImgBtnView.setOnClickListener(null);
      target.memberImgBtn = null;
      stealImgBtnView.setOnClickListener(null);
      target.stealImgBtn = null;
      toolbarLeftView.setOnClickListener(null);
      target.toolbarLeft = null;
      target.toolbarCenter = null;
      target.toolbarRight = null;
      target.mToolbar = null;
    }
  }
}
