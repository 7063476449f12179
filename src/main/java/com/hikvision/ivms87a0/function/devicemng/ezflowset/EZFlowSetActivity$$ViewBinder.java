/*
 * Wires five views of the flow-setting screen into the activity's fields and later clears them.
 * bind looks up each view by resource ID in the given source, casts it and stores it on the
 * target. It then returns an InnerUnbinder that holds the target; one call to its unbind nulls the
 * same five fields.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class EZFlowSetActivity$$ViewBinder<T extends EZFlowSetActivity> implements ViewBinder<T> {
  /**
   * Each field uses a required lookup, so a layout that lacks any of the five IDs fails here
   * instead of leaving a null field. The quoted field name is the text used in that failure
   * message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.saveConfig, "field 'saveConfig'");
    target.saveConfig = finder.castView(view, R.id.saveConfig, "field 'saveConfig'");
    view = finder.findRequiredView(source, R.id.ez_capture_pic, "field 'ezCapturePic'");
    target.ezCapturePic = finder.castView(view, R.id.ez_capture_pic, "field 'ezCapturePic'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EZFlowSetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind set, and no others.
     */
    protected void unbind(T target) {
      target.toolbarLeft = null;
      target.toolbarCenter = null;
      target.toolbarRight = null;
      target.saveConfig = null;
      target.ezCapturePic = null;
    }
  }
}
