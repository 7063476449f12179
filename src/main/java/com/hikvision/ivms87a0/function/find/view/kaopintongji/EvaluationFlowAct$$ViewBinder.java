/*
 * Copies the views of an EvaluationFlowAct layout into the activity's fields, attaches its click
 * handlers, and returns an object that undoes both. bind looks up each view by id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the view in the unbinder so the listener can be removed later. The three tab
 * buttons call their own tab handler first and then the shared onViewClicked. Unbinding removes
 * those listeners and nulls every bound field, and it may be done only once.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class EvaluationFlowAct$$ViewBinder<T extends EvaluationFlowAct> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here instead
   * of leaving a null field to crash later. The quoted description only names the field and
   * methods that use the view, so any error message can point at them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found. createUnbinder is protected, so a subclass binder can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter' and method 'onViewClicked'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    // The unbinder needs its own reference to the view because unbind nulls target.toolbarCenter
    // but must still reach the view to remove its listener.
    unbinder.toolbarCenterClickView = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick and suppresses further
    // clicks until that one has been handled, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.crowd_status_date_tv, "field 'crowdStatusDateTv'");
    target.crowdStatusDateTv = finder.castView(view, R.id.crowd_status_date_tv, "field 'crowdStatusDateTv'");
    view = finder.findRequiredView(source, R.id.crowd_status_all, "field 'crowdStatusAll', method 'onR1Clicked', and method 'onViewClicked'");
    target.crowdStatusAll = finder.castView(view, R.id.crowd_status_all, "field 'crowdStatusAll'");
    unbinder.r1ClickView = view;
    // The tab handler runs before onViewClicked with the same view. That order is why R1ChangeView
    // has already moved the indicator and the pager by the time the shared handler sees the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR1Clicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_return, "field 'crowdStatusReturn', method 'onR2Clicked', and method 'onViewClicked'");
    target.crowdStatusReturn = finder.castView(view, R.id.crowd_status_return, "field 'crowdStatusReturn'");
    unbinder.r2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR2Clicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_vip, "field 'crowdStatusVip', method 'onR5Clicked', and method 'onViewClicked'");
    target.crowdStatusVip = finder.castView(view, R.id.crowd_status_vip, "field 'crowdStatusVip'");
    unbinder.r5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onR5Clicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_g, "field 'radioG'");
    target.radioG = finder.castView(view, R.id.radio_g, "field 'radioG'");
    // The three line fields are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.all_line, "field 'gailanLine'");
    target.gailanLine = view;
    view = finder.findRequiredView(source, R.id.return_line, "field 'xiangLine'");
    target.xiangLine = view;
    view = finder.findRequiredView(source, R.id.vip_line, "field 'rankLine'");
    target.rankLine = view;
    view = finder.findRequiredView(source, R.id.L1, "field 'L1'");
    target.L1 = finder.castView(view, R.id.L1, "field 'L1'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.today_tv, "field 'todayTv'");
    target.todayTv = finder.castView(view, R.id.today_tv, "field 'todayTv'");
    view = finder.findRequiredView(source, R.id.today_img, "field 'todayImg'");
    target.todayImg = finder.castView(view, R.id.today_img, "field 'todayImg'");
    // The row containers for today, yesterday, 7 days, 30 days and the custom range only call
    // onViewClicked. That method tells them apart by view id.
    view = finder.findRequiredView(source, R.id.crowd_status_today, "field 'crowdStatusToday' and method 'onViewClicked'");
    target.crowdStatusToday = finder.castView(view, R.id.crowd_status_today, "field 'crowdStatusToday'");
    unbinder.todayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yesterday_tv, "field 'yesterdayTv'");
    target.yesterdayTv = finder.castView(view, R.id.yesterday_tv, "field 'yesterdayTv'");
    view = finder.findRequiredView(source, R.id.yesterday_img, "field 'yesterdayImg'");
    target.yesterdayImg = finder.castView(view, R.id.yesterday_img, "field 'yesterdayImg'");
    view = finder.findRequiredView(source, R.id.crowd_status_yesterday, "field 'crowdStatusYesterday' and method 'onViewClicked'");
    target.crowdStatusYesterday = finder.castView(view, R.id.crowd_status_yesterday, "field 'crowdStatusYesterday'");
    unbinder.yesterdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv_7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.img_7, "field 'img7'");
    target.img7 = finder.castView(view, R.id.img_7, "field 'img7'");
    view = finder.findRequiredView(source, R.id.crowd_status_7, "field 'crowdStatus7' and method 'onViewClicked'");
    target.crowdStatus7 = finder.castView(view, R.id.crowd_status_7, "field 'crowdStatus7'");
    unbinder.days7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_30, "field 'tv30'");
    target.tv30 = finder.castView(view, R.id.tv_30, "field 'tv30'");
    view = finder.findRequiredView(source, R.id.img_30, "field 'img30'");
    target.img30 = finder.castView(view, R.id.img_30, "field 'img30'");
    view = finder.findRequiredView(source, R.id.crowd_status_30, "field 'crowdStatus30' and method 'onViewClicked'");
    target.crowdStatus30 = finder.castView(view, R.id.crowd_status_30, "field 'crowdStatus30'");
    unbinder.days30ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diy, "field 'tvDiy'");
    target.tvDiy = finder.castView(view, R.id.tv_diy, "field 'tvDiy'");
    view = finder.findRequiredView(source, R.id.img_diy, "field 'imgDiy'");
    target.imgDiy = finder.castView(view, R.id.img_diy, "field 'imgDiy'");
    view = finder.findRequiredView(source, R.id.crowd_status_diy, "field 'crowdStatusDiy' and method 'onViewClicked'");
    target.crowdStatusDiy = finder.castView(view, R.id.crowd_status_diy, "field 'crowdStatusDiy'");
    unbinder.diyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the listeners and field references later.
    // Dropping it leaves the listeners attached for as long as the views live.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that got a click listener, which are exactly what unbind needs
   * to reverse bind.
   */
  protected static class InnerUnbinder<T extends EvaluationFlowAct> implements Unbinder {
    /**
     * Set to null after the first unbind, so it also works as the flag that makes a second unbind
     * call throw.
     */
    private T target;

    /**
     * Each of the nine click view fields is set in bind right after its listener is attached, so
     * all of them are non-null once bind returns.
     */
    View toolbarCenterClickView;

    View r1ClickView;

    View r2ClickView;

    View r5ClickView;

    View todayClickView;

    View yesterdayClickView;

    View days7ClickView;

    View days30ClickView;

    View diyClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so every subclass keeps the one-time guard. The work goes to unbind(T) and the target
     * is cleared only after that work succeeds.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the same order as bind. For each clickable view the listener is removed through the
     * stored view before the matching field is nulled, and views without listeners only have their
     * field nulled.
     */
    protected void unbind(T target) {
      toolbarCenterClickView.setOnClickListener(null);
      target.toolbarCenter = null;
      target.mToolbar = null;
      target.crowdStatusDateTv = null;
      r1ClickView.setOnClickListener(null);
      target.crowdStatusAll = null;
      r2ClickView.setOnClickListener(null);
      target.crowdStatusReturn = null;
      r5ClickView.setOnClickListener(null);
      target.crowdStatusVip = null;
      target.radioG = null;
      target.gailanLine = null;
      target.xiangLine = null;
      target.rankLine = null;
      target.L1 = null;
      target.viewPager = null;
      target.todayTv = null;
      target.todayImg = null;
      todayClickView.setOnClickListener(null);
      target.crowdStatusToday = null;
      target.yesterdayTv = null;
      target.yesterdayImg = null;
      yesterdayClickView.setOnClickListener(null);
      target.crowdStatusYesterday = null;
      target.tv7 = null;
      target.img7 = null;
      days7ClickView.setOnClickListener(null);
      target.crowdStatus7 = null;
      target.tv30 = null;
      target.img30 = null;
      days30ClickView.setOnClickListener(null);
      target.crowdStatus30 = null;
      target.tvDiy = null;
      target.imgDiy = null;
      diyClickView.setOnClickListener(null);
      target.crowdStatusDiy = null;
    }
  }
}
