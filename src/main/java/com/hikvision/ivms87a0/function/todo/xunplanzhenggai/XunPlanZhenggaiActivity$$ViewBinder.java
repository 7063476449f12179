/*
 * Binds every view field of XunPlanZhenggaiActivity by resource id, wires seven click handlers,
 * and later releases them all. bind looks up each required view through the Finder and casts it
 * into the matching activity field. For each clickable view it also records the view on an
 * InnerUnbinder and attaches a DebouncingOnClickListener that forwards to an activity method. The
 * returned InnerUnbinder holds those seven views; its unbind clears every field and listener once,
 * and a second call throws.
 */
package com.hikvision.ivms87a0.function.todo.xunplanzhenggai;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The type bound on T means the same binder also serves any subclass of the activity, since only
 * inherited fields and handler methods are touched.
 */
public class XunPlanZhenggaiActivity$$ViewBinder<T extends XunPlanZhenggaiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it the
    // moment it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, so every id listed here must exist
    // in the layout; the description string names the field, and for clickable views the handler,
    // so that failure message says which binding broke.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    // castView converts to the declared type of the target field and reports the id and field name
    // if the view has a different class.
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The raw view is kept on the unbinder because the activity field is nulled during unbind, and
    // the listener must still be detached from this view.
    unbinder.backView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself, so a
    // quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBackClicked is the only handler that receives the clicked view; the other six take no
        // arguments.
        target.onBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    // The description names onViewClicked, which the listener below calls for the history view.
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
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
    target.offlineTvCount = finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
    view = finder.findRequiredView(source, R.id.t6, "field 't6'");
    target.t6 = finder.castView(view, R.id.t6, "field 't6'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // butongguo and tongguo below follow the same pattern: field, stored view, then a debounced
    // listener calling the matching activity handler.
    view = finder.findRequiredView(source, R.id.butongguo, "field 'butongguo' and method 'onButongguoClicked'");
    target.butongguo = finder.castView(view, R.id.butongguo, "field 'butongguo'");
    unbinder.butongguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButongguoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tongguo, "field 'tongguo' and method 'onTongguoClicked'");
    target.tongguo = finder.castView(view, R.id.tongguo, "field 'tongguo'");
    unbinder.tongguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTongguoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.R11111, "field 'R11111'");
    target.R11111 = finder.castView(view, R.id.R11111, "field 'R11111'");
    // framelayout gets a listener too, so clicks on it reach the activity handler instead of
    // falling through.
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onFramelayoutClicked'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    unbinder.framelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFramelayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
    target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
    unbinder.imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage_moreClicked();
      }
    });
    // content and content2 are plain fields with no listener, so unbind only nulls them.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    // Callers must keep this Unbinder to release the bindings; nothing else holds a reference to
    // it.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the seven views whose click listeners were set in bind.
   */
  protected static class InnerUnbinder<T extends XunPlanZhenggaiActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    View backView;

    View historyView;

    View kaopinItemDefenView;

    View butongguoView;

    View tongguoView;

    View framelayoutView;

    View imageMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Second and later calls fail here rather than touching already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, so the overridable unbind(T) still receives
      // the activity.
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is nulled; the listener
     * closures capture target, so removing them stops the views from referencing the activity.
     */
    protected void unbind(T target) {
      target.name = null;
      target.time = null;
      // backView was assigned in bind, so this only works on an unbinder returned from bind, not
      // on a fresh one.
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
      target.edit = null;
      target.offlineTvCount = null;
      target.t6 = null;
      target.bottom = null;
      target.R1 = null;
      target.scrollView = null;
      butongguoView.setOnClickListener(null);
      target.butongguo = null;
      tongguoView.setOnClickListener(null);
      target.tongguo = null;
      target.R11111 = null;
      framelayoutView.setOnClickListener(null);
      target.framelayout = null;
      target.newCount = null;
      imageMoreView.setOnClickListener(null);
      target.imageMore = null;
      target.content = null;
      target.content2 = null;
    }
  }
}
