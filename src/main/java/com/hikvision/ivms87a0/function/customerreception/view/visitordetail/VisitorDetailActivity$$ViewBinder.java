/*
 * Wires VisitorDetailActivity's @BindView fields and its reception click handler through Butter
 * Knife's Finder, and undoes that wiring on request. bind looks up each required view by resource
 * id in source, casts it to the field's type and stores it on the target. The reception view also
 * gets a debouncing click listener that calls onViewClicked. bind returns an InnerUnbinder that
 * holds the target, and its unbind clears every field and that listener once.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitordetail;

import android.support.v7.widget.RecyclerView;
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

public class VisitorDetailActivity$$ViewBinder<T extends VisitorDetailActivity> implements ViewBinder<T> {
  /**
   * The string passed with each id is the description Butter Knife uses in its error when the view
   * is missing or has the wrong type; findRequiredView throws rather than returning null, so a
   * layout without any one of these ids makes bind fail.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the reception view can be recorded on it while
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.customer_avatar, "field 'customerAvatar'");
    target.customerAvatar = finder.castView(view, R.id.customer_avatar, "field 'customerAvatar'");
    view = finder.findRequiredView(source, R.id.cus_name, "field 'cusName'");
    target.cusName = finder.castView(view, R.id.cus_name, "field 'cusName'");
    view = finder.findRequiredView(source, R.id.cus_ID, "field 'cusID'");
    target.cusID = finder.castView(view, R.id.cus_ID, "field 'cusID'");
    view = finder.findRequiredView(source, R.id.cus_phone, "field 'cusPhone'");
    target.cusPhone = finder.castView(view, R.id.cus_phone, "field 'cusPhone'");
    view = finder.findRequiredView(source, R.id.arrive_count, "field 'arriveCount'");
    target.arriveCount = finder.castView(view, R.id.arrive_count, "field 'arriveCount'");
    view = finder.findRequiredView(source, R.id.tab_list, "field 'tabList'");
    target.tabList = finder.castView(view, R.id.tab_list, "field 'tabList'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.similarity, "field 'similarity'");
    target.similarity = finder.castView(view, R.id.similarity, "field 'similarity'");
    view = finder.findRequiredView(source, R.id.similarity_avatar, "field 'similarity_avatar'");
    target.similarity_avatar = finder.castView(view, R.id.similarity_avatar, "field 'similarity_avatar'");
    view = finder.findRequiredView(source, R.id.standard_avatar, "field 'standard_avatar'");
    target.standard_avatar = finder.castView(view, R.id.standard_avatar, "field 'standard_avatar'");
    // This description names both the field and the click method, because the same view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.reception, "field 'reception' and method 'onViewClicked'");
    target.reception = finder.castView(view, R.id.reception, "field 'reception'");
    // Kept on the unbinder because target.reception is nulled during unbind, while the listener
    // still has to be removed from this view.
    unbinder.receptionView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a
    // message posted to the view, then doClick forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.cus_sex, "field 'cus_sex'");
    target.cus_sex = finder.castView(view, R.id.cus_sex, "field 'cus_sex'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toStoreDetail, "field 'toStoreDetail'");
    target.toStoreDetail = finder.castView(view, R.id.toStoreDetail, "field 'toStoreDetail'");
    view = finder.findRequiredView(source, R.id.customArcView1, "field 'customArcView1'");
    target.customArcView1 = finder.castView(view, R.id.customArcView1, "field 'customArcView1'");
    view = finder.findRequiredView(source, R.id.visitor_times, "field 'visitor_times'");
    target.visitor_times = finder.castView(view, R.id.visitor_times, "field 'visitor_times'");
    view = finder.findRequiredView(source, R.id.visitor_time_count, "field 'visitor_time_count'");
    target.visitor_time_count = finder.castView(view, R.id.visitor_time_count, "field 'visitor_time_count'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder subclass, for example
   * one that overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VisitorDetailActivity> implements Unbinder {
    private T target;

    View receptionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as already cleared, so a second call throws instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference arms the check above and means the unbinder no longer holds the
      // activity.
      target = null;
    }

    protected void unbind(T target) {
      target.customerAvatar = null;
      target.cusName = null;
      target.cusID = null;
      target.cusPhone = null;
      target.arriveCount = null;
      target.tabList = null;
      target.storeName = null;
      target.similarity = null;
      target.similarity_avatar = null;
      target.standard_avatar = null;
      // Without this, the reception view would still call onViewClicked on the activity after
      // unbinding.
      receptionView.setOnClickListener(null);
      target.reception = null;
      target.percent = null;
      target.toolbarCenter = null;
      target.cus_sex = null;
      target.mToolbar = null;
      target.toStoreDetail = null;
      target.customArcView1 = null;
      target.visitor_times = null;
      target.visitor_time_count = null;
    }
  }
}
