/*
 * Binds a StoreInSignAct to its layout. bind looks up each required view by id in the given source
 * and casts it into the matching field of the target. For nine of those views it also installs a
 * click listener that forwards to the activity's handlers, and it returns an InnerUnbinder that
 * records those views. Calling unbind on that object once removes the listeners and nulls every
 * bound field; a second call throws. Every lookup is required, so bind must run after the layout
 * has been set.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class StoreInSignAct$$ViewBinder<T extends StoreInSignAct> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent, so a missing view fails
   * the whole bind instead of leaving a field null. The description string names the field, and
   * any handler, for that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be stored on it as soon
    // as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    // R1's description also names onViewClicked because this same lookup attaches the click
    // forwarder below. The view is saved on the unbinder so unbind can detach that listener later.
    view = finder.findRequiredView(source, R.id.R1, "field 'R1' and method 'onViewClicked'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    unbinder.viewR1 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches the activity handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // The clicked view is passed on so the shared onViewClicked(View) can switch on its id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.R2, "field 'R2'");
    target.R2 = finder.castView(view, R.id.R2, "field 'R2'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222' and method 'onViewClicked'");
    target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
    unbinder.viewT2222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
    target.offlineTvCount = finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
    // tb is routed to onTbClicked, which takes no argument, so the clicked view is not forwarded.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb' and method 'onTbClicked'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    unbinder.viewTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTbClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.r4, "field 'r4'");
    target.r4 = finder.castView(view, R.id.r4, "field 'r4'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.tvResourceName, "field 'tvResourceName'");
    target.tvResourceName = finder.castView(view, R.id.tvResourceName, "field 'tvResourceName'");
    view = finder.findRequiredView(source, R.id.captureImage, "field 'captureImage' and method 'onViewClicked'");
    target.captureImage = finder.castView(view, R.id.captureImage, "field 'captureImage'");
    unbinder.viewCaptureImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // captureImage goes to the no-argument onViewClicked() overload, a separate method from
        // the View-taking one used by the other clickable views.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClicked'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    unbinder.viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPlayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.notCapture, "field 'notCapture' and method 'onViewClicked'");
    target.notCapture = finder.castView(view, R.id.notCapture, "field 'notCapture'");
    unbinder.viewNotCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.L5, "field 'L5'");
    target.L5 = finder.castView(view, R.id.L5, "field 'L5'");
    view = finder.findRequiredView(source, R.id.openCamera, "field 'openCamera' and method 'onViewClicked'");
    target.openCamera = finder.castView(view, R.id.openCamera, "field 'openCamera'");
    unbinder.viewOpenCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    unbinder.viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.R5, "field 'R5'");
    target.R5 = finder.castView(view, R.id.R5, "field 'R5'");
    view = finder.findRequiredView(source, R.id.resourceList, "field 'resourceList'");
    target.resourceList = finder.castView(view, R.id.resourceList, "field 'resourceList'");
    view = finder.findRequiredView(source, R.id.L3, "field 'L3'");
    target.L3 = finder.castView(view, R.id.L3, "field 'L3'");
    view = finder.findRequiredView(source, R.id.capture_word, "field 'captureWord'");
    target.captureWord = finder.castView(view, R.id.capture_word, "field 'captureWord'");
    view = finder.findRequiredView(source, R.id.rightImnageView, "field 'rightImnageView' and method 'onViewClicked'");
    target.rightImnageView = finder.castView(view, R.id.rightImnageView, "field 'rightImnageView'");
    unbinder.viewRightImnageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.no_resource, "field 'no_resource'");
    target.no_resource = finder.castView(view, R.id.no_resource, "field 'no_resource'");
    view = finder.findRequiredView(source, R.id.text13, "field 'textFull'");
    target.textFull = finder.castView(view, R.id.text13, "field 'textFull'");
    view = finder.findRequiredView(source, R.id.realplay_loading_rl, "field 'realplayLoadingRl'");
    target.realplayLoadingRl = finder.castView(view, R.id.realplay_loading_rl, "field 'realplayLoadingRl'");
    // surfaceView is bound last; the activity hands it to the player in startPlay.
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subtype that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target together with the nine views that received listeners. A non-null target
   * also means the bindings have not yet been cleared.
   */
  protected static class InnerUnbinder<T extends StoreInSignAct> implements Unbinder {
    private T target;

    View viewR1;

    View viewT2222;

    View viewTb;

    View viewCaptureImage;

    View viewPlay;

    View viewNotCapture;

    View viewCancle;

    View viewRightImnageView;

    View viewOpenCamera;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final so the double-unbind check cannot be skipped. target is nulled after
     * clearing, so a second call throws IllegalStateException instead of touching views that were
     * already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved view references rather than through the target's
     * fields, because this same pass sets those fields to null. Detaching the listeners also drops
     * their references back to the activity.
     */
    protected void unbind(T target) {
      target.title = null;
      target.toolbar = null;
      target.t1 = null;
      target.image1 = null;
      viewR1.setOnClickListener(null);
      target.R1 = null;
      target.R2 = null;
      target.t1111 = null;
      target.chaosongName = null;
      viewT2222.setOnClickListener(null);
      target.t2222 = null;
      target.R3 = null;
      target.offlineTvCount = null;
      viewTb.setOnClickListener(null);
      target.tb = null;
      target.r4 = null;
      target.scrollView = null;
      target.edit = null;
      target.tvResourceName = null;
      viewCaptureImage.setOnClickListener(null);
      target.captureImage = null;
      viewPlay.setOnClickListener(null);
      target.play = null;
      viewNotCapture.setOnClickListener(null);
      target.notCapture = null;
      target.L5 = null;
      viewOpenCamera.setOnClickListener(null);
      target.openCamera = null;
      viewCancle.setOnClickListener(null);
      target.cancle = null;
      target.R5 = null;
      target.resourceList = null;
      target.L3 = null;
      viewRightImnageView.setOnClickListener(null);
      target.rightImnageView = null;
      target.captureWord = null;
      target.no_resource = null;
      target.textFull = null;
      target.realplayLoadingRl = null;
      target.surfaceView = null;
    }
  }
}
