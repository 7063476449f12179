/*
 * Connects a NewPlayBackListActivity to the views of its inflated layout and later disconnects it.
 * bind looks up each required id in the source, casts it into the matching activity field and, for
 * clickable views, records the view in an InnerUnbinder and attaches a listener that forwards the
 * click to an activity method. The returned InnerUnbinder is the only holder of those clickable
 * views. Its unbind removes every listener and clears every field that bind set, and a second call
 * fails. The activity must not use the bound fields before bind returns.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.videogo.widget.CheckTextButton;

/**
 * Generic over the activity type, so a subclass of NewPlayBackListActivity is bound with the same
 * field set. The activity's fields are written directly, so they must be visible from this
 * package.
 */
public class NewPlayBackListActivity$$ViewBinder<T extends NewPlayBackListActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. The first id missing from the layout stops binding with an
   * error, which leaves the later fields unset and returns no unbinder. source is the object the
   * finder searches.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names the field, and any method, in the error raised when the id is
    // absent. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.remote_list_page, "field 'remote_list_page'");
    target.remote_list_page = finder.castView(view, R.id.remote_list_page, "field 'remote_list_page'");
    // The description also names onTvDateClick because this one lookup serves both the field and
    // the listener below.
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onTvDateClick'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // Kept here so that unbind can still remove the listener after the activity field has been set
    // to null.
    unbinder.tvDateView = view;
    // The binding library's debouncing listener drops a click that arrives while an earlier one is
    // still pending, so a quick double tap runs onTvDateClick once. target is final and captured,
    // so the listener always calls the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolBar_title, "field 'toolBarTitle'");
    target.toolBarTitle = finder.castView(view, R.id.toolBar_title, "field 'toolBarTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Taps on the video surface go to onremotePlaybackWndSvClick, which the activity uses to show
    // and hide its control strip.
    view = finder.findRequiredView(source, R.id.remote_playback_wnd_sv, "field 'remotePlaybackWndSv' and method 'onremotePlaybackWndSvClick'");
    target.remotePlaybackWndSv = finder.castView(view, R.id.remote_playback_wnd_sv, "field 'remotePlaybackWndSv'");
    unbinder.remotePlaybackWndSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onremotePlaybackWndSvClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.upRelative, "field 'upRelative'");
    target.upRelative = finder.castView(view, R.id.upRelative, "field 'upRelative'");
    view = finder.findRequiredView(source, R.id.touch_progress_layout, "field 'touch_progress_layout'");
    target.touch_progress_layout = finder.castView(view, R.id.touch_progress_layout, "field 'touch_progress_layout'");
    // The short description row forwards to onRlShortDescriptionClick, which slides the upper
    // panel up or down.
    view = finder.findRequiredView(source, R.id.rlShortDescription, "field 'rlShortDescription' and method 'onRlShortDescriptionClick'");
    target.rlShortDescription = finder.castView(view, R.id.rlShortDescription, "field 'rlShortDescription'");
    unbinder.rlShortDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlShortDescriptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.control_area, "field 'control_area'");
    target.control_area = finder.castView(view, R.id.control_area, "field 'control_area'");
    // The four bottom-bar views share onPorViewClicked and pass in the clicked view, so the
    // activity tells them apart by id.
    view = finder.findRequiredView(source, R.id.tvPlayPause, "field 'tvPlayPause' and method 'onPorViewClicked'");
    target.tvPlayPause = finder.castView(view, R.id.tvPlayPause, "field 'tvPlayPause'");
    unbinder.tvPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCapture, "field 'tvCapture' and method 'onPorViewClicked'");
    target.tvCapture = finder.castView(view, R.id.tvCapture, "field 'tvCapture'");
    unbinder.tvCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTempPatrol, "field 'tvTempPatrol' and method 'onPorViewClicked'");
    target.tvTempPatrol = finder.castView(view, R.id.tvTempPatrol, "field 'tvTempPatrol'");
    unbinder.tvTempPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClip, "field 'tvClip' and method 'onPorViewClicked'");
    target.tvClip = finder.castView(view, R.id.tvClip, "field 'tvClip'");
    unbinder.tvClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relayoyut_TempPatrol, "field 'relayoyut_TempPatrol'");
    target.relayoyut_TempPatrol = finder.castView(view, R.id.relayoyut_TempPatrol, "field 'relayoyut_TempPatrol'");
    view = finder.findRequiredView(source, R.id.xundian, "field 'xundian'");
    target.xundian = finder.castView(view, R.id.xundian, "field 'xundian'");
    // The six playback-window buttons forward to onViewClicked in the same way and also pass in
    // the view.
    view = finder.findRequiredView(source, R.id.remote_playback_pause_btn, "field 'remotePlaybackPauseBtn' and method 'onViewClicked'");
    target.remotePlaybackPauseBtn = finder.castView(view, R.id.remote_playback_pause_btn, "field 'remotePlaybackPauseBtn'");
    unbinder.remotePlaybackPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_sound_btn, "field 'remotePlaybackSoundBtn' and method 'onViewClicked'");
    target.remotePlaybackSoundBtn = finder.castView(view, R.id.remote_playback_sound_btn, "field 'remotePlaybackSoundBtn'");
    unbinder.remotePlaybackSoundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_capture_btn, "field 'remotePlaybackCaptureBtn' and method 'onViewClicked'");
    target.remotePlaybackCaptureBtn = finder.castView(view, R.id.remote_playback_capture_btn, "field 'remotePlaybackCaptureBtn'");
    unbinder.remotePlaybackCaptureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_scan_shop_btn, "field 'remotePlaybackScanShopBtn' and method 'onViewClicked'");
    target.remotePlaybackScanShopBtn = finder.castView(view, R.id.remote_playback_scan_shop_btn, "field 'remotePlaybackScanShopBtn'");
    unbinder.remotePlaybackScanShopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_video_recording_btn, "field 'remotePlaybackVideoRecordingBtn' and method 'onViewClicked'");
    target.remotePlaybackVideoRecordingBtn = finder.castView(view, R.id.remote_playback_video_recording_btn, "field 'remotePlaybackVideoRecordingBtn'");
    unbinder.remotePlaybackVideoRecordingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullscreen_button, "field 'fullscreenButton' and method 'onViewClicked'");
    target.fullscreenButton = finder.castView(view, R.id.fullscreen_button, "field 'fullscreenButton'");
    unbinder.fullscreenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remoteplayback_record_iv, "field 'remoteplaybackRecordIv'");
    target.remoteplaybackRecordIv = finder.castView(view, R.id.remoteplayback_record_iv, "field 'remoteplaybackRecordIv'");
    view = finder.findRequiredView(source, R.id.remoteplayback_record_tv, "field 'remoteplaybackRecordTv'");
    target.remoteplaybackRecordTv = finder.castView(view, R.id.remoteplayback_record_tv, "field 'remoteplaybackRecordTv'");
    view = finder.findRequiredView(source, R.id.remoteplayback_record_ly, "field 'remoteplaybackRecordLy'");
    target.remoteplaybackRecordLy = finder.castView(view, R.id.remoteplayback_record_ly, "field 'remoteplaybackRecordLy'");
    view = finder.findRequiredView(source, R.id.info_Title, "field 'info_Title'");
    target.info_Title = finder.castView(view, R.id.info_Title, "field 'info_Title'");
    view = finder.findRequiredView(source, R.id.info_store_name, "field 'info_store_name'");
    target.info_store_name = finder.castView(view, R.id.info_store_name, "field 'info_store_name'");
    view = finder.findRequiredView(source, R.id.info_resource_name, "field 'info_resource_name'");
    target.info_resource_name = finder.castView(view, R.id.info_resource_name, "field 'info_resource_name'");
    view = finder.findRequiredView(source, R.id.info_time, "field 'info_time'");
    target.info_time = finder.castView(view, R.id.info_time, "field 'info_time'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    // onPlayClicked serves this single view, but it still receives the view as its argument.
    view = finder.findRequiredView(source, R.id.loading_play_btn, "field 'loading_play_btn' and method 'onPlayClicked'");
    target.loading_play_btn = finder.castView(view, R.id.loading_play_btn, "field 'loading_play_btn'");
    unbinder.loadingPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_seekbar, "field 'progress_seekbar'");
    target.progress_seekbar = finder.castView(view, R.id.progress_seekbar, "field 'progress_seekbar'");
    view = finder.findRequiredView(source, R.id.begin_time_tv, "field 'begin_time_tv'");
    target.begin_time_tv = finder.castView(view, R.id.begin_time_tv, "field 'begin_time_tv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'end_time_tv'");
    target.end_time_tv = finder.castView(view, R.id.end_time_tv, "field 'end_time_tv'");
    // Fourteen views carry listeners. Every other view is a plain field assignment.
    return unbinder;
  }

  /**
   * Protected and separate, so a subclass can return its own unbinder type that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the fourteen clickable views until unbind runs. The caller keeps this
   * object in order to release the activity's views.
   */
  protected static class InnerUnbinder<T extends NewPlayBackListActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * Package-visible so that bind can fill them directly. Each one is the same view that bind
     * also writes into the matching target field.
     */
    View tvDateView;
    View remotePlaybackWndSvView;
    View rlShortDescriptionView;
    View tvPlayPauseView;
    View tvCaptureView;
    View tvTempPatrolView;
    View tvClipView;
    View remotePlaybackPauseBtnView;
    View remotePlaybackSoundBtnView;
    View remotePlaybackCaptureBtnView;
    View remotePlaybackScanShopBtnView;
    View remotePlaybackVideoRecordingBtnView;
    View fullscreenButtonView;
    View loadingPlayBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the clearing of target always wrap the overridable unbind(T).
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops the reference to the activity so that this unbinder no longer keeps it reachable.
      target = null;
    }

    /**
     * Follows the order used by bind. For each clickable view the listener is removed before the
     * field is nulled. The views recorded on this object are not cleared.
     */
    protected void unbind(T target) {
      // After this, any access from the activity sees null rather than a view from the released
      // layout.
      target.remote_list_page = null;
      // Removing the listener breaks the link from the view back to the captured target.
      tvDateView.setOnClickListener(null);
      target.tvDate = null;
      target.toolBarTitle = null;
      target.title = null;
      remotePlaybackWndSvView.setOnClickListener(null);
      target.remotePlaybackWndSv = null;
      target.tabs = null;
      target.viewPager = null;
      target.upRelative = null;
      target.touch_progress_layout = null;
      rlShortDescriptionView.setOnClickListener(null);
      target.rlShortDescription = null;
      target.control_area = null;
      tvPlayPauseView.setOnClickListener(null);
      target.tvPlayPause = null;
      tvCaptureView.setOnClickListener(null);
      target.tvCapture = null;
      tvTempPatrolView.setOnClickListener(null);
      target.tvTempPatrol = null;
      tvClipView.setOnClickListener(null);
      target.tvClip = null;
      target.relayoyut_TempPatrol = null;
      target.xundian = null;
      remotePlaybackPauseBtnView.setOnClickListener(null);
      target.remotePlaybackPauseBtn = null;
      remotePlaybackSoundBtnView.setOnClickListener(null);
      target.remotePlaybackSoundBtn = null;
      remotePlaybackCaptureBtnView.setOnClickListener(null);
      target.remotePlaybackCaptureBtn = null;
      remotePlaybackScanShopBtnView.setOnClickListener(null);
      target.remotePlaybackScanShopBtn = null;
      remotePlaybackVideoRecordingBtnView.setOnClickListener(null);
      target.remotePlaybackVideoRecordingBtn = null;
      fullscreenButtonView.setOnClickListener(null);
      target.fullscreenButton = null;
      target.remoteplaybackRecordIv = null;
      target.remoteplaybackRecordTv = null;
      target.remoteplaybackRecordLy = null;
      target.info_Title = null;
      target.info_store_name = null;
      target.info_resource_name = null;
      target.info_time = null;
      target.info = null;
      loadingPlayBtnView.setOnClickListener(null);
      target.loading_play_btn = null;
      target.progress_seekbar = null;
      target.begin_time_tv = null;
      target.end_time_tv = null;
    }
  }
}
