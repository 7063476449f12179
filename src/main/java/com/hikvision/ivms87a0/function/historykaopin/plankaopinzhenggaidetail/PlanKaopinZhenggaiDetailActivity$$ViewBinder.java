/*
 * Binds the detail screen's views into the activity's fields and wires three click handlers, then
 * undoes all of it on demand. bind looks up each view by resource id through the Finder, casts it
 * into the matching field, and for the back button, the image_more view and the kaopin_item_defen
 * layout also installs a debounced click listener and keeps that view in the unbinder. The
 * returned InnerUnbinder holds the target and those three views so that unbind can clear the
 * listeners and null every field. Unbinding works once, because a second call finds the target
 * already cleared and throws.
 */
package com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;

public class PlanKaopinZhenggaiDetailActivity$$ViewBinder<T extends PlanKaopinZhenggaiDetailActivity> implements ViewBinder<T> {
  /**
   * Views are bound one after another through the single local view variable; the description
   * strings only feed ButterKnife's error message when an id is missing from the layout or the
   * cast to the field's type fails.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onbackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Keeping the view here lets unbind remove this listener later without going through
    // target.back, which unbind also nulls.
    unbinder.backView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a fast
    // double tap does not run onbackClicked twice.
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
    // The whole kaopin_item_defen layout is the click target, routed to onViewClicked.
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
   * Hook that lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the three views that received listeners; the target field also
   * serves as the already-unbound flag.
   */
  protected static class InnerUnbinder<T extends PlanKaopinZhenggaiDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View imageMoreView;

    View kaopinItemDefenView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of touching
      // cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after the work is what arms the check above for the next call.
      target = null;
    }

    /**
     * Listeners are removed through the saved views before their fields are nulled, and every
     * field set in bind is cleared, so the activity keeps no view references afterward.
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
      target.R3 = null;
      target.scrollView = null;
      target.name = null;
      target.time = null;
      target.newCount = null;
    }
  }
}
