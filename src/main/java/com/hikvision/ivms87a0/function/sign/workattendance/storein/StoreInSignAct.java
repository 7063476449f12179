/*
 * Runs a store sign-in screen. It loads the store's video resources into a drop-down list, plays
 * live video from the selected resource, and keeps one still for the sign-in: either a frame
 * captured from the player (imagePath) or a system-camera photo (mCurFlieName). Submitting first
 * asks SighInBiz for the server time. onSuccess then compresses the still on a worker thread,
 * stamps it with user name, store name and that time, and posts back to build and send the sign-in
 * request. SighInBiz and FetchCCUserInfoBiz both report through this activity's BaseBiz.CallBack,
 * so onSuccess dispatches on the result type. mStatus and isCapture track the video and still
 * state that onPause, onResume and the capture button all read.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.RoboApp.OnEZSDKInitCallBack;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.function.sign.contacts.view.ContactsActivity;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.SighInReqObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.SighInResObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.TimeSyncReqObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.TimeSyncResObj;
import com.hikvision.ivms87a0.function.sign.workattendance.biz.SighInBiz;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.presenter.RTVideoPre;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.IRTVideoView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.ImageUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.callback.OnCreatePlayerListen;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class StoreInSignAct extends BaseAct implements BaseBiz.CallBack {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.r4)
    LinearLayout r4;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.R2)
    RelativeLayout R2;
    @BindView(R.id.t1111)
    TextView t1111;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    //视频资源名称
    @BindView(R.id.tvResourceName)
    TextView tvResourceName;
    //播放
    @BindView(R.id.play)
    ImageView play;
    //截图后的图片显示
    @BindView(R.id.captureImage)
    ImageView captureImage;
    @BindView(R.id.text13)
    TextView textFull;
    @BindView(R.id.notCapture)
    TextView notCapture;
    @BindView(R.id.L5)
    RelativeLayout L5;
    @BindView(R.id.openCamera)
    TextView openCamera;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.R5)
    LinearLayout R5;
    @BindView(R.id.resourceList)
    ListView resourceList;
    @BindView(R.id.L3)
    RelativeLayout L3;
    //截图/撤销按钮
    @BindView(R.id.rightImnageView)
    ImageView rightImnageView;
    @BindView(R.id.capture_word)
    TextView captureWord;
    //没有视频资源的提示
    @BindView(R.id.no_resource)
    TextView no_resource;
    //视频loading
    @BindView(R.id.realplay_loading_rl)
    RelativeLayout realplayLoadingRl;
    //视频surface
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;


    /**
     * Created on the main thread at field initialisation, so its posts run there. Biz callbacks
     * and the worker thread use it to reach the views safely.
     */
    Handler handler = new Handler();
    WaitDialog mWaitDialog = null;
    /**
     * Each row for the SimpleAdapter is a map with the single key "name". It is kept index-aligned
     * with resourceObjlist, so a clicked position maps straight to its ObjResource.
     */
    List<Map<String, String>> resourceNameList = new ArrayList<>();
    RTVideoPre mRTVideoPre = null;
    SimpleAdapter simpleAdapter;
    /**
     * Device and channel handed to the player. They are set from the first resource when the list
     * loads, or from a clicked row.
     */
    String deviceSerial;
    int channelNo;
    ObjResource currentResource;

    /**
     * Request code for the system camera. onActivityResult treats every other request code as a
     * result from the contacts screen.
     */
    static final int REQ_IMAGE_CAPTURE = 1110;

    /**
     * Selecting a row collapses the list, makes that resource current, resets the capture button
     * to capture mode, hides the preview, and starts playing at once. startPlay then drops both
     * still paths.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes resourceObjlist, which resetRes fills in the same order as the
            // adapter rows.
            ObjResource objResource = resourceObjlist.get(position);
            if (objResource != null) {
                currentResource = objResource;
                image1.setImageResource(R.drawable.btn_xiala);
                L3.setVisibility(View.GONE);
                tvResourceName.setText(objResource.getResourceName());
                deviceSerial = objResource.getDeviceSerial();
                channelNo = objResource.getChannelNo();
                isCapture = false;
                rightImnageView.setImageResource(R.drawable.btn_zhuapai);
                captureWord.setText(R.string.capture);
                captureImage.setVisibility(View.GONE);
                startPlay();
            }
        }
    };

    /**
     * True while a still (captured frame or camera photo) is held. The capture button then acts as
     * undo, and onResume will not restart the video.
     */
    boolean isCapture = false;
    //当前视频播放状态
    int mStatus = STATUS_STOP;
    //停止状态
    private static final int STATUS_STOP = 2;
    //播放状态
    private static final int STATUS_PLAY = 3;
    /**
     * Message codes read by callbackHandler, which startPlay hands to the player.
     */
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;

    /**
     * Messages that arrive while the activity is finishing are dropped so no views of a closing
     * screen are touched. Success hides the loading overlay. Failure also shows the play button
     * again and appends msg.arg1 to the error toast.
     */
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_REALPLAY_PLAY_SUCCESS:
                    log("MSG_REALPLAY_PLAY_SUCCESS");
                    //播放成功
                    mStatus = STATUS_PLAY;

                    realplayLoadingRl.setVisibility(View.GONE);
                    break;
                case MSG_REALPLAY_PLAY_FAIL:
                    log("MSG_REALPLAY_PLAY_FAIL");
                    //播放失败
                    mStatus = STATUS_STOP;
                    realplayLoadingRl.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    toastShort(getString(R.string.start_play_error)
                            + msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * mCurFlieName holds only the camera photo's file name inside
     * FolderConstant.getOfflineOriPath(), not a full path. It is non-null only while a camera
     * photo is pending or chosen.
     */
    private Uri mCurUri = null;
    private String mCurFlieName = null;


    /**
     * User ids sent with the sign-in. They are seeded from the flagged entries of the contacts
     * fetch and replaced as a whole by each result from the contacts screen.
     */
    List<String> selectedUserId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.store_in_sign_act);
        ButterKnife.bind(this);
        setCustomToolbarNeedQuest(toolbar);

        // Store id, name, coordinates and address come from the launching intent; lat and lng fall
        // back to 0 when absent.
        mStoreID = getIntent().getStringExtra("STORE_ID");
        storeName = getIntent().getStringExtra("STORE_NAME");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);

        address = getIntent().getStringExtra("address");
        // A fixed placeholder text stands in when no address is passed, so the request never
        // carries a null address.
        if (address == null) {
            address = "未知地址";
        }

        if (mStoreID == null) {
            toastShort(getString(R.string.storeid_not_exit));
            finish();
        }
        if (storeName != null && !storeName.equals("")) {
            title.setText(storeName);
        }

        // When the keyboard raises the layout, the scroll to the bottom is posted 300 ms later and
        // null-checked, because the view may already be unbound when it runs.
        AndroidBug5497WorkaroundNew.assistActivity(this, new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
            @Override
            public void up(int height) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                }, 300);
            }

            @Override
            public void down() {

            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remark length after each change. The toast fires only when the length
                // equals exactly 50: typing from 49 to 50 shows it, but pasting from 48 straight
                // to 55 does not.
                int len = s.length();
                offlineTvCount.setText(len + "");
                if (len == 50) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mWaitDialog = new WaitDialog(StoreInSignAct.this, android.R.style.Theme_Translucent_NoTitleBar);
        // The adapter copies each row's "name" entry into R.id.name of the item layout. It reads
        // resourceNameList directly, so edits to that list need notifyDataSetChanged.
        simpleAdapter = new SimpleAdapter(this,
                resourceNameList,
                R.layout.sign_resource_item,
                new String[]{"name"},
                new int[]{R.id.name});
        resourceList.setAdapter(simpleAdapter);
        resourceList.setDivider(ResourcesCompat.getDrawable(getResources(), R.color.bgColor, null));
        resourceList.setDividerHeight(1);
        resourceList.setOnItemClickListener(onItemClickListener);

        // The resource list arrives asynchronously through irtVideoView.resetRes, or through
        // resetResError on failure.
        mRTVideoPre = new RTVideoPre(irtVideoView);
        mRTVideoPre.loadResVideo(1, 100, mStoreID, sessionId);


        // Both biz objects report back to this activity's onSuccess and onError. Contacts are
        // fetched right away so the preselected people can be shown.
        sighInBiz = new SighInBiz(this);

        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(this);
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());
    }

    /**
     * 是否需要重新重启onResume方法播放视频
     */
    boolean isNeedRestart = false;

    /**
     * 停止视频播放
     */
    @Override
    protected void onPause() {
        // Only a playing stream is stopped and flagged for restart. startPlay builds a new player
        // on resume in any case.
        if (mStatus == STATUS_PLAY) {
            isNeedRestart = true;
            if (myEZPlayer != null) {
                myEZPlayer.stopRealPlay();
            }
        }
        super.onPause();
    }

    /**
     * 重新启动视频
     */
    @Override
    protected void onResume() {
        super.onResume();
        // While a still is held the flag stays set. After an undo, the next resume restarts the
        // video.
        if (isNeedRestart) {
            if (!isCapture) {
                isNeedRestart = false;
                startPlay();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The player is stopped before release, and the presenter and both biz objects are torn
        // down before the base class.
        if (myEZPlayer != null) {
            myEZPlayer.stopRealPlay();
            myEZPlayer.release();
        }
        if (mRTVideoPre != null) {
            mRTVideoPre.onDestory();
        }
        if (fetchCCUserInfoBiz != null) {
            fetchCCUserInfoBiz.destory();
        }
        if (sighInBiz != null) {
            sighInBiz.destory();
        }
        super.onDestroy();
    }

    /**
     * Any chosen still is dropped because live play replaces it. A fresh player is built on every
     * call; the previous one is stopped and released here, and onDestroy releases the last one.
     */
    private void startPlay() {
        imagePath = null;
        mCurFlieName = null;
        if (myEZPlayer != null) {
            myEZPlayer.stopRealPlay();
            myEZPlayer.release();
        }
        myEZPlayer = new MyEZPlayer(callbackHandler, RoboApp.getInstance());
        myEZPlayer.setSurfaceView(surfaceView);
        myEZPlayer.initAudio(getApplication());
        // The play button stays hidden and the loading overlay visible until callbackHandler
        // receives a success or failure message.
        play.setVisibility(View.GONE);

        realplayLoadingRl.setVisibility(View.VISIBLE);
        // Real play starts only after the player has been created. In onError, only code -404 is
        // acted on.
        myEZPlayer.creatNewPlayer(deviceSerial, channelNo, new OnCreatePlayerListen() {
            @Override
            public void onSuccess() {
                myEZPlayer.startRealPlay();
            }

            @Override
            public void onGetVideoQuality(ArrayList<EZVideoQualityInfo> ezVideoQualityInfos, EZConstants.EZVideoLevel mCurrentQulityMode) {
            }

            @Override
            public void onError(int code, int msg, String content) {
                if (code == -404) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastShort(getString(R.string.sdk_reinit));
                        }
                    });
                    log("-404");
                    // On each -404 the SDK is re-initialised and startPlay runs again. When
                    // errorCount reaches 3, it stops retrying, shows an error and resets the
                    // count. Trace: the first and second -404 each retry; the third shows the
                    // toast and sets the count back to 0.
                    errorCount++;
                    if (errorCount == 3) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorCount = 0;
                                toastShort(getString(R.string.sdk_init_error));
                            }
                        });
                    } else {
                        RoboApp.getInstance().initEZSDK(new OnEZSDKInitCallBack() {
                            @Override
                            public void onFinish() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlay();
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toastShort(getString(R.string.sdk_init_error));
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Counts -404 player errors. It is reset only on the third one, not when play succeeds.
     */
    int errorCount = 0;

    /**
     * 开启系统相机获取图片
     */
    private void openSysCamera() {
        // A target file is prepared only when external storage is mounted; otherwise no camera
        // intent is launched and nothing is shown. The file is named from the current time in
        // milliseconds plus ".JPEG".
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir = FolderConstant.getOfflineOriPath();
        String imgDir = null;
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
// 有sd卡，确保存放目录存在
            File fileDir = new File(sdcardPathDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
// 以当前时间命名拍照文件
            mCurFlieName = System.currentTimeMillis() + ".JPEG";
            imgDir = sdcardPathDir + "/" + mCurFlieName;
            file = new File(imgDir);
        }

        if (file != null) {
            // The camera writes the full image to this file URI, so onActivityResult checks that
            // the file exists instead of reading the returned data.
            mCurUri = Uri.fromFile(file);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
            startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
        }
    }

    /**
     * Receives the store's resources from RTVideoPre.
     */
    IRTVideoView irtVideoView = new IRTVideoView() {
        @Override
        public void resetRes(List<ObjResource> list) {
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
            resourceNameList.clear();
            resourceObjlist.clear();
            for (ObjResource objResource :
                    list) {
                //获取名字
                Map<String, String> nameMap = new HashMap<>();
                nameMap.put("name", objResource.getResourceName());
                resourceNameList.add(nameMap);
                resourceObjlist.add(objResource);
            }

            // The first resource becomes current and its name is shown, but it is not played; the
            // play button starts it.
            if (list.size() > 0) {
                resourceList.setVisibility(View.VISIBLE);
                no_resource.setVisibility(View.GONE);

                currentResource = list.get(0);
                tvResourceName.setText(list.get(0).getResourceName());
                deviceSerial = list.get(0).getDeviceSerial();
                channelNo = list.get(0).getChannelNo();
            } else {
                resourceList.setVisibility(View.GONE);
                no_resource.setVisibility(View.VISIBLE);
            }
            simpleAdapter.notifyDataSetChanged();

        }

        @Override
        public void resetResError(String msg) {
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
            resourceList.setVisibility(View.GONE);
            no_resource.setVisibility(View.VISIBLE);


            resourceNameList.clear();
            resourceObjlist.clear();
            simpleAdapter.notifyDataSetChanged();
            toastShort(msg);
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
    };

    /**
     * A still is required and emoji in the remark are refused. Otherwise the wait dialog is shown
     * and only a time sync is requested; the sign-in itself is sent from onSuccess once
     * TimeSyncResObj arrives.
     */
    @OnClick(R.id.tb)
    public void onTbClicked() {
        ClickAgent.onEvent(mContext, "check_in_submit");
        if (imagePath == null && mCurFlieName == null) {
            toastShort(getString(R.string.sign_pic_not_null));
        } else if (edit.getText().toString().length() > 0 && StringUtil.containsEmoji(edit.getText().toString())) {
            Toaster.showShort(mContext, getString(R.string.emoji_is_not_supported));
        } else {
            mWaitDialog.show();
            sighInBiz.timeSync(new TimeSyncReqObj());
        }
    }

    @OnClick(R.id.play)
    public void onPlayClicked() {
        ClickAgent.onEvent(mContext, "check_in_start_realplay");
        // An empty deviceSerial means no resource has been loaded or chosen. Starting play
        // discards any held still, because startPlay clears both paths.
        if (TextUtils.isEmpty(deviceSerial)) {
            toastShort(getString(R.string.sign_no_use_resource));
        } else {
            isCapture = false;
            rightImnageView.setImageResource(R.drawable.btn_zhuapai);
            captureWord.setText(R.string.capture);
            captureImage.setVisibility(View.GONE);
            startPlay();
        }
    }


    /**
     * All six ids share this handler and are told apart by view id.
     */
    @OnClick({R.id.R1, R.id.t2222, R.id.cancle, R.id.notCapture, R.id.rightImnageView, R.id.openCamera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.R1:
                ClickAgent.onEvent(mContext, "check_in_selectCamera");
                // Toggles L3, swapping image1's icon to match.
                if (L3.getVisibility() == View.GONE) {
                    image1.setImageResource(R.drawable.btn_shouqi);
                    L3.setVisibility(View.VISIBLE);
                } else {
                    image1.setImageResource(R.drawable.btn_xiala);
                    L3.setVisibility(View.GONE);
                }
                break;
            case R.id.t2222:
                //抄送人
                ClickAgent.onEvent(mContext, "check_in_copyperson");
                Intent intent = new Intent(this, ContactsActivity.class);
                // The current selection is passed only when it is non-empty. Request code 101 is
                // not checked on return; any non-camera result is read as a contacts result.
                if (selectedUserId.size() > 0) {
                    intent.putExtra("selected", (Serializable) selectedUserId);
                }
                startActivityForResult(intent, 101);
                break;
            case R.id.notCapture:
                //显示拍照选项
                L5.setVisibility(View.VISIBLE);
                break;
            case R.id.cancle:
                L5.setVisibility(View.GONE);
                break;
            case R.id.rightImnageView:
                //截取照片
                ClickAgent.onEvent(mContext, "check_in_realplay_capture");
                // With no still held, this button captures a frame. With a still held, it acts as
                // undo.
                if (!isCapture) {
                    // A frame can be taken only while the stream is playing.
                    if (mStatus != STATUS_PLAY) {
                        toastShort(getString(R.string.please_startplay_zahutu));
                        return;
                    }
                    if (myEZPlayer != null) {

                        // The file name is derived from deviceSerial, with a fixed fallback when
                        // it is empty.
                        String fileName = LocalFileUtil.
                                getFormatedFileName(!TextUtils.isEmpty(deviceSerial) ? deviceSerial : "123456789");
                        final String path = LocalFileUtil.getCaptureFileFullPath(fileName, true);
                        String thumnailPath = LocalFileUtil.getThumbnailsFileFullPath(fileName, true);
                        myEZPlayer.capture(path, thumnailPath, new OnCaptureLsn() {
                            @Override
                            public void onSuccess(String msg) {
                                // A successful capture stops the stream and makes the saved frame
                                // the still. The button switches to undo, the resource row and
                                // camera option are hidden, and the preview is loaded from path.
                                isCapture = true;
                                mStatus = STATUS_STOP;
                                if (myEZPlayer != null) {
                                    myEZPlayer.stopRealPlay();
                                }
                                imagePath = path;
                                rightImnageView.setImageResource(R.drawable.btn_chexiao);
                                captureWord.setText(R.string.undo);
                                R1.setVisibility(View.GONE);
                                textFull.setVisibility(View.GONE);
                                notCapture.setVisibility(View.GONE);
                                captureImage.setVisibility(View.VISIBLE);
                                Glide.with(StoreInSignAct.this).load(path).centerCrop().into(captureImage);
                            }

                            @Override
                            public void onError(String msg) {
                                // On failure both still paths are dropped and the resource row and
                                // camera option are shown again.
                                imagePath = null;
                                mCurFlieName = null;
                                R1.setVisibility(View.VISIBLE);
                                notCapture.setVisibility(View.VISIBLE);
                                toastShort(getString(R.string.zhuatu_error));
                            }
                        });
                    }

                } else {
                    // Undo clears both stills and restores the controls. The video is not
                    // restarted; the play button is shown for that.
                    imagePath = null;
                    mCurFlieName = null;
                    isCapture = false;
                    textFull.setVisibility(View.VISIBLE);
                    R1.setVisibility(View.VISIBLE);
                    notCapture.setVisibility(View.VISIBLE);
                    rightImnageView.setImageResource(R.drawable.btn_zhuapai);
                    captureWord.setText(R.string.capture);
                    captureImage.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.openCamera:
                ClickAgent.onEvent(mContext, "check_in_capture");
                // The camera option panel is closed before the system camera opens.
                L5.setVisibility(View.GONE);
                //开启系统相机
                openSysCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_IMAGE_CAPTURE) {
            // Any result other than RESULT_OK drops the pending photo name. On OK, the file must
            // also exist at the expected path before it counts as the still.
            if (resultCode != RESULT_OK) {
                mCurFlieName = null;
            } else {
                if (mCurUri == null || TextUtils.isEmpty(mCurFlieName)) {
                    mCurFlieName = null;
                } else {
                    boolean exists = FileUtil.checkExists(FolderConstant.getOfflineOriPath() + "/" + mCurFlieName);
                    if (!exists) {
                        mCurFlieName = null;
                    } else {
                        isCapture = true;
                        rightImnageView.setImageResource(R.drawable.btn_chexiao);
                        captureWord.setText(R.string.undo);
                        R1.setVisibility(View.GONE);
                        textFull.setVisibility(View.GONE);
                        notCapture.setVisibility(View.GONE);
                        captureImage.setVisibility(View.VISIBLE);

                        //预览
                        Glide.with(this).load(FolderConstant.getOfflineOriPath() + "/" + mCurFlieName).centerCrop().into(captureImage);
                    }
                }
            }

        } else {

            // A null data (for example when the contacts screen is left without a result) keeps
            // the previous selection.
            if (data != null) {
                selectedUserId.clear();
                if (data.getSerializableExtra("selected") == null) {
                    chaosongName.setText("");
                    t2222.setImageResource(R.drawable.btn_tianjia);
                } else {
                    // Names are found by matching each selected id against dataBeanList and
                    // joining the matches with commas. For ids [a, b] that both match, the text
                    // becomes "NameA,NameB," and the trailing comma is then cut. Ids with no match
                    // are skipped, so an all-unmatched selection shows empty text with the add
                    // icon.
                    selectedUserId.addAll((List<String>) data.getSerializableExtra("selected"));
                    String name = "";
                    for (String userid :
                            selectedUserId) {
                        for (ContactsResObj.DataBean dataBean :
                                dataBeanList) {
                            if (dataBean.getUserId().equals(userid)) {
                                name = name + dataBean.getName() + ",";
                            }
                        }
                    }
                    if (name.length() > 0) {
                        name = name.substring(0, name.length() - 1);
                        t2222.setImageResource(R.drawable.btn_shuru);
                    } else {
                        t2222.setImageResource(R.drawable.btn_tianjia);
                    }
                    chaosongName.setText(name);
                }
            }
        }

    }

    /**
     * 查看大图
     */
    @OnClick(R.id.captureImage)
    public void onViewClicked() {
        if (imagePath != null) {
            Intent intent = new Intent(this, BigPicAct.class);
            intent.putExtra("BIG_PIC", imagePath);
            startActivity(intent);
        } else if (mCurFlieName != null) {
            Intent intent = new Intent(this, BigPicAct.class);
            intent.putExtra("BIG_PIC", FolderConstant.getOfflineOriPath() + "/" + mCurFlieName);
            startActivity(intent);
        }
    }

    SighInBiz sighInBiz;
    FetchCCUserInfoBiz fetchCCUserInfoBiz;
    List<ContactsResObj.DataBean> dataBeanList = new ArrayList<>();
    List<ObjResource> resourceObjlist = new ArrayList<>();

    /**
     * Posted to the main handler because callbacks may arrive on another thread. The branch taken
     * depends on the result's type.
     */
    @Override
    public void onSuccess(final Object o) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (o instanceof ContactsResObj) {
                    //获取抄送人列表成功
                    chaosongName.setText("");
                    ContactsResObj contactsResObj = (ContactsResObj) o;
                    if (contactsResObj == null || contactsResObj.getData() == null) {
                        t2222.setImageResource(R.drawable.btn_tianjia);
                        chaosongName.setText("");

                    } else {
                        String name = "";
                        // dataBeanList is kept so onActivityResult can turn selected ids back into
                        // names. Entries whose flag is set are preselected and appended to
                        // selectedUserId.
                        dataBeanList = contactsResObj.getData();
                        for (ContactsResObj.DataBean dataBean :
                                contactsResObj.getData()) {
                            if (dataBean.getFlag()) {
                                selectedUserId.add(dataBean.getUserId());
                                name = name + dataBean.getName() + ",";
                            }
                        }
                        if (name.length() > 0) {
                            name = name.substring(0, name.length() - 1);
                            t2222.setImageResource(R.drawable.btn_shuru);
                        } else {
                            t2222.setImageResource(R.drawable.btn_tianjia);
                        }
                        chaosongName.setText(name);
                    }
                } else if (o instanceof SighInResObj) {
                    //签到成功
                    if (mWaitDialog != null) {
                        mWaitDialog.dismiss();
                    }
                    toastShort(getString(R.string.sign_success));
                    // Returns result code 1001 to the caller and posts an EventBus event tagged
                    // "commitQiandao" before closing.
                    setResult(1001);
                    EventBus.getDefault().post(new Object(), "commitQiandao");
                    finish();
                } else if (o instanceof TimeSyncResObj) {
                    //获取当前服务器时间成功
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The captured frame takes priority over the camera photo, matching
                            // the viewer's order.
                            if (imagePath != null) {
                                finalPath = imagePath;
                            } else if (mCurFlieName != null) {
                                finalPath = FolderConstant.getOfflineOriPath() + "/" + mCurFlieName;
                            }

                            if (finalPath != null) {
                                //要压缩
                                Bitmap bitmapCompress = ImageUtil.compImage(finalPath, 500);
                                Bitmap waterBitmap = ImageUtil.drawShadow(bitmapCompress);
                                // Text longer than 15 characters is cut to its first 15 plus
                                // "...": a 20-character user name shows 15 characters and an
                                // ellipsis. A null store name is drawn as empty text.
                                waterBitmap = ImageUtil.drawTextToLeftBottom(StoreInSignAct.this,
                                        waterBitmap,
                                        Spf_LoginInfo.getUserName(StoreInSignAct.this).length() > 15 ?
                                                Spf_LoginInfo.getUserName(StoreInSignAct.this).substring(0, 15) + "..." :
                                                Spf_LoginInfo.getUserName(StoreInSignAct.this),
                                        5, -1, 3, 15);
                                waterBitmap = ImageUtil.drawTextToLeftBottom(StoreInSignAct.this,
                                        waterBitmap,
                                        storeName == null ? "" : storeName.length() > 15 ?
                                                storeName.substring(0, 15) + "..." :
                                                storeName,
                                        5, Color.WHITE, 3, 9);
                                waterBitmap = ImageUtil.drawTextToLeftBottom(StoreInSignAct.this,
                                        waterBitmap,
                                        DateUtil.getTimeFromLong(((TimeSyncResObj) o).getData()),
                                        5, Color.WHITE, 3, 3);
                                // The watermarked image is written to a copy in the cache folder,
                                // so the still file itself stays unmarked for a later retry.
                                finalPath = new File(getCacheDir(), new File(finalPath).getName()).getPath();
                                ImageUtil.savePicFromBmp(finalPath, waterBitmap);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The request is built on the main thread after the
                                        // stamped file has been saved.
                                        SighInReqObj sighInReqObj = new SighInReqObj();
                                        sighInReqObj.setStoreId(mStoreID);
                                        sighInReqObj.setAddressDetail(address);

                                        //截图与选择原有照片互斥
                                        if (imagePath != null) {
                                            // Resource id and name are attached only for a
                                            // captured frame with no camera photo, because only a
                                            // frame comes from the current video resource.
                                            if (mCurFlieName == null) {
                                                if (currentResource != null) {
                                                    sighInReqObj.setResourceId(currentResource.getResourceId());
                                                    sighInReqObj.setResourceName(currentResource.getResourceName());
                                                }
                                            }
                                        }
                                        sighInReqObj.setSigninRemark(edit.getText().toString());
                                        sighInReqObj.setSigninLat(lat);
                                        sighInReqObj.setCcUserIds(selectedUserId);
                                        sighInReqObj.setSigninType(1);
                                        // The server time from the time sync is sent as the
                                        // sign-in time, the same value that was stamped on the
                                        // image.
                                        sighInReqObj.setSigninTime(((TimeSyncResObj) o).getData() + "");
                                        sighInReqObj.setSigninLng(lng);

                                        HashMap<String, File> fileMap = new HashMap<String, File>();
                                        if (finalPath != null) {
                                            fileMap.put("picpath", new File(finalPath));
                                        }
                                        sighInReqObj.stringFileHashMap = fileMap;
                                        sighInBiz.sighIn(sighInReqObj);
                                    }
                                });
                            } else {
                                toastShort(getString(R.string.storeInfo_pic_not_exists));
                            }
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Shared between the worker thread and the runnable it posts, and it keeps its last value
     * between submissions.
     */
    String finalPath = null;

    @Override
    public void onError(String code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                Toaster.showShort(mContext, msg);
            }
        });
    }

    String mStoreID;
    /**
     * Full path of the captured frame; null when no frame is held.
     */
    String imagePath;
    //签到地址
    String address;
    //当前视频播放器
    MyEZPlayer myEZPlayer;
    double lat;
    double lng;
    String storeName;
}
