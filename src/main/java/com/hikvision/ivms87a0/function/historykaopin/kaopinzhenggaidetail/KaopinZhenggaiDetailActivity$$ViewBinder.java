/*
 * Binds the detail screen's views by id to KaopinZhenggaiDetailActivity fields and wires three of
 * them to click handlers. bind finds, casts and assigns each view in turn, and for clickable ones
 * also stores the view in the unbinder and installs a debouncing listener that calls the matching
 * activity method. The InnerUnbinder later removes those listeners from the stored views and nulls
 * every bound field, so bind must run before unbind.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopinZhenggaiDetailActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaopinZhenggaiDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaopinZhenggaiDetailActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onbackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The clicked view is kept in the unbinder so unbind can clear its listener even after
    // target.back has been nulled.
    unbinder.view2131689674 = view;
    // DebouncingOnClickListener forwards taps to doClick while filtering rapid repeated clicks, so
    // one quick double tap calls onbackClicked only once.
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
    // This view follows the same pattern as back: a field, a stored view in view2131690397, and a
    // listener calling onImage_moreClicked.
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
    target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
    unbinder.view2131690397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage_moreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    target.kaopinDefenShu = finder.castView(view, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    // A RelativeLayout is bound here, and its whole area calls onViewClicked when tapped.
    view = finder.findRequiredView(source, R.id.kaopin_item_defen, "field 'kaopinItemDefen' and method 'onViewClicked'");
    target.kaopinItemDefen = finder.castView(view, R.id.kaopin_item_defen, "field 'kaopinItemDefen'");
    unbinder.view2131690316 = view;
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the three clickable views, and it owns their teardown, so a new instance
   * is needed for each bind.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaopinZhenggaiDetailActivity> implements Unbinder {
    private T target;

    /**
     * view2131689674 holds the back view, view2131690397 the image_more view and view2131690316
     * the kaopin_item_defen view, each set in bind.
     */
    View view2131689674;

    View view2131690397;

    View view2131690316;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind single-use; a repeat call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views before the fields are nulled, so the activity no
     * longer reaches the views or the views the activity.
     */
    protected void unbind(T target) {
      view2131689674.setOnClickListener(null);
      target.back = null;
      target.alarmTitle = null;
      target.toolbar = null;
      target.imageHeader = null;
      target.viewPager = null;
      target.resourceName = null;
      target.content = null;
      target.content2 = null;
      view2131690397.setOnClickListener(null);
      target.imageMore = null;
      target.kaopinDefenShu = null;
      view2131690316.setOnClickListener(null);
      target.kaopinItemDefen = null;
      target.kaopinItemCount = null;
      target.t1111 = null;
      target.chaosongName = null;
      target.t2222 = null;
      target.R3 = null;
      target.scrollView = null;
      target.name = null;
      target.time = null;
      target.newCount = null;
    }
  }
}
