/*
 * Connects DeployDdefenceActivity's annotated fields to the views in its layout, and sends clicks
 * on six views to the activity's onViewClicked. bind looks up each view by id, casts it and stores
 * it in the matching field. For each clickable view it also keeps the view in an InnerUnbinder so
 * the listener can be removed later. The returned InnerUnbinder undoes all of this, and it can do
 * so only once.
 */
package com.hikvision.ivms87a0.function.deployddefence;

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

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

/**
 * Each listener it attaches calls the same onViewClicked, so the activity tells the clicks apart
 * by view id.
 */
public class DeployDdefenceActivity$$ViewBinder<T extends DeployDdefenceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found. createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // source, so a layout without any one of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier debounced click is still
    // being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iam1, "field 'iam1'");
    target.iam1 = finder.castView(view, R.id.iam1, "field 'iam1'");
    view = finder.findRequiredView(source, R.id.allCheck, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = finder.castView(view, R.id.allCheck, "field 'allCheck'");
    unbinder.allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    unbinder.cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.piliang, "field 'piliang' and method 'onViewClicked'");
    target.piliang = finder.castView(view, R.id.piliang, "field 'piliang'");
    unbinder.piliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_text, "field 'null_text'");
    target.null_text = finder.castView(view, R.id.null_text, "field 'null_text'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    // store_in and store_out have no field in the activity; the view is kept only on the unbinder
    // so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.store_in, "method 'onViewClicked'");
    unbinder.storeInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_out, "method 'onViewClicked'");
    unbinder.storeOutView = view;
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

  /**
   * Holds the bound activity and the six views that got click listeners, because unbind must reach
   * those views after bind has returned.
   */
  protected static class InnerUnbinder<T extends DeployDdefenceActivity> implements Unbinder {
    private T target;

    View backView;

    View allCheckView;

    View cancleView;

    View piliangView;

    View storeInView;

    View storeOutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views, and the view fields are nulled so the activity
     * no longer holds its views. A subclass can override this to clear more.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.iam1 = null;
      allCheckView.setOnClickListener(null);
      target.allCheck = null;
      target.alarmTitle = null;
      cancleView.setOnClickListener(null);
      target.cancle = null;
      piliangView.setOnClickListener(null);
      target.piliang = null;
      target.null_text = null;
      target.toolbar = null;
      target.edit = null;
      target.R1 = null;
      target.listView = null;
      target.l1 = null;
      storeInView.setOnClickListener(null);
      storeOutView.setOnClickListener(null);
    }
  }
}
