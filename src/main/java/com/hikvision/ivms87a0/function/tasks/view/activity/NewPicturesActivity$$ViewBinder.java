/*
 * Connects NewPicturesActivity's layout to its fields and click handlers in Butter Knife style.
 * bind looks up each required view by id in the source, casts it to the field's type and stores it
 * on the target. For three of those views it also installs a debounced click listener that calls a
 * handler on the target. It returns an InnerUnbinder that holds the target and those three
 * clickable views, so a later unbind can clear the fields and detach the listeners; unbinding
 * twice is refused.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class NewPicturesActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.tasks.view.activity.NewPicturesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; subclasses may
    // supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.r2, "field 'r2'");
    target.r2 = finder.castView(view, R.id.r2, "field 'r2'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.reGet, "field 'reGet' and method 'onReGetClicked'");
    target.reGet = finder.castView(view, R.id.reGet, "field 'reGet'");
    // Kept so unbind can remove this view's click listener later; clearing target.reGet alone
    // would leave the listener attached.
    unbinder.reGetView = view;
    // The debouncing listener drops clicks that arrive right after one already accepted, so a
    // quick double tap calls onReGetClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReGetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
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
    view = finder.findRequiredView(source, R.id.dagou, "field 'dagou'");
    target.dagou = finder.castView(view, R.id.dagou, "field 'dagou'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.R11111, "field 'R11111' and method 'onR11111Clicked'");
    target.R11111 = finder.castView(view, R.id.R11111, "field 'R11111'");
    unbinder.r11111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onR11111Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sss, "field 'sss'");
    target.sss = finder.castView(view, R.id.sss, "field 'sss'");
    view = finder.findRequiredView(source, R.id.activity_new_pictures, "field 'activityNewPictures'");
    target.activityNewPictures = finder.castView(view, R.id.activity_new_pictures, "field 'activityNewPictures'");
    // This view has no field on the target and is bound only for its click handler, so the
    // unbinder's reference is the one place it is kept.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.tasks.view.activity.NewPicturesActivity> implements Unbinder {
    View reGetView;

    View r11111View;

    View backView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second call fails instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and clears the listeners on the three recorded views, in the
     * same order they were bound.
     */
    protected void unbind(T target) {
      target.r2 = null;
      target.tvTitle = null;
      reGetView.setOnClickListener(null);
      target.reGet = null;
      target.toolbar = null;
      target.image = null;
      target.gridView = null;
      target.edit = null;
      target.offlineTvCount = null;
      target.t6 = null;
      target.bottom = null;
      target.R1 = null;
      target.dagou = null;
      target.tb = null;
      r11111View.setOnClickListener(null);
      target.R11111 = null;
      target.sss = null;
      target.activityNewPictures = null;
      backView.setOnClickListener(null);
    }
  }
}
