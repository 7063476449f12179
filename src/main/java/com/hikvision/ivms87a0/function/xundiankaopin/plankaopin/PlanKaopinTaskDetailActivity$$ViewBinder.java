/*
 * Binds the views of PlanKaopinTaskDetailActivity for ButterKnife. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. It also attaches
 * debounced click listeners that forward to the activity's handlers for the back button, the
 * expand icon and the score row. It returns an InnerUnbinder that keeps those three clickable
 * views, so unbind can later detach their listeners and null every bound field. bind needs the
 * layout to be in place already, because every lookup is required.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class PlanKaopinTaskDetailActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinTaskDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from the source, and the quoted description
   * names the field and method in that error. castView checks the view against the field's
   * declared type. If a lookup fails part way, the fields bound before it stay set.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onbackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is stored apart from target.back because unbind nulls that field but still needs
    // the view to remove its listener.
    unbinder.backView = view;
    // After one debounced click, ButterKnife drops further clicks until the main loop re-enables
    // them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
    target.resourceName = finder.castView(view, R.id.resourceName, "field 'resourceName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
    target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
    unbinder.imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage_moreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    target.kaopinDefenShu = finder.castView(view, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    // The score row is a RelativeLayout, and a click on it goes to onViewClicked.
    view = finder.findRequiredView(source, R.id.kaopin_item_defen, "field 'kaopinItemDefen' and method 'onViewClicked'");
    target.kaopinItemDefen = finder.castView(view, R.id.kaopin_item_defen, "field 'kaopinItemDefen'");
    unbinder.kaopinItemDefenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.kaopin_item_count, "field 'kaopinItemCount'");
    target.kaopinItemCount = finder.castView(view, R.id.kaopin_item_count, "field 'kaopinItemCount'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222'");
    target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
    view = finder.findRequiredView(source, R.id.header_R, "field 'header_R'");
    target.header_R = finder.castView(view, R.id.header_R, "field 'header_R'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs, plus the three views whose click listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinTaskDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View imageMoreView;

    View kaopinItemDefenView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: the target is cleared after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners through the stored views and nulls the fields in the same order they were
     * bound in bind.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.alarmTitle = null;
      target.toolbar = null;
      target.imageHeader = null;
      target.viewPager = null;
      target.resourceName = null;
      target.content = null;
      target.content2 = null;
      imageMoreView.setOnClickListener(null);
      target.imageMore = null;
      target.kaopinDefenShu = null;
      kaopinItemDefenView.setOnClickListener(null);
      target.kaopinItemDefen = null;
      target.kaopinItemCount = null;
      target.t1111 = null;
      target.chaosongName = null;
      target.t2222 = null;
      target.header_R = null;
      target.R3 = null;
      target.scrollView = null;
      target.name = null;
      target.time = null;
      target.newCount = null;
    }
  }
}
