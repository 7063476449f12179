/*
 * Connects SelectStoreListAct to its layout: bind finds each required view in the source, casts it
 * into the activity's matching field, and wires click listeners on the back, saixuan and sousuo
 * views to the activity's handlers. The returned InnerUnbinder keeps those three clicked views so
 * it can detach their listeners later and then null every bound field. bind must run after the
 * layout exists, and unbind may run only once per bind.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SelectStoreListAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept on the unbinder so its listener can still be removed when the activity's
    // field is cleared.
    unbinder.backView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolBar_title, "field 'toolBarTitle'");
    target.toolBarTitle = finder.castView(view, R.id.toolBar_title, "field 'toolBarTitle'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan' and method 'onSaixuanClicked'");
    target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
    unbinder.saixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaixuanClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onSousuoClicked'");
    target.sousuo = finder.castView(view, R.id.sousuo, "field 'sousuo'");
    unbinder.sousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSousuoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct> implements Unbinder {
    private T target;

    View backView;

    View saixuanView;

    View sousuoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled just below after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before fields are nulled so the views no longer hold a reference
      // back to the activity.
      backView.setOnClickListener(null);
      target.back = null;
      target.toolBarTitle = null;
      saixuanView.setOnClickListener(null);
      target.saixuan = null;
      sousuoView.setOnClickListener(null);
      target.sousuo = null;
      target.toolbar = null;
      target.frameLayout = null;
    }
  }
}
