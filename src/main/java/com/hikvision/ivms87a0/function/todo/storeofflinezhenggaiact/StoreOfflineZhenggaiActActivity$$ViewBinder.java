/*
 * Connects StoreOfflineZhenggaiActActivity to its layout: bind looks up each required view by id,
 * casts it into the matching activity field, and hooks five of them to the activity's click
 * handlers. The returned InnerUnbinder remembers those five clickable views so that unbind can
 * detach their listeners and then null every field again. unbind can run only once per bind,
 * because it clears its target and refuses a second call.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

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

/**
 * Binder typed on the activity or a subclass, so each field and handler it touches must be visible
 * to this package and keep the declared view type.
 */
public class StoreOfflineZhenggaiActActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.StoreOfflineZhenggaiActActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder first lets each clickable view be recorded on it as soon as it is
    // found; subclasses can supply their own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails at bind time when the id is absent from the layout, and the quoted
    // text names the field and handler in that failure, so a layout that drops this id breaks the
    // screen on open rather than on first use.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Kept so unbind can clear the listener later; only views that get a listener are stored like
    // this.
    unbinder.backView = view;
    // The debouncing listener turns a quick double tap into a single handler call, so each click
    // opens at most one screen or finishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views with no handler are only cast and stored, so the unbinder needs no reference to them.
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
    target.resourceName = finder.castView(view, R.id.resourceName, "field 'resourceName'");
    view = finder.findRequiredView(source, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    target.kaopinDefenShu = finder.castView(view, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    view = finder.findRequiredView(source, R.id.kaopin_item_defen, "field 'kaopinItemDefen' and method 'onKaopinItemDefenClicked'");
    target.kaopinItemDefen = finder.castView(view, R.id.kaopin_item_defen, "field 'kaopinItemDefen'");
    unbinder.kaopinItemDefenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKaopinItemDefenClicked();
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
    view = finder.findRequiredView(source, R.id.dagou, "field 'dagou'");
    target.dagou = finder.castView(view, R.id.dagou, "field 'dagou'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
    // The R11111 view, not the tb view, triggers onTbClicked; moving the click in the layout means
    // changing this id.
    view = finder.findRequiredView(source, R.id.R11111, "field 'R11111' and method 'onTbClicked'");
    target.R11111 = finder.castView(view, R.id.R11111, "field 'R11111'");
    unbinder.R11111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
    target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
    unbinder.imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage_moreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    // The caller keeps this object and must call unbind on it before the activity's views are
    // released.
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder; the default one holds the target passed to bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity plus the five views that got click listeners, which is all unbind
   * needs to undo a bind.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.StoreOfflineZhenggaiActActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and read only in unbind; unbind needs all five to be non-null, so it only
     * works after a bind that finished.
     */
    View backView;

    View historyView;

    View kaopinItemDefenView;

    View R11111View;

    View imageMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed; a second call throws instead of clearing
     * the fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target marks the bindings as released and drops this object's hold on the
      // activity.
      target = null;
    }

    /**
     * Follows the bind order: each listener is removed before its field is nulled, so no click can
     * reach handlers after the activity's views are cleared.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.alarmTitle = null;
      historyView.setOnClickListener(null);
      target.history = null;
      target.toolbar = null;
      target.imageHeader = null;
      target.viewPager = null;
      target.resourceName = null;
      target.kaopinDefenShu = null;
      kaopinItemDefenView.setOnClickListener(null);
      target.kaopinItemDefen = null;
      target.kaopinItemCount = null;
      target.t1111 = null;
      target.chaosongName = null;
      target.t2222 = null;
      target.R3 = null;
      target.scrollView = null;
      target.dagou = null;
      target.tb = null;
      target.newCount = null;
      R11111View.setOnClickListener(null);
      target.R11111 = null;
      target.name = null;
      target.time = null;
      imageMoreView.setOnClickListener(null);
      target.imageMore = null;
      target.content = null;
      target.content2 = null;
    }
  }
}
