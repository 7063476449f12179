/*
 * Binds the activity's toolbar, two lists and two section labels by resource id, and wires the
 * cancel and commit buttons to the activity's click handlers through debouncing listeners. bind
 * looks up each view as required and casts it into the target field. It keeps the two button views
 * in the returned unbinder, which later nulls the fields and detaches both listeners.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.DragListView.DragListView;

public class FirstFrgConfigActivity$$ViewBinder<T extends FirstFrgConfigActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.added, "field 'added'");
    target.added = finder.castView(view, R.id.added, "field 'added'");
    view = finder.findRequiredView(source, R.id.notadd, "field 'notadd'");
    target.notadd = finder.castView(view, R.id.notadd, "field 'notadd'");
    // The button views are not stored on the target, so the unbinder keeps them to remove their
    // listeners in unbind.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    innerUnbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onCommitClicked'");
    innerUnbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommitClicked();
      }
    });
    return innerUnbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstFrgConfigActivity> implements Unbinder {
    private T target;

    View cancelView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes the unbinder single-use; a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tb = null;
      target.listView = null;
      target.listView2 = null;
      target.added = null;
      target.notadd = null;
      cancelView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
