/*
 * Binds the fragment's back button, title, add button, toolbar and list view from a source view,
 * and wires the two buttons to the fragment's click handlers. bind looks each view up by id,
 * stores it in the fragment field, and keeps the clickable views on an unbinder so their listeners
 * can be removed later. The returned unbinder reverses all of this once and refuses a second call.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfig;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SignConfigFragment$$ViewBinder<T extends SignConfigFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookups fail with the given description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept on the unbinder because the click listener set next must be cleared in
    // unbind.
    unbinder.backView = view;
    // The debouncing listener drops rapid repeat clicks before calling onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onAddClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignConfigFragment> implements Unbinder {
    private T target;

    View backView;
    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.title = null;
      addView.setOnClickListener(null);
      target.add = null;
      target.toolbar = null;
      target.listView = null;
    }
  }
}
