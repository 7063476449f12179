/*
 * Connects the views of the crowd status screen to the fields of a CrowdStatusActivity, and later
 * undoes that link. bind looks up each view by resource id in source, casts it to its field's type
 * and stores it on the target. Twelve of those views also get a click listener that forwards to
 * target.onViewClicked. bind returns an InnerUnbinder that keeps those twelve views, so unbind can
 * detach their listeners and then null every field that bind set. bind must run before unbind, and
 * unbind may run only once per unbinder.
 */
package com.hikvision.ivms87a0.function.customercrowd.crowdstatus;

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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView3;

/**
 * Fields are written directly on target, so each one must be non-private and of a type that the
 * value from castView fits; T lets a subclass of CrowdStatusActivity use the same bindings.
 */
public class CrowdStatusActivity$$ViewBinder<T extends CrowdStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is attached.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, with the quoted description naming the field, if the id is not
    // found in source, so a layout that lacks any of these ids stops binding at that lookup; the
    // local view is reused for every lookup.
    view = finder.findRequiredView(source, R.id.crowd_status_pieChart, "field 'crowdStatusPieChart'");
    // castView converts the found view to the declared type of crowdStatusPieChart, so a mismatch
    // between the layout and the field fails here rather than at first use.
    target.crowdStatusPieChart = finder.castView(view, R.id.crowd_status_pieChart, "field 'crowdStatusPieChart'");
    view = finder.findRequiredView(source, R.id.keliu_count, "field 'keliuCount'");
    target.keliuCount = finder.castView(view, R.id.keliu_count, "field 'keliuCount'");
    view = finder.findRequiredView(source, R.id.crowd_status_roundView_all_per, "field 'crowdStatusRoundViewAllPer'");
    target.crowdStatusRoundViewAllPer = finder.castView(view, R.id.crowd_status_roundView_all_per, "field 'crowdStatusRoundViewAllPer'");
    view = finder.findRequiredView(source, R.id.crowd_status_roundView_all_per_ll, "field 'crowd_status_roundView_all_per_ll'");
    target.crowd_status_roundView_all_per_ll = finder.castView(view, R.id.crowd_status_roundView_all_per_ll, "field 'crowd_status_roundView_all_per_ll'");
    view = finder.findRequiredView(source, R.id.crowd_status_nan, "field 'crowdStatusNan'");
    target.crowdStatusNan = finder.castView(view, R.id.crowd_status_nan, "field 'crowdStatusNan'");
    view = finder.findRequiredView(source, R.id.crowd_status_nv, "field 'crowdStatusNv'");
    target.crowdStatusNv = finder.castView(view, R.id.crowd_status_nv, "field 'crowdStatusNv'");
    view = finder.findRequiredView(source, R.id.radio_g, "field 'radio_g'");
    target.radio_g = finder.castView(view, R.id.radio_g, "field 'radio_g'");
    // For clickable views the description also names onViewClicked, so a failed lookup reports
    // both the field and the handler that needed it.
    view = finder.findRequiredView(source, R.id.crowd_status_all, "field 'crowdStatusAll' and method 'onViewClicked'");
    target.crowdStatusAll = finder.castView(view, R.id.crowd_status_all, "field 'crowdStatusAll'");
    // Recorded before the listener is set, so that unbind can later remove the listener through
    // this reference rather than through target.crowdStatusAll.
    unbinder.view2131689810 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the pending click has
    // been handled, so quick double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onViewClicked and pass the clicked view as p0, so
        // telling the sources apart is left to onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_return, "field 'crowdStatusReturn' and method 'onViewClicked'");
    target.crowdStatusReturn = finder.castView(view, R.id.crowd_status_return, "field 'crowdStatusReturn'");
    unbinder.view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_vip, "field 'crowdStatusVip' and method 'onViewClicked'");
    target.crowdStatusVip = finder.castView(view, R.id.crowd_status_vip, "field 'crowdStatusVip'");
    unbinder.view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_bar_chart, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.crowd_status_bar_chart, "field 'mBarChart'");
    view = finder.findRequiredView(source, R.id.today_tv, "field 'todayTv'");
    target.todayTv = finder.castView(view, R.id.today_tv, "field 'todayTv'");
    view = finder.findRequiredView(source, R.id.today_img, "field 'todayImg'");
    target.todayImg = finder.castView(view, R.id.today_img, "field 'todayImg'");
    view = finder.findRequiredView(source, R.id.crowd_status_today, "field 'crowdStatusToday' and method 'onViewClicked'");
    target.crowdStatusToday = finder.castView(view, R.id.crowd_status_today, "field 'crowdStatusToday'");
    unbinder.view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yesterday_tv, "field 'yesterdayTv'");
    target.yesterdayTv = finder.castView(view, R.id.yesterday_tv, "field 'yesterdayTv'");
    view = finder.findRequiredView(source, R.id.yesterday_img, "field 'yesterdayImg'");
    target.yesterdayImg = finder.castView(view, R.id.yesterday_img, "field 'yesterdayImg'");
    view = finder.findRequiredView(source, R.id.crowd_status_yesterday, "field 'crowdStatusYesterday' and method 'onViewClicked'");
    target.crowdStatusYesterday = finder.castView(view, R.id.crowd_status_yesterday, "field 'crowdStatusYesterday'");
    unbinder.view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinjun, "field 'pinjun'");
    target.pinjun = finder.castView(view, R.id.pinjun, "field 'pinjun'");
    view = finder.findRequiredView(source, R.id.tv_7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv_7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.img_7, "field 'img7'");
    target.img7 = finder.castView(view, R.id.img_7, "field 'img7'");
    view = finder.findRequiredView(source, R.id.crowd_status_7, "field 'crowdStatus7' and method 'onViewClicked'");
    target.crowdStatus7 = finder.castView(view, R.id.crowd_status_7, "field 'crowdStatus7'");
    unbinder.view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_30, "field 'tv30'");
    target.tv30 = finder.castView(view, R.id.tv_30, "field 'tv30'");
    view = finder.findRequiredView(source, R.id.img_30, "field 'img30'");
    target.img30 = finder.castView(view, R.id.img_30, "field 'img30'");
    view = finder.findRequiredView(source, R.id.crowd_status_30, "field 'crowdStatus30' and method 'onViewClicked'");
    target.crowdStatus30 = finder.castView(view, R.id.crowd_status_30, "field 'crowdStatus30'");
    unbinder.view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diy, "field 'tvDiy'");
    target.tvDiy = finder.castView(view, R.id.tv_diy, "field 'tvDiy'");
    view = finder.findRequiredView(source, R.id.img_diy, "field 'imgDiy'");
    target.imgDiy = finder.castView(view, R.id.img_diy, "field 'imgDiy'");
    // question is looked up between the image and the container of the custom-range row; lookup
    // order only decides which missing id is reported first, not what gets bound.
    view = finder.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    unbinder.view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_diy, "field 'crowdStatusDiy' and method 'onViewClicked'");
    target.crowdStatusDiy = finder.castView(view, R.id.crowd_status_diy, "field 'crowdStatusDiy'");
    unbinder.view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_bottom_bar, "field 'crowd_status_bottom_bar'");
    target.crowd_status_bottom_bar = finder.castView(view, R.id.crowd_status_bottom_bar, "field 'crowd_status_bottom_bar'");
    view = finder.findRequiredView(source, R.id.old_percent, "field 'oldPercent'");
    target.oldPercent = finder.castView(view, R.id.old_percent, "field 'oldPercent'");
    view = finder.findRequiredView(source, R.id.middle_percent, "field 'middlePercent'");
    target.middlePercent = finder.castView(view, R.id.middle_percent, "field 'middlePercent'");
    view = finder.findRequiredView(source, R.id.young_percent, "field 'youngPercent'");
    target.youngPercent = finder.castView(view, R.id.young_percent, "field 'youngPercent'");
    view = finder.findRequiredView(source, R.id.little_percent, "field 'littlePercent'");
    target.littlePercent = finder.castView(view, R.id.little_percent, "field 'littlePercent'");
    view = finder.findRequiredView(source, R.id.crowd_status_return_per, "field 'crowdStatusReturnPer'");
    target.crowdStatusReturnPer = finder.castView(view, R.id.crowd_status_return_per, "field 'crowdStatusReturnPer'");
    view = finder.findRequiredView(source, R.id.crowd_status_roundView_return, "field 'crowdStatusRoundViewReturn'");
    target.crowdStatusRoundViewReturn = finder.castView(view, R.id.crowd_status_roundView_return, "field 'crowdStatusRoundViewReturn'");
    view = finder.findRequiredView(source, R.id.crowd_status_roundView_return_ll, "field 'crowdStatusRoundViewReturnLl'");
    target.crowdStatusRoundViewReturnLl = finder.castView(view, R.id.crowd_status_roundView_return_ll, "field 'crowdStatusRoundViewReturnLl'");
    view = finder.findRequiredView(source, R.id.crowd_status_vip_per, "field 'crowdStatusVipPer'");
    target.crowdStatusVipPer = finder.castView(view, R.id.crowd_status_vip_per, "field 'crowdStatusVipPer'");
    view = finder.findRequiredView(source, R.id.roundView_VIP, "field 'roundViewVIP'");
    target.roundViewVIP = finder.castView(view, R.id.roundView_VIP, "field 'roundViewVIP'");
    view = finder.findRequiredView(source, R.id.roundView_VIP_ll, "field 'roundViewVIPLl'");
    target.roundViewVIPLl = finder.castView(view, R.id.roundView_VIP_ll, "field 'roundViewVIPLl'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    unbinder.view2131690875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter' and method 'onViewClicked'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    unbinder.view2131690029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbarDown and toolbarRight get fields only; in the toolbar, only toolbarLeft,
    // toolbarCenter and toolbarRightTv forward clicks.
    view = finder.findRequiredView(source, R.id.toolbar_down, "field 'toolbarDown'");
    target.toolbarDown = finder.castView(view, R.id.toolbar_down, "field 'toolbarDown'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    unbinder.view2131690877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_status_date_tv, "field 'crowdStatusDateTv'");
    target.crowdStatusDateTv = finder.castView(view, R.id.crowd_status_date_tv, "field 'crowdStatusDateTv'");
    // allLine, returnLine and vipLine are stored as the found View without castView, so no type
    // check is made for them.
    view = finder.findRequiredView(source, R.id.all_line, "field 'allLine'");
    target.allLine = view;
    view = finder.findRequiredView(source, R.id.return_line, "field 'returnLine'");
    target.returnLine = view;
    view = finder.findRequiredView(source, R.id.vip_line, "field 'vipLine'");
    target.vipLine = view;
    view = finder.findRequiredView(source, R.id.user_attr, "field 'user_attr'");
    target.user_attr = finder.castView(view, R.id.user_attr, "field 'user_attr'");
    view = finder.findRequiredView(source, R.id.user_total_num, "field 'user_total_num'");
    target.user_total_num = finder.castView(view, R.id.user_total_num, "field 'user_total_num'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.L_3, "field 'L3'");
    target.L3 = finder.castView(view, R.id.L_3, "field 'L3'");
    view = finder.findRequiredView(source, R.id.all_people, "field 'allPeople'");
    target.allPeople = finder.castView(view, R.id.all_people, "field 'allPeople'");
    view = finder.findRequiredView(source, R.id.return_people, "field 'returnPeople'");
    target.returnPeople = finder.castView(view, R.id.return_people, "field 'returnPeople'");
    view = finder.findRequiredView(source, R.id.vip_peolpe, "field 'vipPeolpe'");
    target.vipPeolpe = finder.castView(view, R.id.vip_peolpe, "field 'vipPeolpe'");
    view = finder.findRequiredView(source, R.id.customLineChar, "field 'customLineChar'");
    target.customLineChar = finder.castView(view, R.id.customLineChar, "field 'customLineChar'");
    view = finder.findRequiredView(source, R.id.stay_time, "field 'stayTime'");
    target.stayTime = finder.castView(view, R.id.stay_time, "field 'stayTime'");
    view = finder.findRequiredView(source, R.id.stay_image, "field 'stayImage'");
    target.stayImage = finder.castView(view, R.id.stay_image, "field 'stayImage'");
    view = finder.findRequiredView(source, R.id.stayTimeBarChar, "field 'stayTimeBarChar'");
    target.stayTimeBarChar = finder.castView(view, R.id.stayTimeBarChar, "field 'stayTimeBarChar'");
    view = finder.findRequiredView(source, R.id.arrive_count_1, "field 'arriveCount1'");
    target.arriveCount1 = finder.castView(view, R.id.arrive_count_1, "field 'arriveCount1'");
    view = finder.findRequiredView(source, R.id.arrive_count_ll, "field 'arriveCountLl'");
    target.arriveCountLl = finder.castView(view, R.id.arrive_count_ll, "field 'arriveCountLl'");
    view = finder.findRequiredView(source, R.id.L_custom_count, "field 'L_custom_count'");
    target.L_custom_count = finder.castView(view, R.id.L_custom_count, "field 'L_custom_count'");
    view = finder.findRequiredView(source, R.id.L_stay_time, "field 'L_stay_time'");
    target.L_stay_time = finder.castView(view, R.id.L_stay_time, "field 'L_stay_time'");
    // The caller must keep this unbinder to call unbind; until then the listeners hold target for
    // as long as their views live.
    return unbinder;
  }

  /**
   * This hook lets a subclass of this binder return an InnerUnbinder subclass whose unbind(T) also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the twelve clickable views between bind and unbind. It is static, so it
   * does not keep the enclosing binder alive.
   */
  protected static class InnerUnbinder<T extends CrowdStatusActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null value marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Each of these fields holds one view that bind gave a click listener. unbind(T) dereferences
     * all of them, so it relies on bind having completed.
     */
    View view2131689810;

    View view2131689811;

    View view2131689812;

    View view2131689850;

    View view2131689853;

    View view2131689856;

    View view2131689859;

    View view2131689862;

    View view2131689865;

    View view2131690029;

    View view2131690875;

    View view2131690877;

    /**
     * Only stores target; the view fields are filled in later by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder clears its bindings exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing goes through the overridable unbind(T) before target is dropped, because that
      // method needs the target to null its fields.
      unbind(target);
      // Dropping target lets the activity be collected even while this unbinder is still
      // referenced.
      target = null;
    }

    /**
     * Reverses bind field by field. Each listener is removed through its stored view before the
     * matching field is nulled, which drops the view's link back to target through the captured
     * listener.
     */
    protected void unbind(T target) {
      target.crowdStatusPieChart = null;
      target.keliuCount = null;
      target.crowdStatusRoundViewAllPer = null;
      target.crowd_status_roundView_all_per_ll = null;
      target.crowdStatusNan = null;
      target.crowdStatusNv = null;
      target.radio_g = null;
      // Passing null removes the DebouncingOnClickListener set in bind, so a view that outlives
      // the activity no longer calls onViewClicked.
      view2131689810.setOnClickListener(null);
      target.crowdStatusAll = null;
      view2131689811.setOnClickListener(null);
      target.crowdStatusReturn = null;
      view2131689812.setOnClickListener(null);
      target.crowdStatusVip = null;
      target.mBarChart = null;
      target.todayTv = null;
      target.todayImg = null;
      view2131689853.setOnClickListener(null);
      target.crowdStatusToday = null;
      target.yesterdayTv = null;
      target.yesterdayImg = null;
      view2131689856.setOnClickListener(null);
      target.crowdStatusYesterday = null;
      target.pinjun = null;
      target.tv7 = null;
      target.img7 = null;
      view2131689859.setOnClickListener(null);
      target.crowdStatus7 = null;
      target.tv30 = null;
      target.img30 = null;
      view2131689862.setOnClickListener(null);
      target.crowdStatus30 = null;
      target.tvDiy = null;
      target.imgDiy = null;
      view2131689850.setOnClickListener(null);
      target.question = null;
      view2131689865.setOnClickListener(null);
      target.crowdStatusDiy = null;
      target.crowd_status_bottom_bar = null;
      target.oldPercent = null;
      target.middlePercent = null;
      target.youngPercent = null;
      target.littlePercent = null;
      target.crowdStatusReturnPer = null;
      target.crowdStatusRoundViewReturn = null;
      target.crowdStatusRoundViewReturnLl = null;
      target.crowdStatusVipPer = null;
      target.roundViewVIP = null;
      target.roundViewVIPLl = null;
      view2131690875.setOnClickListener(null);
      target.toolbarLeft = null;
      view2131690029.setOnClickListener(null);
      target.toolbarCenter = null;
      target.toolbarDown = null;
      target.toolbarRight = null;
      view2131690877.setOnClickListener(null);
      target.toolbarRightTv = null;
      target.crowdStatusDateTv = null;
      target.allLine = null;
      target.returnLine = null;
      target.vipLine = null;
      target.user_attr = null;
      target.user_total_num = null;
      target.mToolbar = null;
      target.L3 = null;
      target.allPeople = null;
      target.returnPeople = null;
      target.vipPeolpe = null;
      target.customLineChar = null;
      target.stayTime = null;
      target.stayImage = null;
      target.stayTimeBarChar = null;
      target.arriveCount1 = null;
      target.arriveCountLl = null;
      target.L_custom_count = null;
      target.L_stay_time = null;
    }
  }
}
