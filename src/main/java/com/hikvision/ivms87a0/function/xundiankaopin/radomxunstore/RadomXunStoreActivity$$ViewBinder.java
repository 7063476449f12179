/*
 * Binds the inspection screen's layout views into the activity's fields by resource id and
 * attaches click listeners that forward to the activity's handler methods. bind must run before
 * unbind, and it returns an InnerUnbinder that keeps every view given a listener. That unbinder
 * later detaches those listeners and nulls the activity's fields, and it can be used only once.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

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
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

public class RadomXunStoreActivity$$ViewBinder <T extends RadomXunStoreActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the layout. The text argument names
   * the field or method, so the error points at the broken binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = (TextView) finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = (TextView) finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = (TextView) finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    // imageView is stored as a field and also gets a listener, so the description names both the
    // field and the handler.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    // The view is kept separately because unbind nulls target.imageView, yet it still needs this
    // view to clear its listener.
    unbinder.imageViewClickView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap cannot start the image
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // imageView, framelayout and relativeLayout_1 share onViewClicked, which receives the view
        // so it can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222' and method 'onChaosongClicked'");
    target.t2222 = (ImageView) finder.castView(view, R.id.t2222, "field 't2222'");
    unbinder.chaosongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onChaosongClicked takes no argument, so the clicked view p0 is dropped.
        target.onChaosongClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (EditText) finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = (LinearLayout) finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
    target.offlineTvCount = (TextView) finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
    view = finder.findRequiredView(source, R.id.t6, "field 't6'");
    target.t6 = (TextView) finder.castView(view, R.id.t6, "field 't6'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (RelativeLayout) finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onViewClicked'");
    target.framelayout = (FrameLayout) finder.castView(view, R.id.framelayout, "field 'framelayout'");
    unbinder.framelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiala1, "field 'xiala1'");
    target.xiala1 = (ImageView) finder.castView(view, R.id.xiala1, "field 'xiala1'");
    view = finder.findRequiredView(source, R.id.relativeLayout_1, "field 'relativeLayout1' and method 'onViewClicked'");
    target.relativeLayout1 = (RelativeLayout) finder.castView(view, R.id.relativeLayout_1, "field 'relativeLayout1'");
    unbinder.relativeLayout1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = (SwitchButton) finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.adddefen, "field 'adddefen'");
    target.adddefen = (TextView) finder.castView(view, R.id.adddefen, "field 'adddefen'");
    view = finder.findRequiredView(source, R.id.qingxunzewenti, "field 'qingxunzewenti'");
    target.qingxunzewenti = (TextView) finder.castView(view, R.id.qingxunzewenti, "field 'qingxunzewenti'");
    // R11111 has only a click handler and no field, so only its listener view is recorded.
    view = finder.findRequiredView(source, R.id.R11111, "method 'ontbClicked'");
    unbinder.ontbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontbClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    unbinder.backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six views that received listeners, which is exactly the set unbind(T)
   * detaches.
   */
  protected static class InnerUnbinder<T extends RadomXunStoreActivity> implements Unbinder {
    private T target;

    View imageViewClickView;

    View chaosongClickView;

    View framelayoutClickView;

    View relativeLayout1ClickView;

    View ontbClickView;

    View backClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws. Setting it null after clearing is what
      // marks the unbinder as spent.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing each listener drops the anonymous listener, which captures target, so the views no
     * longer refer to the activity. Fields bound without a listener are only nulled.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.t1111 = null;
      target.chaosongName = null;
      imageViewClickView.setOnClickListener(null);
      target.imageView = null;
      chaosongClickView.setOnClickListener(null);
      target.t2222 = null;
      target.edit = null;
      target.R1 = null;
      target.scrollView = null;
      target.offlineTvCount = null;
      target.t6 = null;
      target.name = null;
      target.bottom = null;
      framelayoutClickView.setOnClickListener(null);
      target.framelayout = null;
      target.xiala1 = null;
      relativeLayout1ClickView.setOnClickListener(null);
      target.relativeLayout1 = null;
      target.switchBtn = null;
      target.adddefen = null;
      target.qingxunzewenti = null;
      ontbClickView.setOnClickListener(null);
      backClickView.setOnClickListener(null);
    }
  }
}
