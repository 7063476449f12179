/*
 * Binds the views of a layout to the fields of a UI_HorizontalPTZ, wires its click handlers, and
 * returns an Unbinder that undoes both. bind looks up each id in the source through the Finder and
 * casts it when the field is narrower than View. It then stores the view on the target. For the
 * seven clickable views it also keeps the View in the returned InnerUnbinder, so unbind can later
 * detach the listener. Each Unbinder works once: a second unbind call throws.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

/**
 * Generic over T so subclasses of UI_HorizontalPTZ can reuse these bindings; bind is the entry
 * point and createUnbinder decides which Unbinder collects the listener views.
 */
public class UI_HorizontalPTZ$$ViewBinder<T extends UI_HorizontalPTZ> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be recorded on it right
    // after its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView then checks the found view against the field's declared type,
    // here SurfaceView.
    view = finder.findRequiredView(source, R.id.realplay_sv, "field 'realplay_sv'");
    target.realplay_sv = finder.castView(view, R.id.realplay_sv, "field 'realplay_sv'");
    view = finder.findRequiredView(source, R.id.video_ptz_jiaobiao_p, "field 'video_ptz_jiaobiao_p'");
    target.video_ptz_jiaobiao_p = finder.castView(view, R.id.video_ptz_jiaobiao_p, "field 'video_ptz_jiaobiao_p'");
    view = finder.findRequiredView(source, R.id.layout_bianbei, "field 'layout_bianbei'");
    // layout_bianbei is declared as plain View, so the found view is assigned with no cast; the
    // same holds for every other View-typed field below.
    target.layout_bianbei = view;
    view = finder.findRequiredView(source, R.id.layout_bianjiao, "field 'layout_bianjiao'");
    target.layout_bianjiao = view;
    view = finder.findRequiredView(source, R.id.layout_yuzhidian, "field 'layout_yuzhidian'");
    target.layout_yuzhidian = view;
    view = finder.findRequiredView(source, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'");
    target.layout_yuzhidian_edit = view;
    view = finder.findRequiredView(source, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'");
    target.layout_yuzhidian_add_edit = view;
    view = finder.findRequiredView(source, R.id.video_rlInfo, "field 'video_rlInfo'");
    target.video_rlInfo = finder.castView(view, R.id.video_rlInfo, "field 'video_rlInfo'");
    view = finder.findRequiredView(source, R.id.realplay_control_rl, "field 'realplay_control_rl'");
    target.realplay_control_rl = finder.castView(view, R.id.realplay_control_rl, "field 'realplay_control_rl'");
    view = finder.findRequiredView(source, R.id.beijian, "field 'beijian'");
    target.beijian = finder.castView(view, R.id.beijian, "field 'beijian'");
    view = finder.findRequiredView(source, R.id.beijia, "field 'beijia'");
    target.beijia = finder.castView(view, R.id.beijia, "field 'beijia'");
    view = finder.findRequiredView(source, R.id.jiaojian, "field 'jiaojian'");
    target.jiaojian = finder.castView(view, R.id.jiaojian, "field 'jiaojian'");
    view = finder.findRequiredView(source, R.id.jiaojia, "field 'jiaojia'");
    target.jiaojia = finder.castView(view, R.id.jiaojia, "field 'jiaojia'");
    view = finder.findRequiredView(source, R.id.yuzhi_bianji, "field 'yuzhi_bianji'");
    target.yuzhi_bianji = view;
    view = finder.findRequiredView(source, R.id.yuzhi_add, "field 'yuzhi_add'");
    target.yuzhi_add = view;
    // The description names both the field and the click method because this one view serves both,
    // so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.yuntai_fullscreen_1, "field 'yuntaiFullscreen1' and method 'onYuntaiClicked'");
    target.yuntaiFullscreen1 = finder.castView(view, R.id.yuntai_fullscreen_1, "field 'yuntaiFullscreen1'");
    // Recorded on the unbinder so unbind can clear the listener independently of the target field
    // it also nulls.
    unbinder.yuntaiFullscreen1View = view;
    // DebouncingOnClickListener filters out a repeat click that arrives before the previous one
    // has been handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four yuntai_fullscreen views call the same handler with the clicked view, which
          // onYuntaiClicked tells apart by id.
          target.onYuntaiClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuntai_fullscreen_2, "field 'yuntaiFullscreen2' and method 'onYuntaiClicked'");
    target.yuntaiFullscreen2 = finder.castView(view, R.id.yuntai_fullscreen_2, "field 'yuntaiFullscreen2'");
    unbinder.yuntaiFullscreen2View = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onYuntaiClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuntai_fullscreen_3, "field 'yuntaiFullscreen3' and method 'onYuntaiClicked'");
    target.yuntaiFullscreen3 = finder.castView(view, R.id.yuntai_fullscreen_3, "field 'yuntaiFullscreen3'");
    unbinder.yuntaiFullscreen3View = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onYuntaiClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuntai_fullscreen_4, "field 'yuntaiFullscreen4' and method 'onYuntaiClicked'");
    target.yuntaiFullscreen4 = finder.castView(view, R.id.yuntai_fullscreen_4, "field 'yuntaiFullscreen4'");
    unbinder.yuntaiFullscreen4View = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onYuntaiClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuntaiView, "field 'yuntaiView'");
    target.yuntaiView = finder.castView(view, R.id.yuntaiView, "field 'yuntaiView'");
    view = finder.findRequiredView(source, R.id.exitPTZ, "field 'exitPTZ' and method 'on_ptz_exit_btnClicked'");
    target.exitPTZ = finder.castView(view, R.id.exitPTZ, "field 'exitPTZ'");
    unbinder.exitPTZView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // on_ptz_exit_btnClicked takes no argument, so the clicked view p0 is dropped here.
          target.on_ptz_exit_btnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.video_yuntai_vertical, "field 'yuntai_vertival'");
    target.yuntai_vertival = view;
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_bottom, "field 'realplay_ptz_direction_iv_bottom'");
    target.realplay_ptz_direction_iv_bottom = finder.castView(view, R.id.realplay_ptz_direction_iv_bottom, "field 'realplay_ptz_direction_iv_bottom'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_top, "field 'realplay_ptz_direction_iv_top'");
    target.realplay_ptz_direction_iv_top = finder.castView(view, R.id.realplay_ptz_direction_iv_top, "field 'realplay_ptz_direction_iv_top'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_left, "field 'realplay_ptz_direction_iv_left'");
    target.realplay_ptz_direction_iv_left = finder.castView(view, R.id.realplay_ptz_direction_iv_left, "field 'realplay_ptz_direction_iv_left'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_right, "field 'realplay_ptz_direction_iv_right'");
    target.realplay_ptz_direction_iv_right = finder.castView(view, R.id.realplay_ptz_direction_iv_right, "field 'realplay_ptz_direction_iv_right'");
    view = finder.findRequiredView(source, R.id.iKnow, "field 'iKnow' and method 'iKnowOnclick'");
    // iKnow is a plain View but still gets a listener, so it is both assigned to the target and
    // recorded for later unbinding.
    target.iKnow = view;
    unbinder.iKnowView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.iKnowOnclick();
        }
      });
    view = finder.findRequiredView(source, R.id.video_ptz_help, "field 'video_ptz_help' and method 'video_ptz_helpOnclick'");
    target.video_ptz_help = view;
    unbinder.videoPtzHelpView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.video_ptz_helpOnclick();
        }
      });
    // The caller must keep this object to release the bindings; the binder itself keeps no
    // reference to it.
    return unbinder;
  }

  /**
   * Override point: a subclass binder can return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) { return new InnerUnbinder<T>(target); }

  /**
   * Holds the bound target plus every view that received a click listener in bind.
   */
  protected static class InnerUnbinder<T extends UI_HorizontalPTZ> implements Unbinder  {
    private T target;

    View yuntaiFullscreen1View;
    View yuntaiFullscreen2View;
    View yuntaiFullscreen3View;
    View yuntaiFullscreen4View;
    View exitPTZView;
    View iKnowView;
    View videoPtzHelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder already used, so a second call throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped; swapping these two lines would pass null into
      // unbind(T).
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned. Before nulling each of the seven clickable fields, it sets
     * that view's listener to null, so the view no longer holds an anonymous listener that
     * references the target.
     */
    protected void unbind(T target) {
      target.realplay_sv = null;
      target.video_ptz_jiaobiao_p = null;
      target.layout_bianbei = null;
      target.layout_bianjiao = null;
      target.layout_yuzhidian = null;
      target.layout_yuzhidian_edit = null;
      target.layout_yuzhidian_add_edit = null;
      target.video_rlInfo = null;
      target.realplay_control_rl = null;
      target.beijian = null;
      target.beijia = null;
      target.jiaojian = null;
      target.jiaojia = null;
      target.yuzhi_bianji = null;
      target.yuzhi_add = null;
      yuntaiFullscreen1View.setOnClickListener(null);
      target.yuntaiFullscreen1 = null;
      yuntaiFullscreen2View.setOnClickListener(null);
      target.yuntaiFullscreen2 = null;
      yuntaiFullscreen3View.setOnClickListener(null);
      target.yuntaiFullscreen3 = null;
      yuntaiFullscreen4View.setOnClickListener(null);
      target.yuntaiFullscreen4 = null;
      target.yuntaiView = null;
      exitPTZView.setOnClickListener(null);
      target.exitPTZ = null;
      target.yuntai_vertival = null;
      target.realplay_ptz_direction_iv_bottom = null;
      target.realplay_ptz_direction_iv_top = null;
      target.realplay_ptz_direction_iv_left = null;
      target.realplay_ptz_direction_iv_right = null;
      iKnowView.setOnClickListener(null);
      target.iKnow = null;
      videoPtzHelpView.setOnClickListener(null);
      target.video_ptz_help = null;
    }
  }
}
