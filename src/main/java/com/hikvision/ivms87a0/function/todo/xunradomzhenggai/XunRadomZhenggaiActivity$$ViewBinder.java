/*
 * Connects the views of the activity's layout to the activity's fields and click handlers, and
 * returns an object that can undo those links. The bind method looks up each view id in the
 * source, casts it to the field's type and stores it on the target. For the eight clickable views
 * it also attaches a debounced click listener and records the view on the unbinder. Calling unbind
 * on that unbinder removes those listeners and nulls every bound field. It works only once per
 * bind call.
 */
package com.hikvision.ivms87a0.function.todo.xunradomzhenggai;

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
 * The type parameter ties the binder to the activity or a subclass of it, so every field it writes
 * must be reachable on that class.
 */
public class XunRadomZhenggaiActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.todo.xunradomzhenggai.XunRadomZhenggaiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is attached; createUnbinder is the point a subclass can override to
    // supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, reporting the quoted description, if the layout has no view with
    // this id; castView does the same if the view is not an ImageView. A layout missing any of
    // these ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    // Only views that get a listener are kept on the unbinder; unbind uses these references to
    // detach listeners without reading the target's fields.
    unbinder.backListenerView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so double taps do not open two dialogs or screens. Here the clicked view is
    // forwarded because onBackClicked takes it as an argument; the other handlers take none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = (TextView) finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    // The history image is wired to a handler named onViewClicked, so the handler's name does not
    // match the view's id.
    view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = (ImageView) finder.castView(view, R.id.history, "field 'history'");
    unbinder.historyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without a click handler are only looked up, cast and stored; nothing about them is
    // kept on the unbinder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = (ImageView) finder.castView(view, R.id.image_header, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (IndicatorViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
    target.resourceName = (TextView) finder.castView(view, R.id.resourceName, "field 'resourceName'");
    view = finder.findRequiredView(source, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    target.kaopinDefenShu = (TextView) finder.castView(view, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    // The scoring row is both a stored field and a click target, so it goes through both the cast
    // and the listener steps.
    view = finder.findRequiredView(source, R.id.kaopin_item_defen, "field 'kaopinItemDefen' and method 'onKaopinItemDefenClicked'");
    target.kaopinItemDefen = (RelativeLayout) finder.castView(view, R.id.kaopin_item_defen, "field 'kaopinItemDefen'");
    unbinder.kaopinItemDefenListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKaopinItemDefenClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.kaopin_item_count, "field 'kaopinItemCount'");
    target.kaopinItemCount = (RelativeLayout) finder.castView(view, R.id.kaopin_item_count, "field 'kaopinItemCount'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = (TextView) finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = (TextView) finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222'");
    target.t2222 = (ImageView) finder.castView(view, R.id.t2222, "field 't2222'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = (RelativeLayout) finder.castView(view, R.id.R3, "field 'R3'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (EditText) finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
    target.offlineTvCount = (TextView) finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
    view = finder.findRequiredView(source, R.id.t6, "field 't6'");
    target.t6 = (TextView) finder.castView(view, R.id.t6, "field 't6'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (RelativeLayout) finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = (LinearLayout) finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The two result buttons are RelativeLayouts, not Buttons; the click listener is on the whole
    // layout.
    view = finder.findRequiredView(source, R.id.butongguo, "field 'butongguo' and method 'onButongguoClicked'");
    target.butongguo = (RelativeLayout) finder.castView(view, R.id.butongguo, "field 'butongguo'");
    unbinder.butongguoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButongguoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tongguo, "field 'tongguo' and method 'onTongguoClicked'");
    target.tongguo = (RelativeLayout) finder.castView(view, R.id.tongguo, "field 'tongguo'");
    unbinder.tongguoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTongguoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.R11111, "field 'R11111'");
    target.R11111 = (LinearLayout) finder.castView(view, R.id.R11111, "field 'R11111'");
    // The fragment container gets a listener even though its handler does nothing; a click on the
    // container itself is consumed rather than reaching views behind it.
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onFramelayoutClicked'");
    target.framelayout = (FrameLayout) finder.castView(view, R.id.framelayout, "field 'framelayout'");
    unbinder.framelayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFramelayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = (TextView) finder.castView(view, R.id.newCount, "field 'newCount'");
    view = finder.findRequiredView(source, R.id.gotoBack, "field 'gotoBack' and method 'gotoBackClicked'");
    target.gotoBack = (LinearLayout) finder.castView(view, R.id.gotoBack, "field 'gotoBack'");
    unbinder.gotoBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
    target.imageMore = (ImageView) finder.castView(view, R.id.image_more, "field 'imageMore'");
    unbinder.imageMoreListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage_moreClicked();
      }
    });
    // content and content2 are both bound because the activity swaps between them when the text is
    // expanded.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = (TextView) finder.castView(view, R.id.content2, "field 'content2'");
    // The returned unbinder holds a reference to the target until unbind is called.
    return unbinder;
  }

  /**
   * Returns a fresh unbinder for each bind call, so two binds give two independent unbinders.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the eight clickable views; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.todo.xunradomzhenggai.XunRadomZhenggaiActivity> implements Unbinder {
    private T target;

    /**
     * Each of these eight fields is set during bind, right after the matching listener is
     * attached, and read only in unbind.
     */
    View backListenerView;

    View historyListenerView;

    View kaopinItemDefenListenerView;

    View butongguoListenerView;

    View tongguoListenerView;

    View framelayoutListenerView;

    View gotoBackListenerView;

    View imageMoreListenerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, because the target was already
      // dropped on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so the unbinder no longer keeps
      // the activity reachable.
      target = null;
    }

    /**
     * Detaches each listener before nulling the matching field, using the recorded views rather
     * than the target's fields. If bind stopped early because a view was missing, some recorded
     * views are still null here.
     */
    protected void unbind(T target) {
      backListenerView.setOnClickListener(null);
      target.back = null;
      target.alarmTitle = null;
      historyListenerView.setOnClickListener(null);
      target.history = null;
      target.toolbar = null;
      target.imageHeader = null;
      target.viewPager = null;
      target.resourceName = null;
      target.kaopinDefenShu = null;
      kaopinItemDefenListenerView.setOnClickListener(null);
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
      butongguoListenerView.setOnClickListener(null);
      target.butongguo = null;
      tongguoListenerView.setOnClickListener(null);
      target.tongguo = null;
      target.R11111 = null;
      framelayoutListenerView.setOnClickListener(null);
      target.framelayout = null;
      target.name = null;
      target.time = null;
      target.newCount = null;
      gotoBackListenerView.setOnClickListener(null);
      target.gotoBack = null;
      imageMoreListenerView.setOnClickListener(null);
      target.imageMore = null;
      target.content = null;
      target.content2 = null;
    }
  }
}
