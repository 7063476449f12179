/*
 * Binds and unbinds the toolbar of a VideoPlayActivity for Butter Knife. bind looks up the
 * required toolbar view by id, casts it into the activity's videoPlayToolbar field and returns an
 * unbinder that holds the activity. Calling unbind once nulls that field and then drops the held
 * activity.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_play_toolbar, "field 'videoPlayToolbar'");
    target.videoPlayToolbar = finder.castView(view, R.id.video_play_toolbar, "field 'videoPlayToolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VideoPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.videoPlayToolbar = null;
    }
  }
}
