/*
 * Attaches the activity's view fields and click handlers to views found in a source by resource
 * id, and returns an Unbinder that undoes this. bind works down a fixed list: each view is looked
 * up as required and then cast to its field's type. A view that also has a click method gets a
 * debounced listener that calls the method, and the view is saved in the InnerUnbinder. Later,
 * unbind uses those saved views to remove the listeners and sets every bound field back to null.
 * The Unbinder can be used once, and a second unbind call throws.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord;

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

/**
 * Type parameter T is the activity itself or a subclass, so one binder serves both.
 */
public class PicCommentRecordActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord.PicCommentRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so each click view can be recorded in it as soon
    // as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used in the error raised when the id is not in the source or
    // the cast fails; it names the field so the failure can be traced.
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    // imageView is both a field and a click target, so its description names both the field and
    // the handler.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The view is kept so unbind can clear its listener; otherwise the listener would still
    // reference the activity after unbinding.
    unbinder.imageViewClickView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one has
    // been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because imageView, framelayout and relativeLayout_1 share
        // onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222' and method 'onChaosongClicked'");
    target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
    unbinder.t2222ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onChaosongClicked takes no view, so the argument is dropped.
        target.onChaosongClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
    target.offlineTvCount = finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
    view = finder.findRequiredView(source, R.id.t6, "field 't6'");
    target.t6 = finder.castView(view, R.id.t6, "field 't6'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onViewClicked'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    unbinder.framelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiala1, "field 'xiala1'");
    target.xiala1 = finder.castView(view, R.id.xiala1, "field 'xiala1'");
    view = finder.findRequiredView(source, R.id.video_back, "field 'video_back' and method 'onvideo_backClicked'");
    target.video_back = finder.castView(view, R.id.video_back, "field 'video_back'");
    unbinder.video_backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onvideo_backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_1, "field 'relativeLayout1' and method 'onViewClicked'");
    target.relativeLayout1 = finder.castView(view, R.id.relativeLayout_1, "field 'relativeLayout1'");
    unbinder.relativeLayout1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.adddefen, "field 'adddefen'");
    target.adddefen = finder.castView(view, R.id.adddefen, "field 'adddefen'");
    view = finder.findRequiredView(source, R.id.qingxunzewenti, "field 'qingxunzewenti'");
    target.qingxunzewenti = finder.castView(view, R.id.qingxunzewenti, "field 'qingxunzewenti'");
    // R11111 has no field, only a click method, so the view is held only by the unbinder.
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
        target.onBackClicked();
      }
    });
    // The returned unbinder is the only handle that can clear these bindings.
    return unbinder;
  }

  /**
   * Factory for the unbinder; a subclass can override it to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the seven views that received click listeners in bind.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord.PicCommentRecordActivity> implements Unbinder {
    private T target;

    View imageViewClickView;

    View t2222ClickView;

    View framelayoutClickView;

    View video_backClickView;

    View relativeLayout1ClickView;

    View ontbClickView;

    View backClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot guard cannot be bypassed. target is set to null after clearing, so a
     * second call hits the guard and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having stored all seven click views; if any were null this would throw. Each
     * listener is removed before its field is cleared, and R11111 and back only have listeners to
     * remove.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.t1111 = null;
      target.name = null;
      target.chaosongName = null;
      imageViewClickView.setOnClickListener(null);
      target.imageView = null;
      t2222ClickView.setOnClickListener(null);
      target.t2222 = null;
      target.edit = null;
      target.R1 = null;
      target.scrollView = null;
      target.offlineTvCount = null;
      target.t6 = null;
      target.bottom = null;
      framelayoutClickView.setOnClickListener(null);
      target.framelayout = null;
      target.xiala1 = null;
      video_backClickView.setOnClickListener(null);
      target.video_back = null;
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
