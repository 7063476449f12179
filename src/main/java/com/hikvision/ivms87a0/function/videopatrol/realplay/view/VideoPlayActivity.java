/*
 * Hosts the video patrol screen: a transparent toolbar above a three-tab pager whose adapter holds
 * the device list. Two presenters request collected cameras and recent cameras for the store id
 * taken from the intent. Device-list results arrive through resetRes or resetResError, and both
 * refill the adapter. Event-bus subscribers let other components ask for a list reload or for a
 * device to be played. Playing a device first records it as a recent camera and then checks that
 * the adapter knows the resource.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RecentCameraPresenter;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class VideoPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {

    @BindView(R.id.video_play_toolbar)
    Toolbar videoPlayToolbar;

    EzvizMirrorBiz ezvizMirrorBiz = null;

    /**
     * 播放SDK操作类
     */
    EZOpenSDK mEZOpenSDK = null;

    WaitDialog mWaitDialog = null;

    private VideoFragmentAdapter videoFragmentAdapter;
    RTVideoPre mRTVideoPre = null;

    boolean isFisrt2Video = false;
    String needPlayId = "";
    private RecentCameraPresenter recentCameraPresenter;

    /**
     * 门店ID
     */
    private String mStoreID = null;
    /**
     * 当前播放的设备或通道
     */
    private ObjResource playingResource = null;

    /**
     * 对讲播放还是普通播放,   true:对讲视频  false:普通视频
     */
    private boolean isStartTalk = false;
    MyEZPlayer myEZPlayer;

    UI_FrameConfig ui_frameConfig;
    UI_HorizontalPTZ ui_horizontalPTZ;
    UI_VerticalPTZ ui_verticalPTZ;
    UI_yuzhidian ui_yuzhidian;
    EZVideoLevelPopWindows ezVideoLevelPopWindows;
    private String storeUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Binding has to follow setContentView, because the generated binder looks up the toolbar
        // in the inflated layout and throws if it is missing; the toolbar is used a few lines
        // below.
        ButterKnife.bind(this);


        // The store id is null if the intent has no STORE_ID extra; it is passed unchanged to both
        // presenter requests and to the list reload.
        mStoreID = getIntent().getStringExtra("STORE_ID");

        //初始化Toolbar
        videoPlayToolbar.setBackgroundColor(getColour(android.R.color.transparent));
        setCustomToolbar(videoPlayToolbar);
        //初始化ViewPager
        videoFragmentAdapter = new VideoFragmentAdapter(getSupportFragmentManager());
        // Three titles give three tabs; setCurrentItem(0) selects the first of them.
        videoFragmentAdapter.setFragmentTitles(new String[]{getString(R.string.stringValue282), getString(R.string.video_recently), getString(R.string.video_collect)});
        final ViewPager viewPager = (ViewPager) $(R.id.viewPager);
        viewPager.setAdapter(videoFragmentAdapter);
        viewPager.setCurrentItem(0);
        //初始化PagerTabStrip
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) $(R.id.video_play_tabs);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(6);
        tabs.setBackgroundColor(getColour(R.color.mColor_white));
        tabs.setUnderlineColor(getColour(R.color.mColor_orange));
        tabs.setIndicatorColor(getColour(R.color.mColor_orange));
        // Connects the strip to the pager so its tabs take the adapter's titles and follow page
        // changes.
        tabs.setViewPager(viewPager);


        // sessionId is inherited rather than declared here; both startup requests ask for page 1
        // with up to 100 entries.
        mRTVideoPre = new RTVideoPre(this);
        //获取收藏设备
        mRTVideoPre.getCollectedCameras(sessionId, mStoreID, 1, 100);

        recentCameraPresenter = new RecentCameraPresenter(this);
        //获取近期监控列表
        recentCameraPresenter.getRecentCamera(sessionId, mStoreID, 1, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 刷新设备列表
     *
     * @param obj
     */
    @Subscriber(tag = "TAG_VIDEO_REFRESH_DEVICE_LIST")
    public void eventRefreshDeviceList(Object obj) {
        // Reloads page 1, up to 100 resources, for the same store id as at startup.
        mRTVideoPre.loadResVideo(1, 100, mStoreID,sessionId);
    }


    /**
     * 改变视频
     *
     * @param videoGridItem
     */
    @Subscriber(tag = "TAG_VIDEO_PLAY_DEVICE")
    public void eventPlayDevice(VideoGridItem videoGridItem) {
        //添加近期监控记录
        recentCameraPresenter.putRecentCamera(sessionId, videoGridItem.resourceID, videoGridItem.imgURL);
        // The recent-camera record is sent before the existence check, so it is requested even for
        // a resource the adapter does not hold.
        onVideoGridItemClick(videoGridItem);
    }

    /**
     * 点击其中一个播放
     *
     * @param videoGridItem
     */
    private void onVideoGridItemClick(VideoGridItem videoGridItem) {
        //判断是否存在此设备
        ObjResource videoRes = videoFragmentAdapter.getObjResource(videoGridItem.resourceID);
        // A null lookup means the resource id is not in the adapter's current list, so the user
        // sees a short toast and nothing else happens.
        if (videoRes == null) {
            //设备不存在
            toastShort(getString(R.string.video_deveice_not_exit));
            return;
        } else {
            // While a talk session is active, a click on a device is ignored.
            if (isStartTalk) {
                return;
            }

        }
    }


    @Override
    public void resetRes(List<ObjResource> objResources) {
        // The adapter is refreshed first, so the lookup reached through eventPlayDevice can find
        // the resource that the loop below picks.
        videoFragmentAdapter.refreshDeviceList(objResources);

        // Auto-play happens at most once: the flag is cleared on the first resource whose id
        // equals needPlayId, and the loop stops there. For example, with needPlayId "A" and
        // resources B, A, C, only A is played.
        if (isFisrt2Video) {
            if (objResources != null && objResources.size() > 0) {
                for (ObjResource obj : objResources) {
                    if (obj.getResourceId().equals(needPlayId)) {
                        isFisrt2Video = false;
                        VideoGridItem videoGridItem = new VideoGridItem();
                        videoGridItem.name = obj.getResourceName();
                        videoGridItem.imgURL = obj.getPicUrl();
                        videoGridItem.resourceID = obj.getResourceId();
                        // An online value of 1 maps to true; any other value maps to false.
                        videoGridItem.isOnline = obj.getIsOnline() == 1;
                        eventPlayDevice(videoGridItem);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void resetResError(String msg) {
        // On failure the list is emptied rather than left showing old devices, and the message is
        // shown as a toast.
        videoFragmentAdapter.refreshDeviceList(new ArrayList<ObjResource>());
        toastShort(msg);
    }


    @Override
    public void onPutRecentCamera() {

    }

    @Override
    public void onPutRecentCameraFail(String errorCode, String msg) {

    }

    @Override
    public void onGetRecentCamera(List<ObjResource> recentCameraList) {

    }

    @Override
    public void onGetRecentCameraFail(String errorCode, String msg) {

    }

    @Override
    public void onCollectCameraSuccess(ObjResource objResource) {

    }

    @Override
    public void onCollectCameraFail(BaseFailObj baseFailObj) {

    }

    @Override
    public void onGetColletedCameras(List<ObjResource> objResources) {

    }

    @Override
    public void getCollectCamerasFail(BaseFailObj baseFailObj) {

    }
}
