/*
 * Connects SelectStoreListAndQuyuAct to its layout: bind finds and casts the toolbar, radio group,
 * frame, both mode radio buttons and the sousuo and saixuan icons into the activity's fields, and
 * attaches debouncing click listeners for sousuo, saixuan and back. The InnerUnbinder keeps the
 * three clicked views so unbind can detach their listeners and clear the fields, and it refuses a
 * second unbind.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;

public class SelectStoreListAndQuyuAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shop_rgrp, "field 'shopRgrp'");
    target.shopRgrp = finder.castView(view, R.id.shop_rgrp, "field 'shopRgrp'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.mendian, "field 'mendian'");
    target.mendian = finder.castView(view, R.id.mendian, "field 'mendian'");
    view = finder.findRequiredView(source, R.id.quyu, "field 'quyu'");
    target.quyu = finder.castView(view, R.id.quyu, "field 'quyu'");
    // Each findRequiredView call fails with its quoted description if the id is absent from
    // source, so the layout must define every id bound here.
    view = finder.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onSousuoClicked'");
    target.sousuo = finder.castView(view, R.id.sousuo, "field 'sousuo'");
    unbinder.sousuoView = view;
    // The debouncing listener filters rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSousuoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan' and method 'onSaixuanClicked'");
    target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
    unbinder.saixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaixuanClicked();
      }
    });
    // back is bound only for its click handler; the activity has no field for it, so just the view
    // is kept on the unbinder.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct> implements Unbinder {
    private T target;

    View sousuoView;

    View saixuanView;

    /**
     * Held only so unbind can remove the back listener, since no target field refers to this view.
     */
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling unbind again throws instead of
      // touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.shopRgrp = null;
      target.frameLayout = null;
      target.mendian = null;
      target.quyu = null;
      sousuoView.setOnClickListener(null);
      target.sousuo = null;
      saixuanView.setOnClickListener(null);
      target.saixuan = null;
      backView.setOnClickListener(null);
    }
  }
}
