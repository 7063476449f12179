/*
 * Wires SignAct's layout to its fields and click handlers in Butter Knife style. bind looks up
 * each view by id, casts it into the matching activity field, and attaches a debouncing listener
 * to clickable views that calls onViewClicked or onSelectClicked. Each view that carries a
 * listener is also recorded on the InnerUnbinder, so unbind can detach the listeners and null the
 * activity's fields. Unbinding works once; a second call throws.
 */
package com.hikvision.ivms87a0.function.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SignAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.sign.SignAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listener-bearing view can be recorded on
    // it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.FrgView, "field 'FrgView'");
    target.FrgView = finder.castView(view, R.id.FrgView, "field 'FrgView'");
    view = finder.findRequiredView(source, R.id.kaoqin, "field 'kaoqin' and method 'onViewClicked'");
    target.kaoqin = finder.castView(view, R.id.kaoqin, "field 'kaoqin'");
    unbinder.kaoqinView = view;
    // DebouncingOnClickListener suppresses further clicks until the current one has been handled,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zuji, "field 'zuji' and method 'onViewClicked'");
    target.zuji = finder.castView(view, R.id.zuji, "field 'zuji'");
    unbinder.zujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_rgrp, "field 'shopRgrp'");
    target.shopRgrp = finder.castView(view, R.id.shop_rgrp, "field 'shopRgrp'");
    view = finder.findRequiredView(source, R.id.teamFooter, "field 'teamFooter' and method 'onViewClicked'");
    target.teamFooter = finder.castView(view, R.id.teamFooter, "field 'teamFooter'");
    unbinder.teamFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_ivShake, "field 'shop_ivShake' and method 'onSelectClicked'");
    target.shop_ivShake = finder.castView(view, R.id.shop_ivShake, "field 'shop_ivShake'");
    unbinder.shopIvShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSelectClicked takes no argument, so the clicked view p0 is discarded.
        target.onSelectClicked();
      }
    });
    // back is bound only for its click; SignAct has no field for it, so nothing is cast or
    // assigned on the target.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.sign.SignAct> implements Unbinder {
    private T target;

    View kaoqinView;

    View zujiView;

    View teamFooterView;

    View shopIvShakeView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the bound flag: it is null after the first unbind, so a repeated call
      // fails here instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes every listener that bind set and nulls the target's fields. It relies on each
     * recorded view being non-null, which findRequiredView in bind ensures.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.FrgView = null;
      kaoqinView.setOnClickListener(null);
      target.kaoqin = null;
      zujiView.setOnClickListener(null);
      target.zuji = null;
      target.shopRgrp = null;
      teamFooterView.setOnClickListener(null);
      target.teamFooter = null;
      shopIvShakeView.setOnClickListener(null);
      target.shop_ivShake = null;
      backView.setOnClickListener(null);
    }
  }
}
