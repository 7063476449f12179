/*
 * Binds OfflineZhenggaiAct's view fields to the views found by id in source through the Finder. It
 * also attaches click listeners that forward taps on the back and R11111 views to onBackClicked
 * and onViewClicked. bind returns an InnerUnbinder that holds the two clickable views, so a later
 * unbind can detach their listeners and null every bound field. Each bind allows one unbind.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class OfflineZhenggaiAct$$ViewBinder<T extends OfflineZhenggaiAct> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is bound. createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id. The description string names
    // the field and method that required it, for the failure message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept here so unbind can remove its listener later; nulling target.back alone
    // would leave the listener attached.
    unbinder.backView = view;
    // ButterKnife's DebouncingOnClickListener stops a burst of rapid taps from each reaching
    // onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
    target.offlineTvCount = finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
    view = finder.findRequiredView(source, R.id.t6, "field 't6'");
    target.t6 = finder.castView(view, R.id.t6, "field 't6'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.dagou, "field 'dagou'");
    target.dagou = finder.castView(view, R.id.dagou, "field 'dagou'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.R11111, "field 'R11111' and method 'onViewClicked'");
    target.R11111 = finder.castView(view, R.id.R11111, "field 'R11111'");
    // As with backView, this view is kept so unbind can clear the click listener that forwards to
    // onViewClicked.
    unbinder.R11111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sss, "field 'sss'");
    target.sss = finder.castView(view, R.id.sss, "field 'sss'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OfflineZhenggaiAct> implements Unbinder {
    private T target;

    View backView;

    View R11111View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null after its first run, so a second call on the same unbinder
      // throws here instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the matching fields are nulled. The
     * method is protected so a subclass unbinder can extend the clearing.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.alarmTitle = null;
      target.refresh = null;
      target.toolbar = null;
      target.image = null;
      target.gridView = null;
      target.edit = null;
      target.offlineTvCount = null;
      target.t6 = null;
      target.bottom = null;
      target.R1 = null;
      target.dagou = null;
      target.tb = null;
      R11111View.setOnClickListener(null);
      target.R11111 = null;
      target.sss = null;
    }
  }
}
