/*
 * Looks up each view of an OfflineXunActivity layout by resource id, stores it in the matching
 * field of the activity, and attaches debounced click listeners that forward taps to five activity
 * methods. bind returns an InnerUnbinder that keeps the five views carrying listeners, so a later
 * unbind can detach those listeners and null every field that bind set. findRequiredView fails
 * when an id cannot be found in source, and its description string names the field or method that
 * needed the view, so the failure points at the right member. Each bind pairs with one unbind; the
 * unbinder refuses a second unbind.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class  OfflineXunActivity$$ViewBinder<T extends OfflineXunActivity> implements ViewBinder<T> {
  /**
   * Fields and listeners are set in one pass. Each view that gets a listener is first stored on
   * the unbinder, because unbind reads listener views from the unbinder's own fields and not from
   * the activity.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    // The back view is both a field and a click target, so its description names both. Only this
    // listener passes the clicked view on, and onBackClicked hands it to hideJianPan.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222' and method 'onChaosongClicked'");
    target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
    unbinder.chaosongAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChaosongClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    view = finder.findRequiredView(source, R.id.offline_rcy1, "field 'offline_rcy1'");
    target.offline_rcy1 = finder.castView(view, R.id.offline_rcy1, "field 'offline_rcy1'");
    view = finder.findRequiredView(source, R.id.offline_tvPicCount, "field 'offlineTvPicCount'");
    target.offlineTvPicCount = finder.castView(view, R.id.offline_tvPicCount, "field 'offlineTvPicCount'");
    view = finder.findRequiredView(source, R.id.offline_tvPicSize, "field 'offlineTvPicSize'");
    target.offlineTvPicSize = finder.castView(view, R.id.offline_tvPicSize, "field 'offlineTvPicSize'");
    view = finder.findRequiredView(source, R.id.offline_ivCamera, "field 'offlineIvCamera' and method 'onViewClicked'");
    target.offlineIvCamera = finder.castView(view, R.id.offline_ivCamera, "field 'offlineIvCamera'");
    unbinder.cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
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
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.framelayoutItem, "field 'framelayoutItem'");
    target.framelayoutItem = finder.castView(view, R.id.framelayoutItem, "field 'framelayoutItem'");
    view = finder.findRequiredView(source, R.id.adddefen, "field 'adddefen'");
    target.adddefen = finder.castView(view, R.id.adddefen, "field 'adddefen'");
    view = finder.findRequiredView(source, R.id.qingxunzewenti, "field 'qingxunzewenti'");
    target.qingxunzewenti = finder.castView(view, R.id.qingxunzewenti, "field 'qingxunzewenti'");
    // R11111 and relativeLayout_1 have no field on the activity. Only their listeners are bound,
    // so unbind detaches them but has no field to clear.
    view = finder.findRequiredView(source, R.id.R11111, "method 'ontbClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ontbClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_1, "method 'onRelativeLayout_1Clicked'");
    unbinder.relativeLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRelativeLayout_1Clicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subclass and extend
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the five listener views from bind until unbind. target becomes null after
   * the first unbind, and that null is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends OfflineXunActivity> implements Unbinder {
    private T target;

    View backView;

    View chaosongAddView;

    View cameraView;

    View submitView;

    View relativeLayout1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException instead of writing into an activity whose
     * bindings are already gone.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind set and removes each click listener. Order does not matter here
     * because every view reference needed for detaching is held by the unbinder itself.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.t1111 = null;
      target.chaosongName = null;
      backView.setOnClickListener(null);
      target.back = null;
      chaosongAddView.setOnClickListener(null);
      target.t2222 = null;
      target.R3 = null;
      target.offline_rcy1 = null;
      target.offlineTvPicCount = null;
      target.offlineTvPicSize = null;
      cameraView.setOnClickListener(null);
      target.offlineIvCamera = null;
      target.edit = null;
      target.offlineTvCount = null;
      target.t6 = null;
      target.bottom = null;
      target.R1 = null;
      target.scrollView = null;
      target.switchBtn = null;
      target.framelayoutItem = null;
      target.adddefen = null;
      target.qingxunzewenti = null;
      submitView.setOnClickListener(null);
      relativeLayout1View.setOnClickListener(null);
    }
  }
}
