/*
 * Looks up the view ids that UI_FrameConfig needs inside a source, stores them in the target's
 * fields, and attaches debounced click listeners that forward to the target's handler methods.
 * bind() returns an InnerUnbinder that keeps each clickable view, so unbind() can later detach
 * those listeners and null the target's fields. A bind must come before its unbind, and each
 * unbinder can be used only once.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class UI_FrameConfig$$ViewBinder<T extends UI_FrameConfig> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws rather than returning null when the id is absent; the quoted text
    // names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.video_frame_config, "field 'video_frame_config'");
    target.video_frame_config = view;
    view = finder.findRequiredView(source, R.id.frame_seek_progress, "field 'frame_seek_progress'");
    target.frame_seek_progress = finder.castView(view, R.id.frame_seek_progress, "field 'frame_seek_progress'");
    view = finder.findRequiredView(source, R.id.seek, "field 'seek'");
    target.seek = finder.castView(view, R.id.seek, "field 'seek'");
    view = finder.findRequiredView(source, R.id.frame_back, "field 'frameBack' and method 'on_frame_back_btnClicked'");
    target.frameBack = finder.castView(view, R.id.frame_back, "field 'frameBack'");
    // The view is kept on the unbinder so its listener can still be cleared in unbind() even after
    // the target field is nulled.
    unbinder.frameBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_frame_back_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.frame_liangdu, "field 'frameLiangdu' and method 'on_frame_liangdu_btnClicked'");
    target.frameLiangdu = finder.castView(view, R.id.frame_liangdu, "field 'frameLiangdu'");
    unbinder.frameLiangduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_frame_liangdu_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.frame_duibi, "field 'frameDuibi' and method 'on_frame_duibi_btnClicked'");
    target.frameDuibi = finder.castView(view, R.id.frame_duibi, "field 'frameDuibi'");
    unbinder.frameDuibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_frame_duibi_btnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.frame_baohe, "field 'frameBaohe' and method 'on_frame_baohe_btnClicked'");
    target.frameBaohe = finder.castView(view, R.id.frame_baohe, "field 'frameBaohe'");
    unbinder.frameBaoheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_frame_baohe_btnClicked();
      }
    });
    // frame_parent gets a click handler but no field, so only the unbinder holds a reference to
    // it.
    view = finder.findRequiredView(source, R.id.frame_parent, "method 'on_frame_parent_btnClicked'");
    unbinder.frameParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_frame_parent_btnClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind() and the five views whose click listeners must be removed then.
   */
  protected static class InnerUnbinder<T extends UI_FrameConfig> implements Unbinder {
    private T target;

    View frameBackView;

    View frameLiangduView;

    View frameDuibiView;

    View frameBaoheView;

    View frameParentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from the kept view before the target field is dropped;
     * frameParentView has no matching target field to null.
     */
    protected void unbind(T target) {
      target.video_frame_config = null;
      target.frame_seek_progress = null;
      target.seek = null;
      frameBackView.setOnClickListener(null);
      target.frameBack = null;
      frameLiangduView.setOnClickListener(null);
      target.frameLiangdu = null;
      frameDuibiView.setOnClickListener(null);
      target.frameDuibi = null;
      frameBaoheView.setOnClickListener(null);
      target.frameBaohe = null;
      frameParentView.setOnClickListener(null);
    }
  }
}
