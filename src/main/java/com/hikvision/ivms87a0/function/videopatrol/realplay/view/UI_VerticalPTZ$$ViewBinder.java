/*
 * Connects UI_VerticalPTZ to its layout. bind looks up each required view by id in source, casts
 * it to the field's type, and stores it on the target. It also wires five of those views to the
 * target's click handlers. It returns an InnerUnbinder that remembers the five clicked views.
 * Calling unbind on it once removes those listeners and nulls every bound field on the target, and
 * a second call throws. bind has to run before any target method touches the fields, which is why
 * UI_VerticalPTZ calls ButterKnife.bind first in its constructor.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.PTZDemo.PTZView;

public class UI_VerticalPTZ$$ViewBinder<T extends UI_VerticalPTZ> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clicked view can be recorded on it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in the message. A layout missing any one of these views therefore stops
    // binding at that view.
    view = finder.findRequiredView(source, R.id.ptz_close_btn, "field 'ptzCloseBtn' and method 'on_ptz_close_btnClicked'");
    // castView checks the found view against ImageButton, so a layout where this id is another
    // widget type fails here rather than at first use.
    target.ptzCloseBtn = finder.<ImageButton>castView(view, R.id.ptz_close_btn, "field 'ptzCloseBtn'");
    // Kept on the unbinder so that unbind can clear this view's listener without going through the
    // target field, which unbind also nulls.
    unbinder.ptzCloseView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to the
    // target's handler method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_ptz_close_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bianbei_btn, "field 'bianbeiBtn' and method 'on_bianbei_btnClicked'");
    target.bianbeiBtn = finder.<ImageView>castView(view, R.id.bianbei_btn, "field 'bianbeiBtn'");
    unbinder.bianbeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bianbei_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bianjiao_btn, "field 'bianjiaoBtn' and method 'on_bianjiao_btnClicked'");
    target.bianjiaoBtn = finder.<ImageView>castView(view, R.id.bianjiao_btn, "field 'bianjiaoBtn'");
    unbinder.bianjiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bianjiao_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.yuzhidian_btn, "field 'yuzhidianBtn' and method 'on_yuzhidian_btnClicked'");
    target.yuzhidianBtn = finder.<ImageView>castView(view, R.id.yuzhidian_btn, "field 'yuzhidianBtn'");
    unbinder.yuzhidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_yuzhidian_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.jingxiang_btn, "field 'jingxiangBtn' and method 'on_jingxiang_btnClicked'");
    target.jingxiangBtn = finder.<ImageView>castView(view, R.id.jingxiang_btn, "field 'jingxiangBtn'");
    unbinder.jingxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_jingxiang_btnClicked();
      }
    });
    // From here on the views are only stored on the target, with no listener, so the unbinder does
    // not need to keep a reference to them.
    view = finder.findRequiredView(source, R.id.beijian, "field 'beijian'");
    target.beijian = finder.<ImageView>castView(view, R.id.beijian, "field 'beijian'");
    view = finder.findRequiredView(source, R.id.beijia, "field 'beijia'");
    target.beijia = finder.<ImageView>castView(view, R.id.beijia, "field 'beijia'");
    view = finder.findRequiredView(source, R.id.jiaojian, "field 'jiaojian'");
    target.jiaojian = finder.<ImageView>castView(view, R.id.jiaojian, "field 'jiaojian'");
    view = finder.findRequiredView(source, R.id.jiaojia, "field 'jiaojia'");
    target.jiaojia = finder.<ImageView>castView(view, R.id.jiaojia, "field 'jiaojia'");
    view = finder.findRequiredView(source, R.id.ptzdemo, "field 'ptzdemo'");
    target.ptzdemo = finder.<PTZView>castView(view, R.id.ptzdemo, "field 'ptzdemo'");
    view = finder.findRequiredView(source, R.id.video_play_portrait_bottom, "field 'video_play_portrait_bottom'");
    target.video_play_portrait_bottom = finder.<LinearLayout>castView(view, R.id.video_play_portrait_bottom, "field 'video_play_portrait_bottom'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_bottom, "field 'realplay_ptz_direction_iv_bottom'");
    target.realplay_ptz_direction_iv_bottom = finder.<ImageView>castView(view, R.id.realplay_ptz_direction_iv_bottom, "field 'realplay_ptz_direction_iv_bottom'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_top, "field 'realplay_ptz_direction_iv_top'");
    target.realplay_ptz_direction_iv_top = finder.<ImageView>castView(view, R.id.realplay_ptz_direction_iv_top, "field 'realplay_ptz_direction_iv_top'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_left, "field 'realplay_ptz_direction_iv_left'");
    target.realplay_ptz_direction_iv_left = finder.<ImageView>castView(view, R.id.realplay_ptz_direction_iv_left, "field 'realplay_ptz_direction_iv_left'");
    view = finder.findRequiredView(source, R.id.realplay_ptz_direction_iv_right, "field 'realplay_ptz_direction_iv_right'");
    target.realplay_ptz_direction_iv_right = finder.<ImageView>castView(view, R.id.realplay_ptz_direction_iv_right, "field 'realplay_ptz_direction_iv_right'");
    // The layout containers are bound as plain View because UI_VerticalPTZ only changes their
    // visibility.
    view = finder.findRequiredView(source, R.id.layout_bianbei, "field 'layout_bianbei'");
    target.layout_bianbei = view;
    view = finder.findRequiredView(source, R.id.layout_bianjiao, "field 'layout_bianjiao'");
    target.layout_bianjiao = view;
    view = finder.findRequiredView(source, R.id.layout_yuzhidian, "field 'layout_yuzhidian'");
    target.layout_yuzhidian = view;
    view = finder.findRequiredView(source, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'");
    target.layout_yuzhidian_edit = view;
    view = finder.findRequiredView(source, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'");
    target.layout_yuzhidian_add_edit = view;
    view = finder.findRequiredView(source, R.id.video_ptz_control_new, "field 'video_ptz_control_new'");
    target.video_ptz_control_new = view;
    // The field name yuntai_vertival differs from the id name, so the quoted text names the field
    // that failed.
    view = finder.findRequiredView(source, R.id.video_yuntai_vertical, "field 'yuntai_vertival'");
    target.yuntai_vertival = view;
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the five views that received click listeners. The other
   * bound views need no entry here because only their target fields are cleared.
   */
  protected static class InnerUnbinder<T extends UI_VerticalPTZ> implements Unbinder {
    private T target;

    View ptzCloseView;

    View bianbeiView;

    View bianjiaoView;

    View yuzhidianView;

    View jingxiangView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw instead of touching the
     * fields twice. If unbind(target) throws midway, target stays set.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view, and the matching target field is nulled
     * afterwards. The remaining fields are simply set to null in turn.
     */
    protected void unbind(T target) {
      ptzCloseView.setOnClickListener(null);
      target.ptzCloseBtn = null;
      bianbeiView.setOnClickListener(null);
      target.bianbeiBtn = null;
      bianjiaoView.setOnClickListener(null);
      target.bianjiaoBtn = null;
      yuzhidianView.setOnClickListener(null);
      target.yuzhidianBtn = null;
      jingxiangView.setOnClickListener(null);
      target.jingxiangBtn = null;
      target.beijian = null;
      target.beijia = null;
      target.jiaojian = null;
      target.jiaojia = null;
      target.ptzdemo = null;
      target.video_play_portrait_bottom = null;
      target.realplay_ptz_direction_iv_bottom = null;
      target.realplay_ptz_direction_iv_top = null;
      target.realplay_ptz_direction_iv_left = null;
      target.realplay_ptz_direction_iv_right = null;
      target.layout_bianbei = null;
      target.layout_bianjiao = null;
      target.layout_yuzhidian = null;
      target.layout_yuzhidian_edit = null;
      target.layout_yuzhidian_add_edit = null;
      target.video_ptz_control_new = null;
      target.yuntai_vertival = null;
    }
  }
}
