/*
 * Wires VisitorsimpleActivity's view fields to the views in its layout, and undoes that wiring
 * later. bind looks up each field's view by id in source, casts it to the field's type and stores
 * it on the target. The reception view also gets a click listener that calls the activity's
 * onViewClicked. bind returns an InnerUnbinder holding the target; its unbind nulls the same
 * fields and removes that listener, and it refuses a second call.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitorsimple;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.customarc.CustomArcView;

public class VisitorsimpleActivity$$ViewBinder<T extends VisitorsimpleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the reception view can be recorded on it while
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not found in
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.customer_avatar, "field 'customerAvatar'");
    target.customerAvatar = finder.castView(view, R.id.customer_avatar, "field 'customerAvatar'");
    view = finder.findRequiredView(source, R.id.arrive_count, "field 'arriveCount'");
    target.arriveCount = finder.castView(view, R.id.arrive_count, "field 'arriveCount'");
    view = finder.findRequiredView(source, R.id.arrive_day, "field 'arriveDay'");
    target.arriveDay = finder.castView(view, R.id.arrive_day, "field 'arriveDay'");
    view = finder.findRequiredView(source, R.id.visitor_detail, "field 'visitorDetail'");
    target.visitorDetail = finder.castView(view, R.id.visitor_detail, "field 'visitorDetail'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.similarity_avatar, "field 'similarityAvatar'");
    target.similarityAvatar = finder.castView(view, R.id.similarity_avatar, "field 'similarityAvatar'");
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.percent_ll, "field 'percentLl'");
    target.percentLl = finder.castView(view, R.id.percent_ll, "field 'percentLl'");
    view = finder.findRequiredView(source, R.id.standard_avatar, "field 'standardAvatar'");
    target.standardAvatar = finder.castView(view, R.id.standard_avatar, "field 'standardAvatar'");
    view = finder.findRequiredView(source, R.id.similarity, "field 'similarity'");
    target.similarity = finder.castView(view, R.id.similarity, "field 'similarity'");
    view = finder.findRequiredView(source, R.id.reception, "field 'reception' and method 'onViewClicked'");
    target.reception = finder.castView(view, R.id.reception, "field 'reception'");
    // Kept so that unbind can clear the listener on this exact view, even after target.reception
    // has been set to null.
    unbinder.receptionView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.customArcView1, "field 'customArcView1'");
    target.customArcView1 = finder.castView(view, R.id.customArcView1, "field 'customArcView1'");
    view = finder.findRequiredView(source, R.id.toStoreTimeTitle, "field 'toStoreTimeTitle'");
    target.toStoreTimeTitle = finder.castView(view, R.id.toStoreTimeTitle, "field 'toStoreTimeTitle'");
    view = finder.findRequiredView(source, R.id.visitor_times, "field 'visitor_times'");
    target.visitor_times = finder.castView(view, R.id.visitor_times, "field 'visitor_times'");
    view = finder.findRequiredView(source, R.id.visitor_time_count, "field 'visitor_time_count'");
    target.visitor_time_count = finder.castView(view, R.id.visitor_time_count, "field 'visitor_time_count'");
    view = finder.findRequiredView(source, R.id.toStoreDetail, "field 'toStoreDetail'");
    target.toStoreDetail = finder.castView(view, R.id.toStoreDetail, "field 'toStoreDetail'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype with extra
   * references to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VisitorsimpleActivity> implements Unbinder {
    private T target;

    /**
     * The reception view as bound, set during bind; unbind relies on it being non-null.
     */
    View receptionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field that bind set, dropping the activity's references to its views; the
     * listener is removed through receptionView rather than through target.reception.
     */
    protected void unbind(T target) {
      target.toolbarCenter = null;
      target.mToolbar = null;
      target.customerAvatar = null;
      target.arriveCount = null;
      target.arriveDay = null;
      target.visitorDetail = null;
      target.storeName = null;
      target.similarityAvatar = null;
      target.percent = null;
      target.percentLl = null;
      target.standardAvatar = null;
      target.similarity = null;
      receptionView.setOnClickListener(null);
      target.reception = null;
      target.customArcView1 = null;
      target.toStoreTimeTitle = null;
      target.visitor_times = null;
      target.visitor_time_count = null;
      target.toStoreDetail = null;
    }
  }
}
