package com.hikvision.ivms87a0.function.tasks.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;

public class TodoListFrg$$ViewBinder<T extends TodoListFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.toolBar_title, "field 'toolBarTitle'");
    target.toolBarTitle = finder.castView(view, R.id.toolBar_title, "field 'toolBarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.titleBottom1, "field 'titleBottom1'");
    // titleBottom1 is a plain View, so no cast is needed.
    target.titleBottom1 = view;
    view = finder.findRequiredView(source, R.id.R1, "field 'R1' and method 'onR1Clicked'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    // The unbinder keeps this view so it can remove the click listener later, when the fragment
    // field has been nulled.
    unbinder.r1View = view;
    // The debouncing listener guards against rapid repeated clicks before it calls the fragment's
    // R1 handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.titleBottom2, "field 'titleBottom2'");
    target.titleBottom2 = view;
    view = finder.findRequiredView(source, R.id.R2, "field 'R2' and method 'onR2Clicked'");
    target.R2 = finder.castView(view, R.id.R2, "field 'R2'");
    unbinder.r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TodoListFrg> implements Unbinder {
    private T target;

    View r1View;

    View r2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null only after a previous unbind, so a second
      // call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolBarTitle = null;
      target.toolbar = null;
      target.title1 = null;
      target.titleBottom1 = null;
      // The listener is cleared through the stored view because the fragment's own field is set to
      // null around it.
      r1View.setOnClickListener(null);
      target.R1 = null;
      target.title2 = null;
      target.titleBottom2 = null;
      r2View.setOnClickListener(null);
      target.R2 = null;
      target.listView = null;
    }
  }
}
