/*
 * Connects NewRealPlayActivity's fields and click handlers to the views of its inflated layout,
 * and later disconnects them. bind() walks a fixed list of view ids in order. For each id it looks
 * the view up in the source through the Finder, casts it to the field's type and stores it on the
 * activity. For clickable views it also installs a debouncing listener that forwards the click to
 * one of a handful of shared handler methods. Every view that gets a listener is also kept in an
 * InnerUnbinder, so the same view can have its listener removed later. The unbinder's unbind()
 * detaches those listeners and nulls the activity's fields, and it may run only once after each
 * bind().
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

/**
 * Generic over T so a subclass of NewRealPlayActivity can be bound with its own type and still
 * receive every field and handler declared here.
 */
public class NewRealPlayActivity$$ViewBinder<T extends NewRealPlayActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder the caller must keep in order to clear the bindings. The first id that
   * cannot be found or cast throws an IllegalStateException naming the field, which stops the walk
   * partway. Fields and listeners set before that point stay in place, and no unbinder reaches the
   * caller.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each listener-bearing view can be recorded in it as soon
    // as its listener is attached.
    Unbinder unbinder = createUnbinder(target);
    // One local variable is reused for every lookup. Each step must finish with it, storing it or
    // attaching its listener, before the next findRequiredView overwrites it.
    View view;
    // The description string is used only in the exception message when the id is absent. It names
    // both the field and the handler, because both depend on this view.
    view = finder.findRequiredView(source, R.id.video_go_to_playback, "field 'videoGoToPlayback' and method 'onViewClicked'");
    // castView checks the view against the declared field type. A layout change that swaps the
    // widget class fails here at bind time, not later at first use.
    target.videoGoToPlayback = finder.castView(view, R.id.video_go_to_playback, "field 'videoGoToPlayback'");
    ((InnerUnbinder) unbinder).videoGoToPlaybackView = view;
    // In the butterknife library, DebouncingOnClickListener keeps one enabled flag shared by all
    // its instances. A click on any bound button therefore blocks clicks on every other bound
    // button until the flag is reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that the single onViewClicked handler, shared by many
        // buttons here, can tell which one fired.
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast, record and listener steps as the playback button. The id differs, but the
    // handler is the same.
    view = finder.findRequiredView(source, R.id.video_evaluate, "field 'videoEvaluate' and method 'onViewClicked'");
    target.videoEvaluate = finder.castView(view, R.id.video_evaluate, "field 'videoEvaluate'");
    ((InnerUnbinder) unbinder).videoEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field-only binding: there is no listener, so the view is not recorded in the unbinder, and
    // unbind() only nulls the field.
    view = finder.findRequiredView(source, R.id.video_evaluate_ll, "field 'videoEvaluate_ll'");
    target.videoEvaluate_ll = finder.castView(view, R.id.video_evaluate_ll, "field 'videoEvaluate_ll'");
    // Talk-back, PTZ, capture and record below each follow the same four steps into onViewClicked.
    view = finder.findRequiredView(source, R.id.video_talk_back, "field 'videoTalkBack' and method 'onViewClicked'");
    target.videoTalkBack = finder.castView(view, R.id.video_talk_back, "field 'videoTalkBack'");
    ((InnerUnbinder) unbinder).videoTalkBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_ptz_bg, "field 'videoPtzBg' and method 'onViewClicked'");
    target.videoPtzBg = finder.castView(view, R.id.video_ptz_bg, "field 'videoPtzBg'");
    ((InnerUnbinder) unbinder).videoPtzBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_capture, "field 'videoCapture' and method 'onViewClicked'");
    target.videoCapture = finder.castView(view, R.id.video_capture, "field 'videoCapture'");
    ((InnerUnbinder) unbinder).videoCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'onViewClicked'");
    target.videoRecord = finder.castView(view, R.id.video_record, "field 'videoRecord'");
    ((InnerUnbinder) unbinder).videoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The portrait bottom area and the store name are plain field bindings with no click handling.
    view = finder.findRequiredView(source, R.id.video_play_portrait_bottom, "field 'video_play_portrait_bottom'");
    target.video_play_portrait_bottom = finder.castView(view, R.id.video_play_portrait_bottom, "field 'video_play_portrait_bottom'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    // The store, list/grid, scenario and day/week buttons that follow all go to onViewClicked as
    // well. Each is recorded so its listener can be removed.
    view = finder.findRequiredView(source, R.id.video_more_store, "field 'video_more_store' and method 'onViewClicked'");
    target.video_more_store = finder.castView(view, R.id.video_more_store, "field 'video_more_store'");
    ((InnerUnbinder) unbinder).videoMoreStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_list_or_grid, "field 'video_list_or_grid' and method 'onViewClicked'");
    target.video_list_or_grid = finder.castView(view, R.id.video_list_or_grid, "field 'video_list_or_grid'");
    ((InnerUnbinder) unbinder).videoListOrGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scenario_change, "field 'scenario_change' and method 'onViewClicked'");
    target.scenario_change = finder.castView(view, R.id.scenario_change, "field 'scenario_change'");
    ((InnerUnbinder) unbinder).scenarioChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_day, "field 'check_day' and method 'onViewClicked'");
    target.check_day = finder.castView(view, R.id.check_day, "field 'check_day'");
    ((InnerUnbinder) unbinder).checkDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_week, "field 'check_week' and method 'onViewClicked'");
    target.check_week = finder.castView(view, R.id.check_week, "field 'check_week'");
    ((InnerUnbinder) unbinder).checkWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This group of four ids (play, evaluation, capture and clip) goes to a different shared
    // handler, onPlayBackBottomClick, which receives the clicked view.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayBackBottomClick'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    ((InnerUnbinder) unbinder).playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayBackBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation' and method 'onPlayBackBottomClick'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    ((InnerUnbinder) unbinder).evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayBackBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.capture_playback, "field 'capture_playback' and method 'onPlayBackBottomClick'");
    target.capture_playback = finder.castView(view, R.id.capture_playback, "field 'capture_playback'");
    ((InnerUnbinder) unbinder).capturePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayBackBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clip_playback, "field 'clip_playback' and method 'onPlayBackBottomClick'");
    target.clip_playback = finder.castView(view, R.id.clip_playback, "field 'clip_playback'");
    ((InnerUnbinder) unbinder).clipPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayBackBottomClick(p0);
      }
    });
    // The guide image goes back to onViewClicked, so that handler must also recognise this id.
    view = finder.findRequiredView(source, R.id.guide_img, "field 'guide_img' and method 'onViewClicked'");
    target.guide_img = finder.castView(view, R.id.guide_img, "field 'guide_img'");
    ((InnerUnbinder) unbinder).guideImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_below_surface_playback_Rl_layout, "field 'new_below_surface_playback_Rl_layout'");
    target.new_below_surface_playback_Rl_layout = finder.castView(view, R.id.new_below_surface_playback_Rl_layout, "field 'new_below_surface_playback_Rl_layout'");
    // No castView here, so the field receives the view exactly as found. Its declared type must
    // accept a plain View.
    view = finder.findRequiredView(source, R.id.video_ptz_help, "field 'video_ptz_help'");
    target.video_ptz_help = view;
    view = finder.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.parentView, "field 'parentView'");
    // onTalkClicked takes no argument, so the clicked view is dropped and the handler cannot tell
    // where the click came from.
    view = finder.findRequiredView(source, R.id.talk_close_btn, "field 'talkCloseBtn' and method 'onTalkClicked'");
    target.talkCloseBtn = finder.castView(view, R.id.talk_close_btn, "field 'talkCloseBtn'");
    ((InnerUnbinder) unbinder).talkCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTalkClicked();
      }
    });
    // The talk start control is bound as a field only. Clicks on it are not routed through this
    // binder.
    view = finder.findRequiredView(source, R.id.start_talk, "field 'startTalk'");
    target.startTalk = finder.castView(view, R.id.start_talk, "field 'startTalk'");
    // Assigned without a cast, like the PTZ help view, but still recorded and wired to
    // onHalfClick, which receives the clicked view.
    view = finder.findRequiredView(source, R.id.video_half_talk, "field 'video_half_talk' and method 'onHalfClick'");
    target.video_half_talk = view;
    ((InnerUnbinder) unbinder).videoHalfTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHalfClick(p0);
      }
    });
    // The toolbar and the play container are field-only bindings.
    view = finder.findRequiredView(source, R.id.video_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.video_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.realplay_play_rl, "field 'realplay_play_rl'");
    target.realplay_play_rl = finder.castView(view, R.id.realplay_play_rl, "field 'realplay_play_rl'");
    // The video surface itself is clickable. Its handler takes no argument, so only the fact of a
    // tap reaches the activity.
    view = finder.findRequiredView(source, R.id.realplay_sv, "field 'mRealPlaySv' and method 'onremotePlaybackWndSvClick'");
    target.mRealPlaySv = finder.castView(view, R.id.realplay_sv, "field 'mRealPlaySv'");
    ((InnerUnbinder) unbinder).realplaySvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onremotePlaybackWndSvClick();
      }
    });
    // From here to the record text view, every id is a field-only binding. There are no listeners
    // and nothing is recorded in the unbinder, so the activity must attach any interaction itself.
    view = finder.findRequiredView(source, R.id.realplay_loading_rl, "field 'mRealPlayLoadingRl'");
    target.mRealPlayLoadingRl = finder.castView(view, R.id.realplay_loading_rl, "field 'mRealPlayLoadingRl'");
    view = finder.findRequiredView(source, R.id.realplay_control_rl, "field 'realplay_control_rl'");
    target.realplay_control_rl = finder.castView(view, R.id.realplay_control_rl, "field 'realplay_control_rl'");
    view = finder.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton'");
    target.mFullscreenButton = finder.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'");
    view = finder.findRequiredView(source, R.id.realplay_stop_btn, "field 'mIvStop'");
    target.mIvStop = finder.castView(view, R.id.realplay_stop_btn, "field 'mIvStop'");
    view = finder.findRequiredView(source, R.id.realplay_sound_btn, "field 'mIvSound'");
    target.mIvSound = finder.castView(view, R.id.realplay_sound_btn, "field 'mIvSound'");
    view = finder.findRequiredView(source, R.id.video_ibCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.video_ibCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.video_fullsc_talk, "field 'video_fullsc_talk'");
    target.video_fullsc_talk = finder.castView(view, R.id.video_fullsc_talk, "field 'video_fullsc_talk'");
    view = finder.findRequiredView(source, R.id.video_fullsc_dianzifangda, "field 'video_fullsc_dianzifangda'");
    target.video_fullsc_dianzifangda = finder.castView(view, R.id.video_fullsc_dianzifangda, "field 'video_fullsc_dianzifangda'");
    view = finder.findRequiredView(source, R.id.realplay_quality_btn, "field 'mBtnQuality'");
    target.mBtnQuality = finder.castView(view, R.id.realplay_quality_btn, "field 'mBtnQuality'");
    view = finder.findRequiredView(source, R.id.realplay_frame_btn, "field 'realplay_frame_btn'");
    target.realplay_frame_btn = finder.castView(view, R.id.realplay_frame_btn, "field 'realplay_frame_btn'");
    view = finder.findRequiredView(source, R.id.reaplay_rltFulTalk, "field 'reaplay_rltFulTalk'");
    target.reaplay_rltFulTalk = finder.castView(view, R.id.reaplay_rltFulTalk, "field 'reaplay_rltFulTalk'");
    view = finder.findRequiredView(source, R.id.reaplay_rltFulControl, "field 'mRLControl'");
    target.mRLControl = finder.castView(view, R.id.reaplay_rltFulControl, "field 'mRLControl'");
    view = finder.findRequiredView(source, R.id.reaplay_rltFulDianzifangda, "field 'mRLFulDianzifangda'");
    target.mRLFulDianzifangda = finder.castView(view, R.id.reaplay_rltFulDianzifangda, "field 'mRLFulDianzifangda'");
    view = finder.findRequiredView(source, R.id.reaplay_rltFulCamera, "field 'mRLCamera'");
    target.mRLCamera = finder.castView(view, R.id.reaplay_rltFulCamera, "field 'mRLCamera'");
    view = finder.findRequiredView(source, R.id.reaplay_rltFulXD, "field 'mRLXD'");
    target.mRLXD = finder.castView(view, R.id.reaplay_rltFulXD, "field 'mRLXD'");
    view = finder.findRequiredView(source, R.id.reaplay_rltFulRecord, "field 'mRLRecord'");
    target.mRLRecord = finder.castView(view, R.id.reaplay_rltFulRecord, "field 'mRLRecord'");
    view = finder.findRequiredView(source, R.id.video_rlInfo, "field 'video_rlInfo'");
    target.video_rlInfo = finder.castView(view, R.id.video_rlInfo, "field 'video_rlInfo'");
    view = finder.findRequiredView(source, R.id.videoInfo_tvName, "field 'mTxtRName'");
    target.mTxtRName = finder.castView(view, R.id.videoInfo_tvName, "field 'mTxtRName'");
    view = finder.findRequiredView(source, R.id.videoInfo_rate, "field 'videoInfo_rate'");
    target.videoInfo_rate = finder.castView(view, R.id.videoInfo_rate, "field 'videoInfo_rate'");
    view = finder.findRequiredView(source, R.id.video_rlPlusRoot, "field 'video_rlPlusRoot'");
    target.video_rlPlusRoot = finder.castView(view, R.id.video_rlPlusRoot, "field 'video_rlPlusRoot'");
    view = finder.findRequiredView(source, R.id.video_llPlus, "field 'video_llPlus'");
    target.video_llPlus = finder.castView(view, R.id.video_llPlus, "field 'video_llPlus'");
    view = finder.findRequiredView(source, R.id.video_rlPlay, "field 'video_rlPlay'");
    target.video_rlPlay = finder.castView(view, R.id.video_rlPlay, "field 'video_rlPlay'");
    view = finder.findRequiredView(source, R.id.realplay_record_ly, "field 'mRealPlayRecordLy'");
    target.mRealPlayRecordLy = finder.castView(view, R.id.realplay_record_ly, "field 'mRealPlayRecordLy'");
    view = finder.findRequiredView(source, R.id.realplay_record_tv, "field 'mRealPlayRecordTv'");
    target.mRealPlayRecordTv = finder.castView(view, R.id.realplay_record_tv, "field 'mRealPlayRecordTv'");
    // The panel and the grid parent are stored as plain View without a cast, so the fields'
    // declared types must accept a View.
    view = finder.findRequiredView(source, R.id.llPanel, "field 'panel'");
    target.panel = view;
    view = finder.findRequiredView(source, R.id.llGridParent, "field 'llGridParent'");
    target.llGridParent = view;
    // The fold and unfold views are field-only bindings.
    view = finder.findRequiredView(source, R.id.ivFold, "field 'ivFold'");
    target.ivFold = finder.castView(view, R.id.ivFold, "field 'ivFold'");
    view = finder.findRequiredView(source, R.id.ivunFold, "field 'unFold'");
    target.unFold = finder.castView(view, R.id.ivunFold, "field 'unFold'");
    // The seven grid buttons from here on all go to onGridView with the clicked view. The handler
    // has to branch on the view's id to decide what to do.
    view = finder.findRequiredView(source, R.id.recordBtn_new, "field 'recordBtn_new' and method 'onGridView'");
    target.recordBtn_new = finder.castView(view, R.id.recordBtn_new, "field 'recordBtn_new'");
    ((InnerUnbinder) unbinder).recordBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.captureBtn_new, "field 'captureBtn_new' and method 'onGridView'");
    target.captureBtn_new = finder.castView(view, R.id.captureBtn_new, "field 'captureBtn_new'");
    ((InnerUnbinder) unbinder).captureBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TempPatrolBtn_new, "field 'TempPatrolBtn_new' and method 'onGridView'");
    target.TempPatrolBtn_new = finder.castView(view, R.id.TempPatrolBtn_new, "field 'TempPatrolBtn_new'");
    ((InnerUnbinder) unbinder).TempPatrolBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CloudControlBtn_new, "field 'CloudControlBtn_new' and method 'onGridView'");
    target.CloudControlBtn_new = finder.castView(view, R.id.CloudControlBtn_new, "field 'CloudControlBtn_new'");
    ((InnerUnbinder) unbinder).CloudControlBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.DuijiangBtn_new, "field 'DuijiangBtn_new' and method 'onGridView'");
    target.DuijiangBtn_new = finder.castView(view, R.id.DuijiangBtn_new, "field 'DuijiangBtn_new'");
    ((InnerUnbinder) unbinder).DuijiangBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.DianzifangdaBtn_new, "field 'DianzifangdaBtn_new' and method 'onGridView'");
    target.DianzifangdaBtn_new = finder.castView(view, R.id.DianzifangdaBtn_new, "field 'DianzifangdaBtn_new'");
    ((InnerUnbinder) unbinder).DianzifangdaBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.FanzhuanBtn_new, "field 'FanzhuanBtn_new' and method 'onGridView'");
    target.FanzhuanBtn_new = finder.castView(view, R.id.FanzhuanBtn_new, "field 'FanzhuanBtn_new'");
    ((InnerUnbinder) unbinder).FanzhuanBtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGridView(p0);
      }
    });
    // The overturn view, the calendar controls, the tabs and the progress layouts that follow are
    // field-only bindings.
    view = finder.findRequiredView(source, R.id.landscape_overturn, "field 'landscape_overturn'");
    target.landscape_overturn = finder.castView(view, R.id.landscape_overturn, "field 'landscape_overturn'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.timeRulerView, "field 'timeRulerView'");
    target.timeRulerView = finder.castView(view, R.id.timeRulerView, "field 'timeRulerView'");
    view = finder.findRequiredView(source, R.id.calendar_year_month, "field 'calendar_year_month'");
    target.calendar_year_month = finder.castView(view, R.id.calendar_year_month, "field 'calendar_year_month'");
    view = finder.findRequiredView(source, R.id.before_month, "field 'before_month'");
    target.before_month = finder.castView(view, R.id.before_month, "field 'before_month'");
    view = finder.findRequiredView(source, R.id.next_month, "field 'next_month'");
    target.next_month = finder.castView(view, R.id.next_month, "field 'next_month'");
    view = finder.findRequiredView(source, R.id.system_calendarView, "field 'system_calendarView'");
    target.system_calendarView = finder.castView(view, R.id.system_calendarView, "field 'system_calendarView'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.upRelative, "field 'upRelative'");
    target.upRelative = finder.castView(view, R.id.upRelative, "field 'upRelative'");
    view = finder.findRequiredView(source, R.id.touch_progress_layout, "field 'touch_progress_layout'");
    target.touch_progress_layout = finder.castView(view, R.id.touch_progress_layout, "field 'touch_progress_layout'");
    // The short description row calls a no-argument handler, so the view is not passed on.
    view = finder.findRequiredView(source, R.id.rlShortDescription, "field 'rlShortDescription' and method 'onRlShortDescriptionClick'");
    target.rlShortDescription = finder.castView(view, R.id.rlShortDescription, "field 'rlShortDescription'");
    ((InnerUnbinder) unbinder).rlShortDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlShortDescriptionClick();
      }
    });
    // The control area is a field-only binding.
    view = finder.findRequiredView(source, R.id.control_area, "field 'control_area'");
    target.control_area = finder.castView(view, R.id.control_area, "field 'control_area'");
    // The four portrait controls (play/pause, capture, temp patrol and clip) share
    // onPorViewClicked, which receives the clicked view.
    view = finder.findRequiredView(source, R.id.tvPlayPause, "field 'tvPlayPause' and method 'onPorViewClicked'");
    target.tvPlayPause = finder.castView(view, R.id.tvPlayPause, "field 'tvPlayPause'");
    ((InnerUnbinder) unbinder).tvPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCapture, "field 'tvCapture' and method 'onPorViewClicked'");
    target.tvCapture = finder.castView(view, R.id.tvCapture, "field 'tvCapture'");
    ((InnerUnbinder) unbinder).tvCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTempPatrol, "field 'tvTempPatrol' and method 'onPorViewClicked'");
    target.tvTempPatrol = finder.castView(view, R.id.tvTempPatrol, "field 'tvTempPatrol'");
    ((InnerUnbinder) unbinder).tvTempPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClip, "field 'tvClip' and method 'onPorViewClicked'");
    target.tvClip = finder.castView(view, R.id.tvClip, "field 'tvClip'");
    ((InnerUnbinder) unbinder).tvClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPorViewClicked(p0);
      }
    });
    // The temp patrol layout and the view after it are field-only bindings.
    view = finder.findRequiredView(source, R.id.relayoyut_TempPatrol, "field 'relayoyut_TempPatrol'");
    target.relayoyut_TempPatrol = finder.castView(view, R.id.relayoyut_TempPatrol, "field 'relayoyut_TempPatrol'");
    view = finder.findRequiredView(source, R.id.xundian, "field 'xundian'");
    target.xundian = finder.castView(view, R.id.xundian, "field 'xundian'");
    // The five remote playback buttons share onPlaybackViewClicked. The fullscreen playback button
    // near the end of bind() also calls it, so that handler must recognise six ids.
    view = finder.findRequiredView(source, R.id.remote_playback_pause_btn, "field 'remotePlaybackPauseBtn' and method 'onPlaybackViewClicked'");
    target.remotePlaybackPauseBtn = finder.castView(view, R.id.remote_playback_pause_btn, "field 'remotePlaybackPauseBtn'");
    ((InnerUnbinder) unbinder).remotePlaybackPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlaybackViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_sound_btn, "field 'remotePlaybackSoundBtn' and method 'onPlaybackViewClicked'");
    target.remotePlaybackSoundBtn = finder.castView(view, R.id.remote_playback_sound_btn, "field 'remotePlaybackSoundBtn'");
    ((InnerUnbinder) unbinder).remotePlaybackSoundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlaybackViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_capture_btn, "field 'remotePlaybackCaptureBtn' and method 'onPlaybackViewClicked'");
    target.remotePlaybackCaptureBtn = finder.castView(view, R.id.remote_playback_capture_btn, "field 'remotePlaybackCaptureBtn'");
    ((InnerUnbinder) unbinder).remotePlaybackCaptureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlaybackViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_scan_shop_btn, "field 'remotePlaybackScanShopBtn' and method 'onPlaybackViewClicked'");
    target.remotePlaybackScanShopBtn = finder.castView(view, R.id.remote_playback_scan_shop_btn, "field 'remotePlaybackScanShopBtn'");
    ((InnerUnbinder) unbinder).remotePlaybackScanShopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlaybackViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_playback_video_recording_btn, "field 'remotePlaybackVideoRecordingBtn' and method 'onPlaybackViewClicked'");
    target.remotePlaybackVideoRecordingBtn = finder.castView(view, R.id.remote_playback_video_recording_btn, "field 'remotePlaybackVideoRecordingBtn'");
    ((InnerUnbinder) unbinder).remotePlaybackVideoRecordingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlaybackViewClicked(p0);
      }
    });
    // The record indicator views, the info texts and the info container are field-only bindings.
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
    // The play button on the loading overlay forwards to onPlayClicked with the clicked view.
    view = finder.findRequiredView(source, R.id.loading_play_btn, "field 'loading_play_btn' and method 'onPlayClicked'");
    target.loading_play_btn = finder.castView(view, R.id.loading_play_btn, "field 'loading_play_btn'");
    ((InnerUnbinder) unbinder).loadingPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayClicked(p0);
      }
    });
    // The seek bar and its begin and end time labels are field-only bindings.
    view = finder.findRequiredView(source, R.id.progress_seekbar, "field 'progress_seekbar'");
    target.progress_seekbar = finder.castView(view, R.id.progress_seekbar, "field 'progress_seekbar'");
    view = finder.findRequiredView(source, R.id.begin_time_tv, "field 'begin_time_tv'");
    target.begin_time_tv = finder.castView(view, R.id.begin_time_tv, "field 'begin_time_tv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'end_time_tv'");
    target.end_time_tv = finder.castView(view, R.id.end_time_tv, "field 'end_time_tv'");
    // A method-only binding: the activity has no field for this view, so the unbinder's reference
    // is the only one used later to remove its listener.
    view = finder.findRequiredView(source, R.id.fullscreen_button_playback, "method 'onPlaybackViewClicked'");
    ((InnerUnbinder) unbinder).fullscreenButtonPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlaybackViewClicked(p0);
      }
    });
    // Also method-only, with a no-argument handler. Neither this view nor its click source reaches
    // the activity.
    view = finder.findRequiredView(source, R.id.tvDate, "method 'onTvDateClick'");
    ((InnerUnbinder) unbinder).tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvDateClick();
      }
    });
    // Every lookup succeeded by this point, so each recorded view in the unbinder is non-null,
    // which unbind(T) relies on.
    return unbinder;
  }

  /**
   * Kept as an overridable hook, so a subclass binder can return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds its own references to the listener-bearing views, so unbind removes listeners from
   * exactly the views they were set on, even if the activity has since reassigned its fields.
   */
  protected static class InnerUnbinder<T extends NewRealPlayActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind(). Its nulling is what makes a second
     * unbind() fail.
     */
    private T target;

    /**
     * Each of these package-private fields is set by bind() right after the matching
     * findRequiredView and before the listener is attached.
     */
    View videoGoToPlaybackView;

    View videoEvaluateView;

    View videoTalkBackView;

    View videoPtzBgView;

    View videoCaptureView;

    View videoRecordView;

    View videoMoreStoreView;

    View videoListOrGridView;

    View scenarioChangeView;

    View checkDayView;

    View checkWeekView;

    View playView;

    View evaluationView;

    View capturePlaybackView;

    View clipPlaybackView;

    View guideImgView;

    View talkCloseBtnView;

    View videoHalfTalkView;

    View realplaySvView;

    View recordBtnNewView;

    View captureBtnNewView;

    View TempPatrolBtnNewView;

    View CloudControlBtnNewView;

    View DuijiangBtnNewView;

    View DianzifangdaBtnNewView;

    View FanzhuanBtnNewView;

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

    View loadingPlayBtnView;

    View fullscreenButtonPlaybackView;

    /**
     * The last recorded view, one of the two with a listener but no activity field.
     */
    View tvDateView;

    /**
     * Only stores the target. The view fields stay null until bind() fills them, so calling
     * unbind() on an unbinder that bind() did not fill would fail on its first listener reset.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the single-use guard cannot be bypassed by a subclass. Extra clearing belongs in
     * an override of unbind(T).
     */
    @Override public final void unbind() {
      // A second call, or any call after the bindings are cleared, throws instead of silently
      // nulling fields that the activity may have set again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The field is passed as the parameter before it is nulled, so the protected overload still
      // sees the activity it must clear.
      unbind(target);
      // Cleared only after unbind(T) returns. If that throws, target stays set and unbind() can be
      // tried again.
      target = null;
    }

    /**
     * The parameter shadows the field. Everything below works on the passed activity, and the
     * listener removals use the views recorded during bind().
     */
    protected void unbind(T target) {
      // Each listener is removed before its field is nulled. The removal goes through the
      // unbinder's own view reference, so nulling the activity field does not affect it.
      videoGoToPlaybackView.setOnClickListener(null);
      target.videoGoToPlayback = null;
      videoEvaluateView.setOnClickListener(null);
      target.videoEvaluate = null;
      // Field-only bindings are just nulled. There is no listener on them to remove.
      target.videoEvaluate_ll = null;
      videoTalkBackView.setOnClickListener(null);
      target.videoTalkBack = null;
      videoPtzBgView.setOnClickListener(null);
      target.videoPtzBg = null;
      videoCaptureView.setOnClickListener(null);
      target.videoCapture = null;
      videoRecordView.setOnClickListener(null);
      target.videoRecord = null;
      target.video_play_portrait_bottom = null;
      target.store_name = null;
      videoMoreStoreView.setOnClickListener(null);
      target.video_more_store = null;
      videoListOrGridView.setOnClickListener(null);
      target.video_list_or_grid = null;
      scenarioChangeView.setOnClickListener(null);
      target.scenario_change = null;
      checkDayView.setOnClickListener(null);
      target.check_day = null;
      checkWeekView.setOnClickListener(null);
      target.check_week = null;
      playView.setOnClickListener(null);
      target.play = null;
      evaluationView.setOnClickListener(null);
      target.evaluation = null;
      capturePlaybackView.setOnClickListener(null);
      target.capture_playback = null;
      clipPlaybackView.setOnClickListener(null);
      target.clip_playback = null;
      guideImgView.setOnClickListener(null);
      target.guide_img = null;
      // The PTZ help view and the parent view were stored without a cast and are nulled the same
      // way as the others.
      target.new_below_surface_playback_Rl_layout = null;
      target.video_ptz_help = null;
      target.parentView = null;
      talkCloseBtnView.setOnClickListener(null);
      target.talkCloseBtn = null;
      target.startTalk = null;
      videoHalfTalkView.setOnClickListener(null);
      target.video_half_talk = null;
      target.mToolbar = null;
      target.realplay_play_rl = null;
      realplaySvView.setOnClickListener(null);
      target.mRealPlaySv = null;
      target.mRealPlayLoadingRl = null;
      target.realplay_control_rl = null;
      target.mFullscreenButton = null;
      target.mIvStop = null;
      target.mIvSound = null;
      target.ivCollect = null;
      target.video_fullsc_talk = null;
      target.video_fullsc_dianzifangda = null;
      target.mBtnQuality = null;
      target.realplay_frame_btn = null;
      target.reaplay_rltFulTalk = null;
      target.mRLControl = null;
      target.mRLFulDianzifangda = null;
      target.mRLCamera = null;
      target.mRLXD = null;
      target.mRLRecord = null;
      target.video_rlInfo = null;
      target.mTxtRName = null;
      target.videoInfo_rate = null;
      target.video_rlPlusRoot = null;
      target.video_llPlus = null;
      target.video_rlPlay = null;
      target.mRealPlayRecordLy = null;
      target.mRealPlayRecordTv = null;
      target.panel = null;
      target.llGridParent = null;
      target.ivFold = null;
      target.unFold = null;
      // The seven grid buttons are each detached from onGridView and then nulled, in the order
      // they were bound.
      recordBtnNewView.setOnClickListener(null);
      target.recordBtn_new = null;
      captureBtnNewView.setOnClickListener(null);
      target.captureBtn_new = null;
      TempPatrolBtnNewView.setOnClickListener(null);
      target.TempPatrolBtn_new = null;
      CloudControlBtnNewView.setOnClickListener(null);
      target.CloudControlBtn_new = null;
      DuijiangBtnNewView.setOnClickListener(null);
      target.DuijiangBtn_new = null;
      DianzifangdaBtnNewView.setOnClickListener(null);
      target.DianzifangdaBtn_new = null;
      FanzhuanBtnNewView.setOnClickListener(null);
      target.FanzhuanBtn_new = null;
      target.landscape_overturn = null;
      target.calendar = null;
      target.timeRulerView = null;
      target.calendar_year_month = null;
      target.before_month = null;
      target.next_month = null;
      target.system_calendarView = null;
      target.tabs = null;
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
      target.remoteplaybackRecordIv = null;
      target.remoteplaybackRecordTv = null;
      target.remoteplaybackRecordLy = null;
      target.info_Title = null;
      target.info_store_name = null;
      target.info_resource_name = null;
      target.info_time = null;
      target.info = null;
      // The loading play button is detached before its field is cleared, matching its bind order.
      loadingPlayBtnView.setOnClickListener(null);
      target.loading_play_btn = null;
      target.progress_seekbar = null;
      target.begin_time_tv = null;
      target.end_time_tv = null;
      // These last two views have no activity field, so clearing their listeners is their whole
      // teardown. After this, no bound view calls back into the activity.
      fullscreenButtonPlaybackView.setOnClickListener(null);
      tvDateView.setOnClickListener(null);
    }
  }
}
