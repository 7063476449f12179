package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.MyApplication;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.videopatrol.playback.ScreenOrientationHelper;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.EzvizMirrorBiz;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.widget.CheckTextButton;

/**
 * Live-play screen. It holds the video surface, its tool buttons in grid and full-screen forms,
 * and a tabbed camera list under the player.
 */
public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {


    @BindView(R.id.store_name)
    TextView store_name;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;


    @BindView(R.id.DianzifangdaBtn_new)
    TextView DianzifangdaBtn_new;
    @BindView(R.id.FanzhuanBtn_new)
    TextView FanzhuanBtn_new;

    @BindView(R.id.captureBtn_new)
    TextView captureBtn_new;
    @BindView(R.id.recordBtn_new)
    TextView recordBtn_new;
    @BindView(R.id.CloudControlBtn_new)
    TextView CloudControlBtn_new;
    @BindView(R.id.DuijiangBtn_new)
    TextView DuijiangBtn_new;

    @BindView(R.id.TempPatrolBtn_new)
    TextView TempPatrolBtn_new;


    @BindView(R.id.video_fullsc_dianzifangda)
    ImageView video_fullsc_dianzifangda;


    @BindView(R.id.realplay_loading_rl)
    RelativeLayout mRealPlayLoadingRl;
    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @BindView(R.id.ivFold)
    ImageView ivFold;
    @BindView(R.id.ivunFold)
    ImageView unFold;
    @BindView(R.id.landscape_overturn)
    RelativeLayout landscape_overturn;
    @BindView(R.id.fullscreen_button)
    CheckTextButton mFullscreenButton;

    @BindView(R.id.reaplay_rltFulDianzifangda)
    RelativeLayout mRLFulDianzifangda;
    @BindView(R.id.reaplay_rltFulXD)
    RelativeLayout mRLXD;
    @BindView(R.id.reaplay_rltFulRecord)
    RelativeLayout mRLRecord;
    @BindView(R.id.reaplay_rltFulCamera)
    RelativeLayout mRLCamera;

    @BindView(R.id.video_ibCollect)
    ImageView ivCollect;

    @BindView(R.id.realplay_quality_btn)
    Button mBtnQuality;

    @BindView(R.id.reaplay_rltFulControl)
    RelativeLayout mRLControl;

    @BindView(R.id.reaplay_rltFulTalk)
    RelativeLayout reaplay_rltFulTalk;


    @BindView(R.id.video_llPlus)
    LinearLayout video_llPlus;
    @BindView(R.id.video_rlPlay)
    RelativeLayout video_rlPlay;

    @BindView(R.id.video_rlInfo)
    RelativeLayout video_rlInfo;
    @BindView(R.id.video_rlPlusRoot)
    RelativeLayout video_rlPlusRoot;

    @BindView(R.id.realplay_control_rl)
    LinearLayout realplay_control_rl;

    @BindView(R.id.realplay_sound_btn)
    ImageView mIvSound;
    @BindView(R.id.realplay_stop_btn)
    ImageView mIvStop;
    @BindView(R.id.video_record)
    ImageButton videoRecord;


    @BindView(R.id.video_list_or_grid)
    ImageButton video_list_or_grid;


    @BindView(R.id.start_talk)
    ImageView startTalk;

    @BindView(R.id.parentView)
    RelativeLayout parentView;
    @BindView(R.id.video_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.realplay_frame_btn)
    ImageView realplay_frame_btn;

    @BindView(R.id.evaluation)
    ImageView evaluation;
    @BindView(R.id.video_evaluate_ll)
    RelativeLayout videoEvaluate_ll;


    private MyEZPlayer myEZPlayer;
    private ViewPager viewPager;
    private VideoFragmentAdapter videoFragmentAdapter;
    private String mCurDeviceSerial = null;
    private String storeName;
    private String storeUserId;

    private ObjResource playingResource = null;

    /**
     * Starts at 2. The stream-dependent tools act only when this is 3.
     */
    private int mStatus = 2;


    UI_FrameConfig ui_frameConfig;
    UI_VerticalPTZ ui_verticalPTZ;

    private ScreenOrientationHelper screenOrientationHelper;
    EzvizMirrorBiz ezvizMirrorBiz = null;
    EZOpenSDK mEZOpenSDK = null;
    WaitDialog mWaitDialog = null;


    private int deltaY;
    @BindView(R.id.llPanel)
    View panel;

    private void videoGridDown() {
        onAnimationFinish = false;
        // Slides the panel from its current offset by deltaY over 500 ms. For example, offset 0
        // and deltaY 300 end at 300. onAnimationFinish stays false until the end callback runs.
        ValueAnimator animator = ValueAnimator.ofFloat(panel.getTranslationY(), panel.getTranslationY() + deltaY);
        animator.setTarget(panel);
        animator.setDuration(500).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panel.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide ends, the panel's layout height is set back to panelHeight and
                // the finish flag is raised.
                ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
                layoutParams.height = panelHeight;
                panel.setLayoutParams(layoutParams);
                panel.requestLayout();
                onAnimationFinish = true;

            }
        });
    }



    private int panelHeight = 0;

    /**
     * A click on the talk button always ends the voice talk session.
     */
    @OnClick(R.id.start_talk)
    public void onTalkClicked() {
        stopVoiceTalk();
    }

    @OnClick(R.id.tvHalf)
    public void onHalfClick(View v){
    }


    @OnClick({R.id.DuijiangBtn_new, R.id.CloudControlBtn_new, R.id.recordBtn_new, R.id.captureBtn_new, R.id.FanzhuanBtn_new, R.id.DianzifangdaBtn_new, R.id.TempPatrolBtn_new})
    public void onGridView(View view) {

        // While ivFold is visible, every grid tool button is ignored with no feedback.
        if (ivFold.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (view.getId()) {
            case R.id.TempPatrolBtn_new:
                tempPatrol();
                break;
            case R.id.DianzifangdaBtn_new:
                // Every tool that needs a running stream checks mStatus == 3 first and otherwise
                // shows the not-started toast.
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // This toggle matches magnify(). This path also shows a start toast, which
                // magnify() does not.
                if (!isStartDianziFangda) {
                    isStartDianziFangda = true;
                    video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda_ing);
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_ing);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
                    mRealPlaySv.setOnTouchListener(customTouchListener);
                    // Deferred with post() so the size is read once the SurfaceView has been laid
                    // out; before layout getWidth() and getHeight() can return 0. The rect covers
                    // the whole view at scale 3.0, e.g. a 1080x608 view gives (0, 0, 1080, 608).
                    mRealPlaySv.post(new Runnable() {
                        @Override
                        public void run() {
                            customTouchListener.setSacaleRect(3.0f, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
                        }
                    });
                    toastShort(getString(R.string.video_dianzi_start));

                } else {
                    Drawable rightDrawable;
                    rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);

                    isStartDianziFangda = false;
                    // Turning the mode off also clears the player's display region. The player and
                    // its inner player may both be null, so both are checked. Exceptions are only
                    // logged, so the buttons and touch listener are still reset if the call fails.
                    if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null) {
                        try {
                            myEZPlayer.getEzPlayer().setDisplayRegion(false, null, null);
                        } catch (PlaySDKException e) {
                            e.printStackTrace();
                        } catch (InnerException e) {
                            e.printStackTrace();
                        }
                    }

                    video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda);
                    mRealPlaySv.setOnTouchListener(null);
                    toastShort(getString(R.string.video_dianzi_stop));

                }

                break;
            case R.id.DuijiangBtn_new:
                talk();
                break;
            case R.id.CloudControlBtn_new:
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // A new PTZ popup helper is built on every click, bound to the currently playing
                // resource.
                ui_verticalPTZ = new UI_VerticalPTZ(NewRealPlayActivity.this, parentView, playingResource);
                ui_verticalPTZ.showPtzPopupWindowNew();

                break;
            case R.id.recordBtn_new:
                videoRecord();
                break;
            case R.id.captureBtn_new:
                capture();
                break;
            case R.id.FanzhuanBtn_new:
                if (mStatus != 3) {
                    toastShort(getString(R.string.video_real_not_start));
                    return;
                }
                // The wait dialog is shown with empty text here. Only the mirror callbacks dismiss
                // it, because initView makes it non-cancelable.
                if (mWaitDialog != null) {
                    mWaitDialog.setWaitText("");
                    mWaitDialog.show();
                }
                if (ezvizMirrorBiz != null) {
                    ezvizMirrorBiz.ezvizMirror(playingResource.getDeviceSerial(), playingResource.getChannelNo(), new EzvizMirrorBiz.Callback() {
                        @Override
                        public void onSuccecc() {
                            // Dismiss errors are caught so the result toast still appears.
                            if (mWaitDialog != null) {
                                try {
                                    mWaitDialog.setWaitText(null);
                                    mWaitDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_fanzhaun_success));
                        }

                        @Override
                        public void onError() {
                            if (mWaitDialog != null) {
                                try {
                                    mWaitDialog.setWaitText(null);
                                    mWaitDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_not_support_fanzhuan));
                        }
                    });
                }

                break;

            default:
                break;
        }
    }


    /**
     * Shares its logic with the FanzhuanBtn_new branch of onGridView. It sends a mirror request
     * for the playing device serial and channel.
     */
    private void overTurn() {

        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }
        // Same flow as the grid mirror button. The wait dialog is closed in both callbacks.
        if (mWaitDialog != null) {
            mWaitDialog.setWaitText("");
            mWaitDialog.show();
        }
        if (ezvizMirrorBiz != null) {
            ezvizMirrorBiz.ezvizMirror(playingResource.getDeviceSerial(), playingResource.getChannelNo(), new EzvizMirrorBiz.Callback() {
                @Override
                public void onSuccecc() {
                    if (mWaitDialog != null) {
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_fanzhaun_success));
                }

                @Override
                public void onError() {
                    if (mWaitDialog != null) {
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toaster.showShort(NewRealPlayActivity.this, getString(R.string.video_not_support_fanzhuan));
                }
            });
        }
    }

    boolean isStartDianziFangda = false;
    boolean onAnimationFinish = true;

    /**
     * Toggles the mode that scales the surface through customTouchListener. The second call undoes
     * the first and restores the normal drawables.
     */
    private void magnify() {
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }
        Log.i("87a0test", "magnify: isStartDianziFangda=" + isStartDianziFangda + ",time=" + System.currentTimeMillis() + ",thread=" + Thread.currentThread().getName());
        if (!isStartDianziFangda) {
            isStartDianziFangda = true;
            video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda_ing);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_ing);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
            mRealPlaySv.setOnTouchListener(customTouchListener);
            // Deferred with post() so the SurfaceView has its laid-out size; reading it straight
            // away can give 0 x 0 and a zero-area scale rect.
            mRealPlaySv.post(new Runnable() {
                @Override
                public void run() {
                    customTouchListener.setSacaleRect(3.0f, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
                }
            });
        } else {
            Drawable rightDrawable;
            rightDrawable = getResources().getDrawable(R.drawable.btn_dianzifangda_nor);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            DianzifangdaBtn_new.setCompoundDrawables(null, rightDrawable, null, null);
            isStartDianziFangda = false;
            // Clears the zoomed display region when the mode is turned off. Exceptions are logged
            // and the UI reset below still runs.
            if (myEZPlayer != null && myEZPlayer.getEzPlayer() != null) {
                try {
                    myEZPlayer.getEzPlayer().setDisplayRegion(false, null, null);
                } catch (PlaySDKException e) {
                    e.printStackTrace();
                } catch (InnerException e) {
                    e.printStackTrace();
                }
            }

            video_fullsc_dianzifangda.setBackgroundResource(R.drawable.btn_tooldianzifangda);
            mRealPlaySv.setOnTouchListener(null);
            toastShort(getString(R.string.video_dianzi_stop));

        }


    }


    /**
     * Holds the last tab chosen through the strip. -1 means no tab has been clicked yet.
     */
    int tabPosition = -1;

    /**
     * 视频设置
     */
    private void frameConfig() {
        if (mStatus != 3) {
            toastShort(getString(R.string.video_real_not_start));
            return;
        }
        // Only the device types "10240", "10222" and "10242" pass. A null resource or a null type
        // is rejected the same way.
        if (playingResource == null || playingResource.getDeviceType() == null || !(playingResource.getDeviceType().equals("10240") || playingResource.getDeviceType().equals("10222") || playingResource.getDeviceType().equals("10242"))) {
            toastShort(getString(R.string.video_not_support_frame_config));
            return;
        }
        // Hides the info and control overlays before the frame config popup opens, if either is
        // showing.
        if (video_rlInfo.getVisibility() == View.VISIBLE || realplay_control_rl.getVisibility() == View.VISIBLE) {
            setInfoAndControl(View.GONE);
        }

        ui_frameConfig = new UI_FrameConfig(NewRealPlayActivity.this, parentView, playingResource);
        ui_frameConfig.startFrameConfig();

    }


    private void initView() {
        // The talk button also gets a touch listener. Its click handler below only stops voice
        // talk.
        startTalk.setOnTouchListener(getmOnTouchListener);

        mToolbar.setBackgroundColor(getColour(android.R.color.transparent));
        setCustomToolbar(mToolbar);

        // Only the storePatroller identity for this store user keeps the temporary patrol button
        // and the XD control.
        if (Authority.getAuthority(storeUserId) != Identity.storePatroller) {
            TempPatrolBtn_new.setVisibility(View.GONE);
            mRLXD.setVisibility(View.GONE);
        }


        // Non-cancelable, so the user cannot back out while a mirror request is running.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);

        mEZOpenSDK = EZOpenSDK.getInstance();

        screenOrientationHelper = new ScreenOrientationHelper(this, mFullscreenButton);

        mRealPlaySv.setOnClickListener(onClickListener);
        video_rlPlusRoot.setOnClickListener(onClickListener);
        video_llPlus.setOnClickListener(onClickListener);
        video_rlPlay.setOnClickListener(onClickListener);


        mIvStop.setOnClickListener(onCtrolToolClickListener);
        mIvSound.setOnClickListener(onCtrolToolClickListener);
        ivCollect.setOnClickListener(onCtrolToolClickListener);
        realplay_frame_btn.setOnClickListener(onCtrolToolClickListener);

        mBtnQuality.setOnClickListener(onCtrolToolClickListener);

        mRLControl.setOnClickListener(onCtrolToolClickListener);
        reaplay_rltFulTalk.setOnClickListener(onCtrolToolClickListener);
        mRLFulDianzifangda.setOnClickListener(onCtrolToolClickListener);
        landscape_overturn.setOnClickListener(onCtrolToolClickListener);
        mRLCamera.setOnClickListener(onCtrolToolClickListener);


        mRLXD.setOnClickListener(onCtrolToolClickListener);
        mRLRecord.setOnClickListener(onCtrolToolClickListener);


        videoFragmentAdapter = new VideoFragmentAdapter(getSupportFragmentManager());
        videoFragmentAdapter.setFragmentTitles(new String[]{getString(R.string.stringValue282),
                getString(R.string.video_recently), getString(R.string.video_collect)});
        viewPager = (ViewPager) $(R.id.viewPager);
        // With three pages, a limit of 2 keeps every tab fragment alive whichever tab is current,
        // so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(videoFragmentAdapter);
        viewPager.setCurrentItem(0);


        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) $(R.id.tabs);

        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(6);
        tabs.setBackgroundColor(getColour(R.color.mColor_white));
        tabs.setUnderlineColor(getColour(R.color.mColor_orange));
        tabs.setIndicatorColor(getColour(R.color.mColor_orange));
        tabs.setViewPager(viewPager);
        tabs.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {


            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        ClickAgent.onEvent(mContext, "video_play_camera_list");
                        break;
                    case 1:
                        ClickAgent.onEvent(mContext, "video_play_recent_camera");
                        break;
                    case 2:
                        ClickAgent.onEvent(mContext, "video_play_faver_camera");
                        break;
                    default:
                        break;
                }
                // Sets the application-wide isShowPic flag on every tab click, whichever tab is
                // chosen.
                MyApplication.getInstance().isShowPic = true;
                video_list_or_grid.setBackgroundResource(R.drawable.video_layout_list_bg);
                if (ivFold.getVisibility() != View.VISIBLE) {
                    tabPosition = position;
                } else if (tabPosition != position) {
                    tabPosition = position;
                }
            }

        });


        ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        unFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        store_name.setText(storeName);


        // Without patrol authority, both the evaluation row and its icon are hidden.
        if (!Authority.hasPatrollAuthority()) {
            videoEvaluate_ll.setVisibility(View.GONE);
            evaluation.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the info bar and the control bar at the same visibility.
     */
    private void setInfoAndControl(int state) {
        video_rlInfo.setVisibility(state);
        realplay_control_rl.setVisibility(state);
    }


    /**
     * Always posts to the UI thread, so it may be called from any thread. When showing, a
     * non-empty mCurDeviceSerial selects the play panel and an empty or null one selects the plus
     * panel. When hiding, only the root is changed and the children keep their state.
     */
    private void setPlusVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                video_rlPlusRoot.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    if (!TextUtils.isEmpty(mCurDeviceSerial)) {
                        video_llPlus.setVisibility(View.GONE);
                        video_rlPlay.setVisibility(View.VISIBLE);
                    } else {
                        video_llPlus.setVisibility(View.VISIBLE);
                        video_rlPlay.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Posted to the UI thread so callers off the main thread can toggle the loading view.
     */
    private void setLoadingVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRealPlayLoadingRl.setVisibility(visibility);
            }
        });
    }
}
