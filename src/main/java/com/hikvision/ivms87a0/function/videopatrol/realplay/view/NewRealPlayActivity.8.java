package com.hikvision.ivms87a0.function.videopatrol.realplay.view;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.MyApplication;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabReq;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabRes;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean._ObjCapturePath;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RecentCameraPresenter;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunStoreActivity;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.MIUIPopup;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.othershe.calendarview.CalendarView;
import com.videogo.openapi.EZConstants;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Live-play screen for one store. Device, recent and collection lists drive it through tagged
 * EventBus events. Presenter results come back through IRTVideoView and IRecentCameraView.
 */
public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {

    @BindView(R.id.check_day)
    MyRadioButton check_day;
    @BindView(R.id.check_week)
    MyRadioButton check_week;

    private VideoFragmentAdapter videoFragmentAdapter;
    private ViewPager viewPager;

    @BindView(R.id.parentView)
    RelativeLayout parentView;

    @BindView(R.id.video_list_or_grid)
    ImageButton video_list_or_grid;

    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;

    @BindView(R.id.guide_img)
    ImageView guide_img;
    @BindView(R.id.calendar)
    CalendarView calendar;

    @BindView(R.id.video_more_store)
    TextView video_more_store;
    @BindView(R.id.realplay_quality_btn)
    Button mBtnQuality;
    @BindView(R.id.video_play_portrait_bottom)
    LinearLayout video_play_portrait_bottom;

    @BindView(R.id.video_ibCollect)
    ImageView ivCollect;

    @BindView(R.id.video_record)
    ImageButton videoRecord;
    @BindView(R.id.realplay_record_ly)
    LinearLayout mRealPlayRecordLy;

    @BindView(R.id.scenario_change)
    ImageButton scenario_change;
    /**
     * Scene tabs from the last successful fetch, shown in the popup.
     */
    private List<SceneTabRes.DataBean> dataBeans;

    /**
     * 门店ID
     */
    private String mStoreID = null;

    private String storeUserId;

    /**
     * 监控点ID
     */
    private String mCurResourceId = null;

    /**
     * 正在播放的监控点
     */
    private ObjResource playingResource = null;

    /**
     * 播放，设置流等流程的状态
     */
    private int mStatus = 2; // 2 未播放，3 正在播放

    /**
     * 是否在收藏中
     */
    private boolean isCollectting = false;
    private ScreenOrientationHelper screenOrientationHelper;
    EzvizMirrorBiz ezvizMirrorBiz = null;
    /**
     * 播放器实例
     */
    private MyEZPlayer myEZPlayer;

    WaitDialog mWaitDialog = null;

    /**
     * 清晰度PopWindow
     */
    EZVideoLevelPopWindows ezVideoLevelPopWindows;

    UI_yuzhidian ui_yuzhidian;
    UI_HorizontalPTZ ui_horizontalPTZ;
    UI_VerticalPTZ ui_verticalPTZ;
    /**
     * 关闭对讲的定时器
     */
    Timer closeVoiceTalk;
    Timer recoedTimer;
    private Timer setFlowTimer;

    RTVideoPre mRTVideoPre = null;
    /**
     * Together with needPlayId, set to play one given resource as soon as a device list containing
     * it arrives.
     */
    boolean isFisrt2Video = false;
    String needPlayId = "";
    /**
     * Start and end of the day used for playback queries.
     */
    private Calendar pickCalendarstart = Calendar.getInstance();
    private Calendar pickCalendarend = Calendar.getInstance();
    /**
     * When set, a refreshed device list auto-plays its first online device unless on mobile data.
     */
    private boolean playFirstOnlineDevice = false;

    private boolean isStartTalk = false;
    private MIUIPopup mPopupWindow;
    /**
     * When set, the playback day is taken from queryDate, in epoch milliseconds.
     */
    private boolean isMsg = false;
    private long queryDate = 0;
    private RecentCameraPresenter recentCameraPresenter;

    /**
     * Allowed only while playing and only for the storePatroller identity. A frame is captured
     * first; on success the capture and thumbnail paths go to RadomXunStoreActivity under request
     * code 1001.
     */
    private void tempPatrol() {
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }

        if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
            Toaster.showShort(mContext, getString(R.string.video_no_quanxian));
        } else {
            String fileName = LocalFileUtil.getFormatedFileName(playingResource.getDeviceSerial());
            // Final so the capture callback can read the paths after capture() returns.
            final String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
            final String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName,
                    true);
            myEZPlayer.capture(path, thumnailPath,
                    new OnCaptureLsn() {

                        @Override
                        public void onSuccess(String msg) {
                            _ObjCapturePath mobjCap = new _ObjCapturePath();
                            mobjCap.setOriPath(path);
                            mobjCap.setThuPath(thumnailPath);


                            Intent intent = new Intent(
                                    NewRealPlayActivity.this,
                                    RadomXunStoreActivity.class);


                            intent.putExtra("STORE_ID", mStoreID);
                            intent.putExtra("THU_PATH", mobjCap.getThuPath());
                            intent.putExtra("ORI_PATH", mobjCap.getOriPath());
                            // playingResource is read when the capture succeeds, not when it was
                            // started.
                            intent.putExtra("RESOURCE_NAME", playingResource.getResourceName());
                            intent.putExtra("RESOURCE_ID", playingResource.getResourceId());

                            startActivityForResult(intent, 1001);
                        }

                        @Override
                        public void onError(String msg) {
                            toastShort(msg);
                        }
                    });
        }
    }


    /**
     * Requires mStatus 3. With no player nothing happens. An unknown capability (null) shows an
     * error. Full duplex toggles talk on and off. Half duplex locks sensor rotation and always
     * starts talk.
     */
    private void talk() {
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }

        if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == null) {
            toastShort(getString(R.string.video_select_detail_error));
            return;
        } else if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
            toastShort(getString(R.string.video_not_support_talk));
            return;
        } else if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex) {
            if (isStartTalk == false) {
                startVoiceTalk();
            } else {
                stopVoiceTalk();
            }
        } else if (myEZPlayer != null && myEZPlayer.getIsSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
            // Rotation is fixed before starting half-duplex talk, so the screen does not turn
            // while talk is running.
            screenOrientationHelper.disableSensorOrientation();
            startVoiceTalk();
        }
    }

    private void startVoiceTalk() {
        if (null != mWaitDialog) {
            mWaitDialog.setWaitText(getString(R.string.video_start_talking));
            mWaitDialog.show();
        }
        myEZPlayer.startVoiceTalk();
    }

    /**
     * Hides the talk view first, then stops talk and waits a fixed 10000 ms (10 s). Only then does
     * it clear isStartTalk, dismiss the dialog and toast success. The toast comes from the timer,
     * not from any result of stopVoiceTalk.
     */
    private void stopVoiceTalk() {
        closeTalkViewChange();

        if (null != mWaitDialog) {
            mWaitDialog.setWaitText(getString(R.string.video_close_talking));
            mWaitDialog.show();
        }
        myEZPlayer.stopVoiceTalk();
        closeVoiceTalk = new Timer();
        closeVoiceTalk.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs its task on its own background thread, so the flag, dialog and
                // toast changes are posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isStartTalk = false;
                        if (null != mWaitDialog) {
                            // By the time the timer fires the activity may be gone, so a failing
                            // dismiss is caught here rather than crashing.
                            try {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        toastShort(getString(R.string.video_talk_close_success));
                    }
                });
            }
        }, 10000);
    }


    /**
     * The three play subscribers behave the same: record the camera as recent, then play it. Only
     * the EventBus tag differs.
     */
    @Subscriber(tag = "TAG_VIDEO_PLAY_RECENT")
    public void eventPlayRecently(VideoGridItem selectedItem) {
        recentCameraPresenter.putRecentCamera(sessionId, selectedItem.resourceID, selectedItem.imgURL);
        onVideoGridItemClick(selectedItem);
    }


    @Subscriber(tag = "TAG_VIDEO_PLAY_DEVICE")
    public void eventPlayDevice(VideoGridItem selectedItem) {
        recentCameraPresenter.putRecentCamera(sessionId, selectedItem.resourceID, selectedItem.imgURL);
        onVideoGridItemClick(selectedItem);
    }

    @Subscriber(tag = "TAG_VIDEO_PLAY_MY_COLLECTION")
    public void eventPlayCollection(VideoGridItem selectedItem) {
        recentCameraPresenter.putRecentCamera(sessionId, selectedItem.resourceID, selectedItem.imgURL);
        onVideoGridItemClick(selectedItem);
    }

    /**
     * The item is looked up in the adapter by resource id. An id the adapter does not know only
     * shows a toast. Talk is closed before switching cameras.
     */
    private void onVideoGridItemClick(VideoGridItem selectedItem) {
        ClickAgent.onEvent(mContext, "video_play_select_camera");

        ObjResource selectObjResource = videoFragmentAdapter.getObjResource(selectedItem.resourceID);

        if (selectObjResource != null) {
            if (isStartTalk) {
                closeTalkViewChange();
            }

            onPlay(selectObjResource);
        } else {
            toastShort(getString(R.string.video_deveice_not_exit));
        }
    }


    /**
     * 修改清晰度按钮文字
     */
    private void setVideoLevel() {
        // Matches on the numeric video level. A level that matches none of the four leaves the
        // button text as it was. With no popup nothing changes.
        if (null != ezVideoLevelPopWindows) {
            if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_flunet);
            } else if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_balanced);
            } else if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_hd);
            } else if (ezVideoLevelPopWindows.getCurrentQulityMode().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
                mBtnQuality.setText(R.string.quality_super);
            }
        }

    }

    /**
     * 刷新最近
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_RECENTLY")
    public void eventRefreshRecently(Object any) {
        // First page, up to 50 recent cameras.
        recentCameraPresenter.getRecentCamera(sessionId, mStoreID, 1, 50);
    }

    /**
     * 刷新设备列表
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_DEVICE_LIST")
    public void eventRefreshDeviceList(Object any) {
        // First page, up to 100 devices.
        mRTVideoPre.loadResVideo(1, 100, mStoreID, sessionId);
    }

    /**
     * 刷新我的收藏
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_MY_COLLECTION")
    public void eventRefreshMyCollection(Object any) {
        // First page, up to 100 collected cameras.
        mRTVideoPre.getCollectedCameras(sessionId, mStoreID, 1, 100);
    }


    @Override
    public void resetRes(List<ObjResource> resourceList) {
        videoFragmentAdapter.refreshDeviceList(resourceList);

        // On mobile data the cost hint is shown and the first online device is not auto-played.
        if (NetworkUtils.isMobileData()) {
            ((TextView) findViewById(R.id.videoPatrol_tvHint)).setText(R.string.video_costs_money);
        } else if (playFirstOnlineDevice) {
            videoFragmentAdapter.playDeviceListFirstOnline();
        }

        // Plays needPlayId once. The flag is cleared only on a match, so if the id is missing, a
        // later refresh can still play it. Going through eventPlayDevice also records the camera
        // as recent.
        if (isFisrt2Video && resourceList != null && resourceList.size() > 0) {
            for (ObjResource objResource : resourceList) {
                if (objResource.getResourceId().equals(needPlayId)) {
                    isFisrt2Video = false;
                    VideoGridItem mVideoGridItem = new VideoGridItem();
                    mVideoGridItem.name = objResource.getResourceName();
                    mVideoGridItem.imgURL = objResource.getPicUrl();
                    mVideoGridItem.resourceID = objResource.getResourceId();
                    // An isOnline value of 1 means online; any other value maps to offline.
                    mVideoGridItem.isOnline = objResource.getIsOnline() == 1 ? true : false;

                    eventPlayDevice(mVideoGridItem);
                    break;
                }
            }

        }
    }

    /**
     * An empty list replaces the old one, so no stale devices stay shown after an error.
     */
    @Override
    public void resetResError(String msg) {
        videoFragmentAdapter.refreshDeviceList(new ArrayList<ObjResource>());
        toastShort(msg);
    }

    /**
     * The collection list is refreshed only when its fragment is visible. The toast text follows
     * the adapter's collected state for this resource.
     */
    @Override
    public void onCollectCameraSuccess(ObjResource objResource) {
        // 更新列表
        if (videoFragmentAdapter.videoFragmentMyCollection != null
                && videoFragmentAdapter.videoFragmentMyCollection.isVisible()) {
            EventBus.getDefault().post(new Object(), videoFragmentAdapter.videoFragmentMyCollection.getRefreshTag());
        }

        // 更新提示
        if (videoFragmentAdapter.isCollected(objResource.getResourceId())) {
            toastShort(getString(R.string.storeinfo_collect_cancle));
        } else {
            toastShort(getString(R.string.storeinfo_collect_success));
        }

        EventBus.getDefault().post(new Object(), "TAG_REFRESH_MYINFO_COLLECTION");
        // Cleared on both success and failure.
        isCollectting = false;
    }

    @Override
    public void onCollectCameraFail(BaseFailObj baseFailObj) {
        Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_collect_error) + ":" + baseFailObj.msg);

        // 更新收藏
        ivCollect.setImageResource(videoFragmentAdapter.isCollected(mCurResourceId) ? R.drawable.video_collected_st : R.drawable.video_collect_st);
        isCollectting = false;
    }

    @Override
    public void onGetColletedCameras(List<ObjResource> objResources) {
        videoFragmentAdapter.refreshMyCollection(objResources);
    }

    @Override
    public void getCollectCamerasFail(BaseFailObj baseFailObj) {
        // A failure without a message shows no toast, but the list is still emptied.
        if (baseFailObj != null && baseFailObj.msg != null) {
            toastShort(baseFailObj.msg);
        }

        videoFragmentAdapter.refreshMyCollection(new ArrayList<ObjResource>());
    }

    @Override
    public void onGetRecentCamera(List<ObjResource> recentCameraList) {
        videoFragmentAdapter.refreshRecently(recentCameraList);
    }

    @Override
    public void onGetRecentCameraFail(String errCode, String msg) {
        videoFragmentAdapter.refreshRecently(new ArrayList<ObjResource>());
        toastShort(msg);
    }

    /**
     * The result of recording a recent camera is not acted on; failures stay silent.
     */
    @Override
    public void onPutRecentCamera() {

    }

    @Override
    public void onPutRecentCameraFail(String errCode, String msg) {

    }


    @OnClick({R.id.scenario_change, R.id.check_day, R.id.video_ptz_bg, R.id.video_list_or_grid, R.id.video_capture, R.id.video_record, R.id.check_week, R.id.video_more_store, R.id.guide_img, R.id.video_go_to_playback, R.id.video_evaluate, R.id.video_talk_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scenario_change:
                // Tapping again closes an open popup. Otherwise scene tabs are fetched for
                // mStoreID with the wait dialog shown.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showWait();
                    SceneTabReq sceneTabReq = new SceneTabReq();
                    sceneTabReq.setStoreId(mStoreID);
                    JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(sceneTabReq.toParams(), sceneTabReq, "100001");
                    AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_SCENE_TAB, jsonObject.toString(), new GenericHandler<SceneTabRes>() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String content, final SceneTabRes res) {
                            // The popup and dialog touch views, so the result is handled on the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideWait();
                                    // A null response or null data leaves the wait dialog hidden
                                    // and shows no popup.
                                    if (res != null && res.getData() != null) {

                                        dataBeans = res.getData();
                                        showPopup(dataBeans);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(int statusCode, Header[] headers, String content, Exception error) {
                        }
                    });
                }
                break;
            case R.id.video_list_or_grid:
                // The list/grid flag lives in MyApplication and is shared. Only the current page
                // is updated here.
                if (MyApplication.getInstance().isShowPic) {
                    MyApplication.getInstance().isShowPic = false;
                    video_list_or_grid.setBackgroundResource(R.drawable.video_layout_grid_bg);
                    VideoFragment video = (VideoFragment) videoFragmentAdapter.getItem(viewPager.getCurrentItem());
                    video.setPicMode(MyApplication.getInstance().isShowPic);
                } else {
                    MyApplication.getInstance().isShowPic = true;
                    video_list_or_grid.setBackgroundResource(R.drawable.video_layout_list_bg);
                    VideoFragment video = (VideoFragment) videoFragmentAdapter.getItem(viewPager.getCurrentItem());
                    video.setPicMode(MyApplication.getInstance().isShowPic);
                }
                break;
            case R.id.check_day:
                EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_LOCAL");
                break;
            case R.id.check_week:
                EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_CLOUD");
                break;
            // Opens store selection with type 0 and closes this screen.
            case R.id.video_more_store:
                Intent intent = new Intent(mContext, SelectStoreListAct.class);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                this.finish();
                break;
            case R.id.guide_img:
                setGuideView();
                break;
            // Leaving live view follows a fixed order. Stop recording and its timer, stop talk,
            // stop live play and clear the adapter's playing mark. Then tear down the preset and
            // PTZ popups, the timers and the mirror helper.
            case R.id.video_go_to_playback:
                ClickAgent.onEvent(mContext, "video_replay_start");
                if (myEZPlayer != null) {
                    if (myEZPlayer.bIsRecording) {
                        myEZPlayer.stopRecord();
                        if (recoedTimer != null) {
                            recoedTimer.cancel();
                        }
                        mRealPlayRecordLy.setVisibility(View.GONE);
                    }
                    if (isStartTalk) {
                        stopVoiceTalk();
                    }
                    myEZPlayer.stopRealPlay();
                    videoFragmentAdapter.cancelPlaying();
                }

                if (ui_yuzhidian != null) {
                    ui_yuzhidian.destory();
                }
                if (ui_horizontalPTZ != null) {
                    ui_horizontalPTZ.destory();
                }
                if (ui_verticalPTZ != null) {
                    ui_verticalPTZ.destory();
                }
                if (setFlowTimer != null) {
                    setFlowTimer.cancel();
                }
                if (recoedTimer != null) {
                    recoedTimer.cancel();
                }
                if (ezvizMirrorBiz != null) {
                    ezvizMirrorBiz.destory();
                }
                // From a message (isMsg), the playback day comes from queryDate and no refresh is
                // posted here. Otherwise the day is today.
                if (!isMsg) {
                    // With nothing playing there is no device for playback, so break also skips
                    // showOpenAnim.
                    if (playingResource == null) {
                        break;
                    }
                    // A player is only built here when none existed. When one existed it was
                    // stopped above and is reused for today's range.
                    if (myEZPlayer == null) {
                        myEZPlayer = new MyEZPlayer(EZhandler, MyApplication.getInstance());
                        myEZPlayer.setSurfaceView(mRealPlaySv);
                        myEZPlayer.creatNewPlayer(playingResource.getDeviceSerial(), playingResource.getChannelNo(), onCreatePlayerListen);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        // The range covers the whole calendar day, e.g. 00:00:00 to 23:59:59 of
                        // today.
                        pickCalendarstart.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                        pickCalendarend.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                        EventBus.getDefault().post(new Object(), "TAG_PLAY_BACK_REFRESH_LOCAL");
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // For example, a queryDate at 14:30 on some day gives a range from 00:00:00 to
                    // 23:59:59 of that same day.
                    calendar.setTimeInMillis(queryDate);
                    pickCalendarstart.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                    pickCalendarend.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                }
                showOpenAnim();
                break;
            case R.id.video_evaluate:
                tempPatrol();
                break;
            case R.id.video_talk_back:
                talk();
                break;
            case R.id.video_ptz_bg:
                // PTZ needs live play. Each tap builds a new vertical PTZ popup and hides the
                // portrait bottom bar.
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                ui_verticalPTZ = new UI_VerticalPTZ(NewRealPlayActivity.this, parentView, playingResource);
                ui_verticalPTZ.showPtzPopupWindowNew();
                video_play_portrait_bottom.setVisibility(View.GONE);
                break;
            case R.id.video_capture:
                capture();
                break;
            case R.id.video_record:
                videoRecord();
                break;
            default:
                break;
        }
    }


}
