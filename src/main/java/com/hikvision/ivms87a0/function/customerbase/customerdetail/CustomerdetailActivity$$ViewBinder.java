/*
 * Looks up each of the activity's widgets by resource id in the given source and stores it in the
 * matching field of the activity, then returns an unbinder that later sets those same fields back
 * to null. The ids and fields listed in bind and in InnerUnbinder.unbind must match one for one,
 * so a widget added to the activity needs an entry in both places. The returned unbinder may be
 * used once; a second unbind call throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.customerbase.customerdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class CustomerdetailActivity$$ViewBinder<T extends CustomerdetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup so it already holds the target when bind returns. It
    // is made through createUnbinder so a subclass can substitute its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each pair of lines finds a view, then casts it to the
    // type of the field it is assigned to.
    View view;
    // The quoted text only describes the field for the error that findRequiredView raises when the
    // layout has no view with that id.
    view = finder.findRequiredView(source, R.id.mine_tb, "field 'mineTb'");
    target.mineTb = finder.castView(view, R.id.mine_tb, "field 'mineTb'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.customerdetail_oldman, "field 'customerdetailOldman'");
    target.customerdetailOldman = finder.castView(view, R.id.customerdetail_oldman, "field 'customerdetailOldman'");
    view = finder.findRequiredView(source, R.id.customerdetail_mid_man, "field 'customerdetailMidMan'");
    target.customerdetailMidMan = finder.castView(view, R.id.customerdetail_mid_man, "field 'customerdetailMidMan'");
    view = finder.findRequiredView(source, R.id.customerdetail_yung_man, "field 'customerdetailYungMan'");
    target.customerdetailYungMan = finder.castView(view, R.id.customerdetail_yung_man, "field 'customerdetailYungMan'");
    view = finder.findRequiredView(source, R.id.customerdetail_you_man, "field 'customerdetailYouMan'");
    target.customerdetailYouMan = finder.castView(view, R.id.customerdetail_you_man, "field 'customerdetailYouMan'");
    view = finder.findRequiredView(source, R.id.sex_man, "field 'sexMan'");
    target.sexMan = finder.castView(view, R.id.sex_man, "field 'sexMan'");
    view = finder.findRequiredView(source, R.id.sex_woman, "field 'sexWoman'");
    target.sexWoman = finder.castView(view, R.id.sex_woman, "field 'sexWoman'");
    view = finder.findRequiredView(source, R.id.return_man, "field 'return_man'");
    target.return_man = finder.castView(view, R.id.return_man, "field 'return_man'");
    view = finder.findRequiredView(source, R.id.vip_man, "field 'vip_man'");
    target.vip_man = finder.castView(view, R.id.vip_man, "field 'vip_man'");
    view = finder.findRequiredView(source, R.id.all_data, "field 'all_data'");
    target.all_data = finder.castView(view, R.id.all_data, "field 'all_data'");
    view = finder.findRequiredView(source, R.id.status_detail, "field 'status_detail'");
    target.status_detail = finder.castView(view, R.id.status_detail, "field 'status_detail'");
    view = finder.findRequiredView(source, R.id.user_attr, "field 'user_attr'");
    target.user_attr = finder.castView(view, R.id.user_attr, "field 'user_attr'");
    view = finder.findRequiredView(source, R.id.user_total_num, "field 'user_total_num'");
    target.user_total_num = finder.castView(view, R.id.user_total_num, "field 'user_total_num'");
    view = finder.findRequiredView(source, R.id.all_to_store_ci, "field 'all_to_store_ci'");
    target.all_to_store_ci = finder.castView(view, R.id.all_to_store_ci, "field 'all_to_store_ci'");
    view = finder.findRequiredView(source, R.id.all_to_store_L, "field 'all_to_store_L'");
    target.all_to_store_L = finder.castView(view, R.id.all_to_store_L, "field 'all_to_store_L'");
    view = finder.findRequiredView(source, R.id.all_stay_L, "field 'all_stay_L'");
    target.all_stay_L = finder.castView(view, R.id.all_stay_L, "field 'all_stay_L'");
    view = finder.findRequiredView(source, R.id.to_store_ci, "field 'to_store_ci'");
    target.to_store_ci = finder.castView(view, R.id.to_store_ci, "field 'to_store_ci'");
    view = finder.findRequiredView(source, R.id.custom_count_L, "field 'custom_count_L'");
    target.custom_count_L = finder.castView(view, R.id.custom_count_L, "field 'custom_count_L'");
    view = finder.findRequiredView(source, R.id.stay_L, "field 'stay_L'");
    target.stay_L = finder.castView(view, R.id.stay_L, "field 'stay_L'");
    view = finder.findRequiredView(source, R.id.all_to_store_ci_more, "field 'all_to_store_ci_more'");
    target.all_to_store_ci_more = finder.castView(view, R.id.all_to_store_ci_more, "field 'all_to_store_ci_more'");
    view = finder.findRequiredView(source, R.id.all_to_store_L_more, "field 'all_to_store_L_more'");
    target.all_to_store_L_more = finder.castView(view, R.id.all_to_store_L_more, "field 'all_to_store_L_more'");
    // The caller keeps this unbinder and calls unbind on it to release the widget references.
    return unbinder;
  }

  /**
   * A hook for subclasses; the default keeps only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, and uses a null target to record that the bindings are
   * already cleared.
   */
  protected static class InnerUnbinder<T extends CustomerdetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The field clearing is delegated to the overridable method below; the null check and the
      // reset stay final here.
      unbind(target);
      // Dropping the reference means the unbinder no longer points at the activity, and it marks
      // this unbinder as used.
      target = null;
    }

    /**
     * Clears every field that bind filled, in the same order. A subclass that overrides this
     * should also call it.
     */
    protected void unbind(T target) {
      target.mineTb = null;
      target.time = null;
      target.count = null;
      target.customerdetailOldman = null;
      target.customerdetailMidMan = null;
      target.customerdetailYungMan = null;
      target.customerdetailYouMan = null;
      target.sexMan = null;
      target.sexWoman = null;
      target.return_man = null;
      target.vip_man = null;
      target.all_data = null;
      target.status_detail = null;
      target.user_attr = null;
      target.user_total_num = null;
      target.all_to_store_ci = null;
      target.all_to_store_L = null;
      target.all_stay_L = null;
      target.to_store_ci = null;
      target.custom_count_L = null;
      target.stay_L = null;
      target.all_to_store_ci_more = null;
      target.all_to_store_L_more = null;
    }
  }
}
