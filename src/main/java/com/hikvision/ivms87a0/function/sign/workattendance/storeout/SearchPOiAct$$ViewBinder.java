/*
 * Connects SearchPOiAct to its layout. bind looks up eight views by id, casts them, and stores
 * them in the activity's fields. It also attaches debounced click handlers that call
 * onViewClicked, onimage2Clicked, onCancelClicked and onCommitClicked. The cancel and commit views
 * get handlers but no fields, so the unbinder keeps its own reference to every view that has a
 * handler. unbind clears those four listeners and nulls the eight fields in one pass; a second
 * call throws, since target is cleared after the first.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

public class SearchPOiAct$$ViewBinder<T extends SearchPOiAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iam1, "field 'iam1'");
    target.iam1 = finder.castView(view, R.id.iam1, "field 'iam1'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // Kept so that unbind can remove the listener from this view after the edit field itself has
    // been nulled.
    unbinder.editView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap on edit opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2' and method 'onimage2Clicked'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    unbinder.image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimage2Clicked();
      }
    });
    // Only a click method is bound here; no field receives this view, so the unbinder's cancelView
    // is the only stored reference to it.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onCommitClicked'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four clickable views. bind fills in those view references before the
   * unbinder is returned, and unbind relies on them.
   */
  protected static class InnerUnbinder<T extends SearchPOiAct> implements Unbinder {
    private T target;

    View editView;

    View image2View;

    View cancelView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed as well as fields nulled, because otherwise the views' handlers could
     * still call into the target after unbinding.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.iam1 = null;
      editView.setOnClickListener(null);
      target.edit = null;
      target.R1 = null;
      target.bmapView = null;
      target.listView = null;
      image2View.setOnClickListener(null);
      target.image2 = null;
      cancelView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
