/*
 * Connects QDCodeActivity's views to its fields and click handlers, and undoes that connection.
 * bind looks up the image and the toolbar into the target's fields, attaches click listeners to
 * finish_act, back_btn and finish_btn that call the matching activity methods, and keeps those
 * views in the InnerUnbinder. unbind sets the fields to null and removes the listeners.
 */
package com.hikvision.ivms87a0.function.devicemng.register.qdcode;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class QDCodeActivity$$ViewBinder<T extends QDCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, and the string names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.qd_image, "field 'qdImage'");
    target.qdImage = finder.castView(view, R.id.qd_image, "field 'qdImage'");
    view = finder.findRequiredView(source, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    target.wifiConfigTb = finder.castView(view, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    view = finder.findRequiredView(source, R.id.finish_act, "method 'onFinishActClicked'");
    unbinder.finishActView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // handled the first, which keeps a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClicked'");
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.finish_btn, "method 'onFinishBtnClicked'");
    unbinder.finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishBtnClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QDCodeActivity> implements Unbinder {
    private T target;

    View finishActView;

    View backBtnView;

    View finishBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.qdImage = null;
      target.wifiConfigTb = null;

      finishActView.setOnClickListener(null);
      backBtnView.setOnClickListener(null);
      finishBtnView.setOnClickListener(null);
    }
  }
}
