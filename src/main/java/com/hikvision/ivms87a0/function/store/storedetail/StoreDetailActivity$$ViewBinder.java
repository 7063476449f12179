/*
 * Binds the view fields of StoreDetailActivity to views found in a given source through
 * ButterKnife, and later clears them. bind looks up each required view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. Only the device-management
 * text view also gets a debounced click listener, and that view is recorded on the returned
 * unbinder. The unbinder keeps the target until unbind, which nulls every bound field, detaches
 * that one listener and then drops the target, so a second unbind throws.
 */
package com.hikvision.ivms87a0.function.store.storedetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

/**
 * Implements ButterKnife's ViewBinder for StoreDetailActivity and any subclass of it; bind assigns
 * the fields directly, so each one must be visible from this package.
 */
public class StoreDetailActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so the clickable view can be recorded on it as soon
    // as its listener is set; createUnbinder lets a subclass supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from
    // source, so every field here must exist in the layout; castView then casts to the field's
    // declared type and fails the same way on a mismatch.
    view = finder.findRequiredView(source, R.id.add_device, "field 'add_device'");
    target.add_device = finder.castView(view, R.id.add_device, "field 'add_device'");
    view = finder.findRequiredView(source, R.id.store_detail_viewpager, "field 'storeDetailViewPager'");
    target.storeDetailViewPager = finder.castView(view, R.id.store_detail_viewpager, "field 'storeDetailViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName_tv'");
    target.storeName_tv = finder.castView(view, R.id.store_name, "field 'storeName_tv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.store_address, "field 'storeAddress'");
    target.storeAddress = finder.castView(view, R.id.store_address, "field 'storeAddress'");
    view = finder.findRequiredView(source, R.id.store_distance_tv, "field 'storeDistanceTv'");
    target.storeDistanceTv = finder.castView(view, R.id.store_distance_tv, "field 'storeDistanceTv'");
    view = finder.findRequiredView(source, R.id.indicator0, "field 'indicator0'");
    target.indicator0 = finder.castView(view, R.id.indicator0, "field 'indicator0'");
    view = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator1 = finder.castView(view, R.id.indicator1, "field 'indicator1'");
    view = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator2 = finder.castView(view, R.id.indicator2, "field 'indicator2'");
    view = finder.findRequiredView(source, R.id.device_list, "field 'deviceList'");
    target.deviceList = finder.castView(view, R.id.device_list, "field 'deviceList'");
    view = finder.findRequiredView(source, R.id.defence_change_out, "field 'defenceChangeOut'");
    target.defenceChangeOut = finder.castView(view, R.id.defence_change_out, "field 'defenceChangeOut'");
    view = finder.findRequiredView(source, R.id.defence_change_in, "field 'defenceChangeIn'");
    target.defenceChangeIn = finder.castView(view, R.id.defence_change_in, "field 'defenceChangeIn'");
    view = finder.findRequiredView(source, R.id.defence_change, "field 'defenceChange'");
    target.defenceChange = finder.castView(view, R.id.defence_change, "field 'defenceChange'");
    view = finder.findRequiredView(source, R.id.defence_set, "field 'defenceSet'");
    target.defenceSet = finder.castView(view, R.id.defence_set, "field 'defenceSet'");
    view = finder.findRequiredView(source, R.id.storeinfo_tvCount, "field 'storeinfoTvCount'");
    target.storeinfoTvCount = finder.castView(view, R.id.storeinfo_tvCount, "field 'storeinfoTvCount'");
    view = finder.findRequiredView(source, R.id.storeinfo_tvTodayValue, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.storeinfo_tvTodayValue, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.shopinfo_tvPreP2, "field 'tvPre2'");
    target.tvPre2 = finder.castView(view, R.id.shopinfo_tvPreP2, "field 'tvPre2'");
    view = finder.findRequiredView(source, R.id.shopinfo_tvPreP, "field 'tvPre'");
    target.tvPre = finder.castView(view, R.id.shopinfo_tvPreP, "field 'tvPre'");
    view = finder.findRequiredView(source, R.id.storeinfo_lc1, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.storeinfo_lc1, "field 'lineChartView'");
    view = finder.findRequiredView(source, R.id.storeinfo_rlLC, "field 'mRLLC'");
    target.mRLLC = finder.castView(view, R.id.storeinfo_rlLC, "field 'mRLLC'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.storeinfo_tvDeviceMng, "field 'mTxtDeviceMng' and method 'onViewClicked'");
    target.mTxtDeviceMng = finder.castView(view, R.id.storeinfo_tvDeviceMng, "field 'mTxtDeviceMng'");
    // Kept on the unbinder because unbind must remove this listener; the listener refers to the
    // target, so leaving it set would keep the activity referenced from the view.
    unbinder.storeinfoTvDeviceMngView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // current one, so a quick double tap opens the device list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.store_distance, "field 'storeDistance'");
    target.storeDistance = finder.castView(view, R.id.store_distance, "field 'storeDistance'");
    view = finder.findRequiredView(source, R.id.defence_set_arrow, "field 'defenceSetArrow'");
    target.defenceSetArrow = finder.castView(view, R.id.defence_set_arrow, "field 'defenceSetArrow'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.call_img_btn, "field 'callImgBtn'");
    target.callImgBtn = finder.castView(view, R.id.call_img_btn, "field 'callImgBtn'");
    view = finder.findRequiredView(source, R.id.call_ll, "field 'callImgBtn_ll'");
    target.callImgBtn_ll = finder.castView(view, R.id.call_ll, "field 'callImgBtn_ll'");
    view = finder.findRequiredView(source, R.id.shop_ivCollect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.shop_ivCollect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.device_list_config, "field 'device_list_config'");
    target.device_list_config = finder.castView(view, R.id.device_list_config, "field 'device_list_config'");
    // The caller keeps this unbinder and must call unbind when the views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target between bind and unbind, plus the one view whose listener must be detached.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity> implements Unbinder {
    View storeinfoTvDeviceMngView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload does the clearing so a subclass can extend it, while this final
      // method keeps the one-time check and the release of the target.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity holds no views
     * after unbinding; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.add_device = null;
      target.storeDetailViewPager = null;
      target.toolbar = null;
      target.appBar = null;
      target.storeName_tv = null;
      target.toolbarTitle = null;
      target.storeAddress = null;
      target.storeDistanceTv = null;
      target.indicator0 = null;
      target.indicator1 = null;
      target.indicator2 = null;
      target.deviceList = null;
      target.defenceChangeOut = null;
      target.defenceChangeIn = null;
      target.defenceChange = null;
      target.defenceSet = null;
      target.storeinfoTvCount = null;
      target.tvToday = null;
      target.tvPre2 = null;
      target.tvPre = null;
      target.lineChartView = null;
      target.mRLLC = null;
      // Detached before the field is cleared; the view comes from the unbinder rather than the
      // target, so this still works if the target's field was reassigned.
      storeinfoTvDeviceMngView.setOnClickListener(null);
      target.mTxtDeviceMng = null;
      target.storeDistance = null;
      target.defenceSetArrow = null;
      target.gridView = null;
      target.callImgBtn = null;
      target.callImgBtn_ll = null;
      target.mIvCollect = null;
      target.device_list_config = null;
    }
  }
}
